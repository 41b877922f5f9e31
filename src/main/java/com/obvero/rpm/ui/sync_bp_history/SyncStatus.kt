/*
 * Lists the stages of a blood pressure history sync: ready, syncing, and then success or failure.
 */
package com.obvero.rpm.ui.sync_bp_history

enum class SyncStatus {
    READY,
    SYNCING,
    SYNC_SUCCESS,
    SYNC_FAIL
}
