/*
 * Same session and download counts as DmpDownloadInfo, kept per profile id.
 */
package com.obvero.rpm.data.model

data class DmpProfileDownloadInfo(
    val profileId: String,
    val totalSession: Int,
    val totalDownloadedSession: Int,
)
