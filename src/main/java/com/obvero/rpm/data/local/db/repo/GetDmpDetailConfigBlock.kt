/*
 * Reads the locally cached settings version, then builds the detail config for one user and item
 * through the record block using that version.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.local.db.models.DmpConfig
import kotlinx.coroutines.coroutineScope

internal class GetDmpDetailConfigBlock(
    private val repository: DmpUserRepository,
    private val userId: String,
    private val dmpId: String
) {
    suspend operator fun invoke(): DmpConfig {
        val version = repository.cacheDmpService.getLocalDmpConfigVersionAsync()
        return coroutineScope { GetDmpDetailRecordBlock(repository, userId, dmpId, version).invoke() }
    }
}
