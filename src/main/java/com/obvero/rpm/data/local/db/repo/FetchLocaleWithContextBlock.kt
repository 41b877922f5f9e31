/*
 * Runs FetchLocaleBlock on Dispatchers.IO with the same six arguments. The caller suspends until
 * the blocking network and file work finishes.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.api.response.DmpSetting
import com.obvero.core.data.api.response.DmpTemplate
import com.obvero.core.data.model.DmpMediaProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchLocaleWithContextBlock(
    private val dmpKey: String,
    private val profileId: String,
    private val repository: DmpUserRepository,
    private val dmpSetting: DmpSetting,
    private val profile: DmpMediaProfile,
    private val template: DmpTemplate
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // A fresh FetchLocaleBlock is built on each call, so the thread name it prints should
            // be an IO worker.
            FetchLocaleBlock(
                dmpKey,
                profileId,
                repository,
                dmpSetting,
                profile,
                template
            )
                .invoke()
        }
    }
}
