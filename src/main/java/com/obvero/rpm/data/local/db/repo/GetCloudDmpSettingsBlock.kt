/*
 * Stores downloaded settings through parallel coroutines and waits for all of them. One job writes
 * the raw settings text to a file, and one job per setting stores that setting. Then each
 * setting's downloadable media profiles are listed, and one locale fetch job starts per profile.
 * Results come back in start order, and the first failure fails the whole call.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.api.response.DmpSetting
import com.obvero.core.data.api.response.DmpTemplate
import com.obvero.core.data.model.DmpMediaProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class GetCloudDmpSettingsBlock(
    private val repository: DmpUserRepository,
    private val userId: String,
    private val version: String,
    private val rawDmpSettings: String,
    private val dmpSettings: List<DmpSetting>
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): List<Any?> {
        val deferreds = mutableListOf<Deferred<Any?>>()
        // Runs on the caller scope's own dispatcher, unlike the IO jobs below.
        deferreds.add(coroutineScope.async {
            StoreDmpSettingsToFileBlock(repository, rawDmpSettings, userId, version)()
        })

        deferreds.addAll(dmpSettings.map { dmpSetting ->
            coroutineScope.async(Dispatchers.IO) {
                StoreDmpSettingAsyncBlock(repository, dmpSetting)()
            }
        })

        val deferredProfiles: MutableList<Pair<DmpSetting, DmpMediaProfile>> = mutableListOf()
        // Profile lists are read one setting at a time, suspending here while the store jobs above
        // already run.
        dmpSettings.forEach { dmpSetting ->
            val mediaProfiles = withContext(Dispatchers.IO) {
                DownloadableProfilesBlock(repository, dmpSetting)()
            }
            mediaProfiles.forEach {
                deferredProfiles.add(Pair(dmpSetting, it))
            }
        }
        deferredProfiles.forEach {
            val (dmpSetting, mediaProfile) = it
            // A null template or key throws NullPointerException here, before any later profile
            // job starts.
            val dmpTemplate: DmpTemplate = dmpSetting.dmpTemplate!!
            val settingPath = dmpSetting.key!!
            val profileId = mediaProfile.profileId
            val deferredProfile = coroutineScope.async(Dispatchers.IO) {
                FetchLocaleWithContextBlock(
                    settingPath,
                    profileId,
                    repository,
                    dmpSetting,
                    mediaProfile,
                    dmpTemplate
                )()
            }
            deferreds.add(deferredProfile)
        }
        // Example: two settings with three and one profiles give 1 + 2 + 4 = 7 results.
        return deferreds.awaitAll()
    }
}
