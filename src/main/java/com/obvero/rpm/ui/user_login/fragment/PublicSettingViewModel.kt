/*
 * Backs the public settings screen. It exposes the hub settings and a utility settings list that
 * is recomputed from biometric support, the launcher default flag and the HTTPS provider switch.
 * It also runs two RxJava flows: a hub version check, and a hub APK download followed by
 * decryption. Their results and the loading state reach the screen as single-shot events. Both
 * subscriptions go into compositeDisposable, which is cleared when the ViewModel is cleared.
 */
package com.obvero.rpm.ui.user_login.fragment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.data.api.response.HubVersionInfo
import com.obvero.core.data.local.file.FileDataSource
import com.obvero.core.exceptions.DuplicatedRequestException
import com.obvero.core.helper.AESHelper
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.extension.LiveDataExtension
import com.obvero.rpm.R
import com.obvero.rpm.data.repository.RemoteHubRepository
import com.obvero.rpm.helper.ObveroDownloadController
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.network.HttpsProviderService
import com.obvero.rpm.services.AppNotificationService
import com.obvero.rpm.ui.profile.SettingConstant
import com.obvero.rpm.ui.profile.SettingItem
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class PublicSettingViewModel @Inject constructor(
    private val fileDataSource: FileDataSource,
    private val remoteHubRepository: RemoteHubRepository,
    private val obveroDownloadController: ObveroDownloadController,
    private val httpsProviderService: HttpsProviderService
) : ViewModel() {

    val errorLiveData = SingleLiveEvent<Throwable>()
    val loading = SingleLiveEvent<Boolean>()

    var disposables = CompositeDisposable()
    /**
     * Computed once at construction, so the launcher entries do not react to later environment
     * changes.
     */
    val isLauncherDefaultSupport =
        EnvironmentHelper.isLauncherSupport() || EnvironmentHelper.isLauncherProdSupport()
    val canSwitchProvider = EnvironmentHelper.canSwitchProvider
    val isSupportPhoneLine = EnvironmentHelper.isSupportPhoneLine()
    val isSupportVpn = EnvironmentHelper.isSupportPOTS()

    val flagRemoteDownloadDone = SingleLiveEvent<File>()
    val flagShowUpgradeDialog = SingleLiveEvent<HubVersionInfo>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Starts from the service's stored choice; onHttpsToggled keeps this and the service in step.
     */
    private val httpsProviderEnable = MutableLiveData(httpsProviderService.useHttpsProvider())
    // Hub Settings
    val hubSettingsLiveData: LiveData<List<SettingItem>> = MutableLiveData(SettingConstant.HUB_SETTINGS)
    // Public Utility Settings
    private val _utilitySettingsLiveData = MutableLiveData(SettingConstant.PUBLIC_UTILITY_SETTINGS)
    /**
     * Starts false and is not changed in this class, so the launcher entries depend on what the
     * screen posts here.
     */
    val isMyLauncherDefault = MutableLiveData(false)
    val isFingerSupport = MutableLiveData(EnvironmentHelper.isFingerSupport())

    // Recomputes which utility items are visible whenever any of the sources change
    val publicUtilitySettingsLiveData = LiveDataExtension.combine3With(
        isFingerSupport,
        isMyLauncherDefault,
        _utilitySettingsLiveData,
        httpsProviderEnable
    ){ _, _, _, _ ->
        SettingItem.UTILITY_BIOMETRIC.enable = isFingerSupport.value == true
        // These assignments mutate the shared SettingItem constants, so the flags are seen by
        // anyone else holding them.
        SettingItem.UTILITY_LAUNCHER_EXPLORER.enable = isLauncherDefaultSupport && isMyLauncherDefault.value == true
        // When the launcher is supported, exactly one of explorer or chooser is shown, depending
        // on whether this app is the default; otherwise neither is shown.
        SettingItem.UTILITY_LAUNCHER_CHOOSE.enable = isLauncherDefaultSupport && isMyLauncherDefault.value != true
        // Only sets the switch state; it does not affect whether the HTTPS item is listed.
        SettingItem.UTILITY_HTTPS_PROVIDER.isOnOff = httpsProviderEnable.value == true
        // Filters the constant list rather than the value of _utilitySettingsLiveData, so only the
        // enable flags decide visibility.
        return@combine3With SettingConstant.PUBLIC_UTILITY_SETTINGS.filter { it.enable }
    }

    fun onHttpsToggled(flag: Boolean){
        httpsProviderService.onHttpsToggled(flag)
        // postValue makes this callable from any thread and triggers the combine above to rebuild
        // the list.
        httpsProviderEnable.postValue(flag)
    }

    fun remoteDownloadAndInstall(context: Context, appVersionInfo: HubVersionInfo) {
        // A missing latest version falls back to "1.0.0" when requesting the APK.
        obveroDownloadController.startDownloadHubApk(appVersionInfo.latestVersion ?: "1.0.0")
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                loading.postValue(true)
                Toast.makeText(context, R.string.downloading_msg, Toast.LENGTH_LONG).show()
            }
            .map {
                // The hash-check notification is shown before decryption starts, and the callback
                // below refreshes it with the percent done.
                val contentMessage = context.getString(R.string.step_check_hash_file_msg)
                val collapsedMessage = context.getString(R.string.step_check_hash_file_title)
                AppNotificationService.notification(context, contentMessage, collapsedMessage)
                // A null hash throws here, which ends in the error branch below, where it is
                // logged.
                val gzFile = AESHelper.decryptFileApk(fileDataSource, it, appVersionInfo.hash!!) { percent ->
                    val contentMsg = context.getString(R.string.step_check_hash_file_msg)
                    val collapsedMsg = context.getString(R.string.step_check_hash_file_title)
                    AppNotificationService.notification(context, contentMsg, collapsedMsg, percent)
                }
                // Removes the progress notification once the decrypted file is ready.
                AppNotificationService.cancelNotification(context)
                return@map gzFile
            }
            .doFinally { loading.postValue(false) }
            .subscribe(
                {
                    // Hands the decrypted file to the screen, which is expected to continue the
                    // install.
                    flagRemoteDownloadDone.postValue(it)
                },
                {
                    if (it is DuplicatedRequestException) {
                        // No observeOn is used, so this callback may run off the main thread; the
                        // Toast is therefore posted to the main looper.
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(context, R.string.still_downloading_msg, Toast.LENGTH_LONG).show()
                        }
                    } else Timber.tag("LDEV").e(it,"decrypting file failed")
                    // Runs for every error, so a failed or duplicate download never leaves the
                    // progress notification behind.
                    AppNotificationService.cancelNotification(context)
                }
            ).let { compositeDisposable.add(it) }
    }


    fun checkNewHubVersionApi(context: Context) {
        // Sends the installed version name so the server can answer with newer hub version info.
        remoteHubRepository.hubVersion(CoreDeviceHelper.getVersionName(context))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doFinally { loading.postValue(false) }
            .subscribe(
                { flagShowUpgradeDialog.postValue(it) },
                {
                    // Failures go to errorLiveData, while success raises the upgrade dialog event.
                    errorLiveData.postValue(it)
                }
            ).let {
                compositeDisposable.add(it)
            }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any running version check or download so it stops posting to the events after
        // the screen is gone.
        compositeDisposable.clear()
    }

}
