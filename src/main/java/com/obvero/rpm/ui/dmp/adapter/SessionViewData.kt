/*
 * Holds one session row's id, display number and status flags; each flag defaults to false, so
 * callers pass only the states that are true.
 */
package com.obvero.rpm.ui.dmp.adapter

data class SessionViewData (
    val sid: String,
    val sno: Int,
    val active: Boolean = false,
    val canPlayVideo: Boolean = false,
    val synced: Boolean = false,
    val pending: Boolean = false,
    val syncedFailed: Boolean = false,
    val canReviewDocument: Boolean = false,
    val mediaDownloaded: Boolean = false,
)
