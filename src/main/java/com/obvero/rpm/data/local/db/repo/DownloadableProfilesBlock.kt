package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.api.response.DmpSetting
import com.obvero.core.data.model.DmpMediaProfile

class DownloadableProfilesBlock(
    private val repository: DmpUserRepository,
    private val dmpSetting: DmpSetting
) {
    /**
     * Uses the template's media profiles as the default list; a null key throws.
     */
    operator fun invoke(): List<DmpMediaProfile> {
        return repository.cacheDmpService
            .getCurrentDmpDownloadableProfileOfWithDefault(
                dmpSetting.key!!,
                dmpSetting.dmpTemplate?.mediaProfiles
            )
    }
}
