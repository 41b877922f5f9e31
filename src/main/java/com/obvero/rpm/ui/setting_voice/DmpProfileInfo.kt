/*
 * Row state for one DMP profile: a fixed id, name and key, plus mutable media data and speaking
 * and download flags.
 */
package com.obvero.rpm.ui.setting_voice

import com.obvero.core.data.model.DmpMediaProfile

data class DmpProfileInfo(
    val dmpId : String,
    val dmpName : String,
    val dmpKey : String,
    var profileData : DmpMediaProfile,
    var isSpeaking: Boolean = false,
    var isDownloadable: Boolean,
    var isDownloadCompleted: Boolean,
    var downloadStatus : CharSequence = "Download completed"
)
