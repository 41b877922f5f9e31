/*
 * Combines the stored detail record with the matching local setting into a config through the
 * adapter.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.local.db.adapter.DmpAdapter
import com.obvero.core.data.local.db.models.DmpConfig

internal class GetDmpDetailRecordBlock(
    private val repository: DmpUserRepository,
    private val userId: String,
    private val dmpId: String,
    private val version: String
) {
    suspend operator fun invoke(): DmpConfig {
        val dmpFileConfig = repository.dao.getDmpDetailAsync(userId, dmpId)
        val localConfig = repository.getLocalDmpSettings(userId, version)
        // A null settings list throws IllegalStateException, but a list without this dmpId throws
        // NoSuchElementException from first.
        val dmpSetting = localConfig?.first { r -> r.dmpId == dmpId }
            ?: throw IllegalStateException("dmp setting not found")
        return DmpAdapter.fileToDmpRecord(dmpFileConfig, dmpSetting)
    }
}
