/*
 * Keeps a logged-in user's DMP settings, current sessions and downloaded assets on the device in
 * step with the server. syncUserDmpData asks the remote endpoint for version info, sending the
 * stored version string, and passes the reported cloud version to fetchDmpDataForVersion. That
 * method stops running downloads, loads the settings, merges current sessions, optionally
 * downloads assets and prunes unassigned asset folders. cleanDMPs resets the stored version,
 * downloads and user data.
 */
package com.obvero.rpm.data.repository

import android.content.Context
import com.obvero.core.data.api.response.DmpConfigVersionInfo
import com.obvero.core.data.api.response.DmpSetting
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.helper.DLog
import com.obvero.core.helper.DateTimeHelper
import com.obvero.jssurvey.help.DmpAdvanceHelpers
import com.obvero.jssurvey.model.response.SessionStatus
import com.obvero.rpm.data.api.RemoteDmpAdvanceEndpoint
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "DmpVersionManager"

class DmpVersionManager @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val sharedPref: SharedPrefs,
    private val userAuth: UserAuth,
    private val service: RemoteDmpAdvanceEndpoint,
    private val downloadManager: DmpDownloadManager,
    private val cacheDmpService: CacheDmpService,
    private val dmpUserRepository: DmpUserRepository,
) {

    /**
     * Returns without doing anything when no user is logged in or the server reports no cloud
     * version; force defaults to true here, while fetchDmpDataForVersion's own default is false.
     */
    suspend fun syncUserDmpData(
        downloadMedia: Boolean,
        force: Boolean = true,
    ) {
        if (!userAuth.isUserLogin()) return

        val info = fetchCloudDmpVersion()
        DLog.ic(TAG, "syncUserDmpData() got dmp version: server=${info.cloudVersion}, client=${info.clientVersion}")

        info.cloudVersion?.let { version ->
            fetchDmpDataForVersion(version, downloadMedia, force)
        }
    }

    private suspend fun fetchCloudDmpVersion(): DmpConfigVersionInfo {
        // Falls back to "1.0.0" when nothing is stored; cleanDMPs removes this same key, so the
        // next sync starts from that default.
        val currentVer = sharedPref.getString(
            "_current_config_new_version",
            "1.0.0"
        )

        return withContext(Dispatchers.IO) {
            service.getDmpSettingVersionAsync(currentVer)
        }.also {
            DLog.ic(TAG, "dmp version info: $it")
        }
    }

    private suspend fun fetchDmpDataForVersion(
        version: String,
        downloadMedia: Boolean = true,
        force: Boolean = false,
    ) {
        DLog.ic(TAG, "fetch dmp settings version $version start...force=$force")

        // Running downloads are stopped before settings are reloaded and assets are requested
        // again.
        downloadManager.cleanAndStop()
        ensureDmpAssetsDirectory()

        // The non-null assertion throws if userId() returns null; the public caller reaches this
        // only after isUserLogin() succeeded.
        val list: List<DmpSetting> = dmpUserRepository.getDmpSettingsAsync(userAuth.userId()!!, version, force)

        syncCurrentSessions()
        if (downloadMedia) downloadManager.downloadAssets(list)

        val assignedDmpKeys: HashSet<String> = list.mapNotNull { setting ->
            setting.key
        }.toHashSet()
        // Remove asset folders of DMPs that are no longer assigned
        DmpAdvanceHelpers.getAdvanceFolder(context)
            .listFiles { _, name -> !assignedDmpKeys.contains(name) }
            ?.forEach {
                // Only directories are deleted: with assigned keys {"a","b"} and entries a/, c/
                // and c.txt, only c/ is removed.
                if (it.isDirectory) {
                    DLog.ic(TAG, "found 1 unused dmp: ${it.name} --> remove assets")
                    it.deleteRecursively()
                }
            }

        withContext(Dispatchers.IO) {
            list.filter { setting ->
                setting.key != null
            }.forEach { setting ->
                val profilesByDmpCode =
                    cacheDmpService.getCurrentDmpDownloadableProfileOf(setting.key!!)
                        .groupBy { it.profileId }
            }
        }
    }

    /**
     * Sessions with a null key are skipped, and each remaining cloud session replaces the local
     * copy only when shouldOverrideSession agrees.
     */
    private suspend fun syncCurrentSessions() {
        withContext(Dispatchers.IO) {
            val sessions = service.getCloudCurrentSessionsAsync()

            sessions.filter { session ->
                session.key != null
            }.forEach { cloudData ->
                val dmpKey = cloudData.key!!

                val localData = cacheDmpService.checkCurrentSessionStatus(dmpKey)
                val shouldOverride = shouldOverrideSession(cloudData, localData)

                DLog.i(TAG, "sync current session of $dmpKey cloud_data: $cloudData local_data: $localData --> should override: $shouldOverride")
                if (shouldOverride) {
                    cacheDmpService.cacheCurrentSession(dmpKey, cloudData)
                }
            }
        }
    }

    /**
     * A missing local session, or a missing updatedAt on either side, always lets the cloud copy
     * win.
     */
    private fun shouldOverrideSession(cloudData: SessionStatus, localData: SessionStatus?): Boolean {
        if (localData == null) return true

        val cloudTime = cloudData.updatedAt ?: return true
        val localTime = localData.updatedAt ?: return true

        val cloudCal = DateTimeHelper.convert8601ToCalendar(cloudTime)
        val localCal = DateTimeHelper.convert8601ToCalendar(localTime)

        // Cloud 10:00 against local 09:00 gives true, equal times also give true, and cloud 08:00
        // against local 09:00 gives false.
        return !cloudCal.before(localCal) // override if cloud is newer or equal
    }

    private fun ensureDmpAssetsDirectory(): Boolean {
        val dir = DmpAdvanceHelpers.getAdvanceFolder(context)
        // mkdirs() returns false when the folder already exists, so false here does not by itself
        // mean failure.
        return dir.mkdirs()
    }

    /**
     * Clearing the stored version makes the next fetchCloudDmpVersion send the default "1.0.0".
     */
    suspend fun cleanDMPs() {
        sharedPref.remove("_current_config_new_version")
        downloadManager.cleanAndStop()

        dmpUserRepository.clearUserDmpDataAsync()
    }
}
