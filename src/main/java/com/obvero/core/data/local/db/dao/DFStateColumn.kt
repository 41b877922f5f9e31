/*
 * Exposes the quoted literal that queries embed to match rows whose sync_status holds the synced
 * state.
 */
package com.obvero.core.data.local.db.dao

import com.obvero.core.data.local.db.models.SyncStatus

/** Stored states of a cached dynamic-form submission, as SQL literals for DAO queries. */
object DFStateColumn {
    object DFStateOrdinal {
        /** A submission the server has taken: its sync_status is [SyncStatus.SYNCED]. */
        const val SUBMITTED = "'synced'"
    }
}
