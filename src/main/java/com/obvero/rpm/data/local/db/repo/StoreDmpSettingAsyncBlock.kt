/*
 * A suspending wrapper that hands one DmpSetting to the repository's storeDmpSettingAsync.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.api.response.DmpSetting

class StoreDmpSettingAsyncBlock(private val repository: DmpUserRepository, private val dmpSetting: DmpSetting) {
    suspend operator fun invoke() {
        repository.storeDmpSettingAsync(dmpSetting)
    }
}
