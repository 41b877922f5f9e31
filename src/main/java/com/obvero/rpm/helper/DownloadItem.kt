/*
 * Describes one media download by DMP key, session id, session version and media profile, with a
 * score. Its destination is the session version folder, and distinctKey identifies it.
 */
package com.obvero.rpm.helper

import android.content.Context

import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.jssurvey.help.DmpAdvanceHelpers

import java.io.File

data class DownloadItem constructor(
    val key: String,
    val sid: String,
    val sVersion: String,
    val profile: DmpMediaProfile,
    val score:Int = 0
) {

    fun getDestinationFile(context: Context): File {
        return DmpAdvanceHelpers.getSessionVersionFolder(context, key, profile.profileId, sid, sVersion)
    }

    val distinctKey: String
        get() = genDistinctKey(key, sid, sVersion, profile.profileId)

    companion object {
        // Joins the four parts with hyphens: key "k", sid "s", version "2" and profile "p" give
        // "k-s-2-p".
        fun genDistinctKey(dmpKey: String, sid: String, version: String, profileId: String) = "$dmpKey-$sid-$version-$profileId"

        const val CURRENT_PROFILE_BONUS_SCORE = 1_000
    }
}
