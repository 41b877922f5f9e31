/*
 * Room relation result that loads a DmpHeadRecord together with its sessions, each with its
 * questions through DmpSessionWithQuestion, and its profile rows. The raw session list stays
 * private, and callers see it only through sessions, which is sorted by sno. Profiles are
 * converted to DmpMediaProfile by DmpAdapter each time the default profile is read.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.Embedded
import androidx.room.Relation
import com.obvero.core.data.local.db.adapter.DmpAdapter
import com.obvero.core.data.model.DmpMediaProfile
import com.google.gson.Gson

/**
 * DMP Head info with Sessions (including their questions) and Profiles
 */
data class DmpHeadWithSessionAdvanceAndProfileInfo(
    @Embedded val head: DmpHeadRecord,
    @Relation(
        entity = DmpSessionRecord::class,
        parentColumn = HEAD_DB_ID,
        entityColumn = SESSION_PARENT_DB_ID,
    ) private val sessionsInDb: List<DmpSessionWithQuestion>,
    @Relation(
        parentColumn = HEAD_DB_ID,
        entityColumn = PROFILE_PARENT_DB_ID,
    )
    val profiles: List<DmpProfileRecord>,
) {
    /**
     * Builds a new sorted list on every read, and the stable sort keeps sessions with equal sno in
     * the order they were loaded.
     */
    val sessions: List<DmpSessionWithQuestion>
        get() = sessionsInDb.sortedBy { it.session.sno }
    private val allMediaProfiles
        get() = DmpAdapter.dmToDmpMediaProfile(profiles)

    // the default profile, falling back to the first one
    val defaultProfile: DmpMediaProfile?
        get() {
            val mediaProfiles = allMediaProfiles
            // The first profile flagged isDefault wins. If none is flagged, the first converted
            // profile is used, and an empty profile list gives null.
            return mediaProfiles.find {
                it.isDefault
            } ?: mediaProfiles.firstOrNull()
        }

    /**
     * Makes a new Gson on each call and serializes through reflection, so the private sessionsInDb
     * field is included. Getter-only properties such as sessions are left out.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
