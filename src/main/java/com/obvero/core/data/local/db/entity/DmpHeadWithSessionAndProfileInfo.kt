/*
 * Room relation result that loads a DmpHeadRecord with its plain session rows and profile rows.
 * Pass-through properties expose the head's id, key, title and version. Sessions are re-sorted by
 * sno on every read, and findSession searches that sorted list. The default profile is chosen from
 * a new DmpAdapter conversion of profiles on each access.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.Embedded
import androidx.room.Relation
import com.obvero.core.data.local.db.adapter.DmpAdapter
import com.obvero.core.data.model.DmpMediaProfile

/**
 * DMP Head info with Sessions and Profiles
 */
data class DmpHeadWithSessionAndProfileInfo(
    @Embedded val head: DmpHeadRecord,
    @Relation(
        entity = DmpSessionRecord::class,
        parentColumn = HEAD_DB_ID,
        entityColumn = SESSION_PARENT_DB_ID,
    ) val sessionsInDb: List<DmpSessionRecord>,
    @Relation(
        parentColumn = HEAD_DB_ID,
        entityColumn = PROFILE_PARENT_DB_ID,
    )
    val profiles: List<DmpProfileRecord>,
) {
    /**
     * Returns a fresh list sorted by sno on each access, so repeated reads pay for the sort every
     * time.
     */
    val sessions
        get() = sessionsInDb.sortedBy { it.sno }
    val dmpId: String
        get() = head.dmpId

    val dmpKey: String
        get() = head.dmpKey

    val title: String
        get() = head.dmpTitle

    val allMediaProfiles
        get() = DmpAdapter.dmToDmpMediaProfile(profiles)

    // the default profile, falling back to the first one
    val defaultProfile: DmpMediaProfile?
        get() {
            // A profile flagged isDefault wins. Otherwise the first profile is used, and the
            // result is null when the head has no profiles.
            val mediaProfiles = allMediaProfiles
            return mediaProfiles.find {
                it.isDefault
            } ?: mediaProfiles.firstOrNull()
        }

    val version: String?
        get() = head.version

    /**
     * Returns the first exact sid match, or null. Because the search runs over the sorted list,
     * the lowest sno wins if two sessions share a sid.
     */
    fun findSession(sid: String): DmpSessionRecord? {
        return this.sessions.find {
            it.sid == sid
        }
    }
}
