/*
 * Downloads the locale for one DMP key and profile and copies the response bytes into a local
 * file. The file's path comes from the setting key, the template version and the profile id.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.api.response.DmpSetting
import com.obvero.core.data.api.response.DmpTemplate
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.core.helper.FileUtils
import com.obvero.jssurvey.help.DmpAdvanceHelpers

class FetchLocaleBlock(
    private val dmpKey: String,
    private val profileId: String,
    private val repository: DmpUserRepository,
    private val dmpSetting: DmpSetting,
    private val profile: DmpMediaProfile,
    private val template: DmpTemplate
) {
    suspend operator fun invoke() {
        println("${Thread.currentThread().name} : fetch locale for dmp key=$dmpKey profileId=$profileId")
        // The folder and file paths use dmpSetting.key and profile.profileId, while the request
        // below uses the dmpKey and profileId constructor values. A null setting key or template
        // version throws before any request is made.
        val dmpLocaleFolder = DmpAdvanceHelpers.getLocaleFolder(
            repository.context,
            dmpSetting.key!!,
            profile.profileId
        )
        // The boolean result of mkdirs is not checked.
        dmpLocaleFolder.mkdirs()
        val localeFile = DmpAdvanceHelpers.getLocaleFile(
            repository.context,
            dmpSetting.key!!,
            template.version!!,
            profile.profileId
        )
        val dmpLocaleCall = repository.userDmpService.getDmpLocaleAsync(
            dmpKey, profileId,
        )
        // The body is read as a stream and copied straight to the file.
        val stream = dmpLocaleCall.byteStream()
        FileUtils.doCopyStreamToFile(stream, localeFile)
    }
}
