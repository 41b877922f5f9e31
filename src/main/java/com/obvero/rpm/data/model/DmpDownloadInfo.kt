/*
 * Pairs a total session count with how many were downloaded.
 */
package com.obvero.rpm.data.model

data class DmpDownloadInfo(
    val totalSession: Int,
    val totalDownloadedSession: Int,
)
