/*
 * Tracks a record's sync state by string code. NO_NETWORK counts as pending, alongside PENDING and
 * SYNCING, while only API_ERROR counts as failed. fromCode returns null for an unknown code.
 */
package com.obvero.core.data.local.db.models

enum class SyncStatus(val code: String) {
    PENDING("pending"),
    SYNCING("syncing"),
    SYNCED("synced"),
    NO_NETWORK("no_network"),
    API_ERROR("api_error");

    val isPending: Boolean
        get() = this == PENDING || this == SYNCING || this == NO_NETWORK

    val isSyncedCompleted: Boolean
        get() = this == SYNCED
    val isSyncedFail: Boolean
        get() = this == API_ERROR

    companion object {
        fun fromCode(code: String) = entries.find { it.code == code }
    }
}
