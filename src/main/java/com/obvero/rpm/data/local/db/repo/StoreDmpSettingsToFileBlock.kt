/*
 * A suspending wrapper that passes the raw settings text, user id and version unchanged to the
 * repository's storeDmpSettingsToFile.
 */
package com.obvero.rpm.data.local.db.repo

class StoreDmpSettingsToFileBlock(
    private val repository: DmpUserRepository,
    private val rawDmpSettings: String,
    private val userId: String,
    private val version: String
) {
    suspend operator fun invoke() {
        repository.storeDmpSettingsToFile(rawDmpSettings, userId, version)
    }
}
