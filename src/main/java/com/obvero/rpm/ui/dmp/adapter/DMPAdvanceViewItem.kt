/*
 * Immutable row model for the list; isReady is true when not given.
 */
package com.obvero.rpm.ui.dmp.adapter

data class DMPAdvanceViewItem (
    val dmpId: String,
    val dmpKey: String,
    val title: String,
    val desc: String,
    val isReady: Boolean = true,
    val shouldPlayToday: Boolean,
    val isDownloaded: Boolean,
    val downloadInfo: CharSequence,
)
