/*
 * Backs the profile screen. It builds the section list, exposes setting lists and toggles that are
 * persisted in SharedPrefs, and runs the remote jobs: profile refresh, DMP sync with schedule
 * fetch, hub version check, and APK download and decrypt. Rx work runs on Schedulers.io(), is
 * added to disposables, and reports through loading, errorLiveData and a per-job result event. The
 * two init blocks run in textual order with the property initializers. httpsProviderEnable and
 * multiSessionEnable must therefore be assigned before the second block combines them into the
 * setting lists.
 */
package com.obvero.rpm.ui.profile

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvero.core.data.api.response.HubVersionInfo
import com.obvero.core.data.api.response.UserProfile
import com.obvero.core.data.local.file.FileDataSource
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.exceptions.DuplicatedRequestException
import com.obvero.core.helper.AESHelper
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.extension.LiveDataExtension
import com.obvero.rpm.R
import com.obvero.rpm.data.api.RemoteAuthEndpoint
import com.obvero.rpm.data.local.db.repo.AlarmPendingRequestRepository
import com.obvero.rpm.data.model.DeviceDetails
import com.obvero.rpm.data.repository.DmpVersionManager
import com.obvero.rpm.data.repository.RemoteHubRepository
import com.obvero.rpm.helper.ObveroDownloadController
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.PatientScheduleRemoteControl
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.network.HttpsProviderService
import com.obvero.rpm.services.AppNotificationService
import com.obvero.rpm.worker.DmpUpdateWorker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ProfileViewModel @Inject constructor(
    private val remoteUserService: RemoteAuthEndpoint,
    private val userAuth: UserAuth,
    private var sharedPrefs: SharedPrefs,
    private val alarmPendingRequestRepository: AlarmPendingRequestRepository,
    private var remoteHubRepository: RemoteHubRepository,
    private val fileDataSource: FileDataSource,
    private val dmpVersionManager: DmpVersionManager,
    private val patientScheduleRemoteControl: PatientScheduleRemoteControl,
    private val obveroDownloadController: ObveroDownloadController,
    private val devModeService: DevModeService,
    private val healthLogService: HealthLogService,
    private val httpsProviderService: HttpsProviderService
) : ViewModel() {
    val errorLiveData: SingleLiveEvent<Throwable> = SingleLiveEvent()
    val loading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val fetchDmpResult: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val patchDmpSuccess: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Replaced in init with a new instance holding the cached profile. This happens during
     * construction, before any observer can attach.
     */
    var userData: MutableLiveData<UserProfile> = MutableLiveData()
    var disposables: CompositeDisposable = CompositeDisposable()
    val isSupportDMP = EnvironmentHelper.isSupportDMP()
    private val isSupportPhoneLine = EnvironmentHelper.isSupportPhoneLine()
    private val isSupportVpn = EnvironmentHelper.isSupportPOTS()
    val isLauncherDefaultSupport = EnvironmentHelper.isLauncherSupport() || EnvironmentHelper.isLauncherProdSupport()
    /**
     * Starts false, so where launcher support exists UTILITY_LAUNCHER_CHOOSE is listed instead of
     * UTILITY_LAUNCHER_EXPLORER until a caller posts true.
     */
    val isMyLauncherDefault = MutableLiveData(false) // init as false
    val isFingerSupport = MutableLiveData(EnvironmentHelper.isFingerSupport())
    val flagRemoteDownloadDone = SingleLiveEvent<File>()
    val flagHubVersionInfo = SingleLiveEvent<HubVersionInfo>()
    val profileViewLiveData = MutableLiveData<ArrayList<ViewDataItem>>()
    /**
     * Defaults to false when the key was never stored; onMultiSessionDmpToggled writes the same
     * key.
     */
    val multiSessionEnable = MutableLiveData(sharedPrefs.getBoolean("_dmp_multi_session_enable", false))
    val httpsProviderEnable: MutableLiveData<Boolean>

    init {
        // use the cached profile when there is one
        val profile = loadUserData()
        if (profile != null) {
            userData = MutableLiveData(profile)
        }
        // Assigned here rather than at its declaration, and it must be set before the second init
        // block passes it to combine3With.
        httpsProviderEnable = MutableLiveData(httpsProviderService.useHttpsProvider())
    }

    /**
     * Enabling only flips the provider and the flag. Disabling first flips the provider, then runs
     * healthLogService.setup(). If setup fails, the provider and flag are turned back on and the
     * error is posted, so the switch never stays off after a failed setup.
     */
    fun onHttpsToggled(flag: Boolean) {
        if (flag) {
            httpsProviderService.onHttpsToggled(true)
            httpsProviderEnable.postValue(true)
        } else {
            httpsProviderService.onHttpsToggled(false)
            disposables.add(healthLogService.setup()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    loading.postValue(true)
                }.doOnEvent {
                    loading.postValue(false)
                }.subscribe({
                    httpsProviderEnable.postValue(false)
                }, {
                    httpsProviderService.onHttpsToggled(true)
                    httpsProviderEnable.postValue(true)
                    errorLiveData.postValue(it)
                })
            )
        }
    }

    /**
     * Built lazily by getListViewItems. initView clears and refills this same list instance and
     * posts it.
     */
    val profileViews = ArrayList<ViewDataItem>()
    fun getListViewItems(): List<ViewDataItem> {
        if (profileViews.isEmpty()) {
            initView()
        }
        return profileViews
    }

    /**
     * Always adds six items in a fixed order; only DMP_SETTING and HUB_SETTING carry an isShow
     * flag. For example, with DMP unsupported and only the phone line supported, the DMP row has
     * isShow false and the hub row has isShow true.
     */
    fun initView() {
        profileViews.clear()

        val topProfile = ViewDataItem(ProfileViewType.TOP_PROFILE)
        topProfile.topData = TopData(loadUserData())
        profileViews.add(topProfile)

        profileViews.add(ViewDataItem(ProfileViewType.USER_SETTING))

        val dmpSetting = ViewDataItem(ProfileViewType.DMP_SETTING)
        dmpSetting.isShow = isSupportDMP
        profileViews.add(dmpSetting)

        val hubSetting = ViewDataItem(ProfileViewType.HUB_SETTING)
        // The hub section shows if either flag holds; isSupportVpn comes from isSupportPOTS.
        hubSetting.isShow = isSupportVpn || isSupportPhoneLine
        profileViews.add(hubSetting)

        profileViews.add(ViewDataItem(ProfileViewType.UTILITY_SETTING))

        val bottomSetting = ViewDataItem(ProfileViewType.BOTTOM_SETTING)
        bottomSetting.bottomData =
            BottomData(DeviceDetails.appVersionName, isRequestedNewPassword(), loadUserData())
        profileViews.add(bottomSetting)

        profileViewLiveData.postValue(profileViews)
    }

    /**
     * Order matters: auth is logged out first. DMP cleanup runs in viewModelScope, so it is
     * cancelled if the ViewModel is cleared first. Schedule, notification and alarm cleanup run
     * without waiting for it.
     */
    fun handleLogOut(context: Context) {
        userAuth.logout()

        viewModelScope.launch {
            dmpVersionManager.cleanDMPs()
        }

        patientScheduleRemoteControl.clearWhenLogout()

        AppNotificationService.cancelAllNotification(context)
        cancelAllPreviousAlarm(context)
    }

    fun fetchUserInformation() {
        // Rebuilds the list from the cached profile so the screen has data before the network
        // answers. The fetched profile goes only to userData and does not rebuild profileViews.
        initView() // view pre-init.

        // fetch user information again
        disposables.add(
            fetchUserInfoApi()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    userData.postValue(it)
                }, {
                    errorLiveData.postValue(it)
                })
        )
    }

    /**
     * The map caches the profile through userAuth before it is emitted, so later loadUserData
     * calls see the fresh profile.
     */
    private fun fetchUserInfoApi() = remoteUserService.profile()
        .subscribeOn(Schedulers.io())
        .map {
            userAuth.cacheUserProfile(it)
            it
        }

    private fun loadUserData(): UserProfile? {
        return userAuth.user()
    }

    fun onMultiSessionDmpToggled(flag: Boolean) {
        Timber.tag("LDEV").i("onMultiSessionDmpToggled flag=$flag")
        sharedPrefs.put("_dmp_multi_session_enable", flag)
        multiSessionEnable.postValue(flag)
    }

    /**
     * Bridges the Rx schedule fetch into the coroutine. blockingSubscribe blocks an IO dispatcher
     * thread until completion, and the captured error is rethrown so fetchDmpSetting's catch can
     * report an Exception.
     */
    private suspend fun fetchPatientScheduleAsync() {
        withContext(Dispatchers.IO) {
            // fetch and setup schedule for patient
            var fetchError: Throwable? = null
            patientScheduleRemoteControl.doFetchSchedule()
                .subscribeOn(Schedulers.io())
                .blockingSubscribe({}, { fetchError = it })
            fetchError?.let { throw it }
        }
    }

    /**
     * Steps run in sequence: DMP sync, one-time worker setup, then the schedule fetch. A failure
     * at any step skips the rest and posts the error. The finally block clears loading in every
     * case, and fetchDmpResult is posted only when all steps succeed.
     */
    fun fetchDmpSetting(context: Context) {
        viewModelScope.launch {
            try {
                loading.postValue(true)
                dmpVersionManager.syncUserDmpData(false, true)
                DmpUpdateWorker.setupOneTimeWorker(context)

                fetchPatientScheduleAsync()

                fetchDmpResult.postValue(true)
            } catch (e: Exception) {
                errorLiveData.postValue(e)
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * This subscription is not added to disposables, so onCleared does not cancel it, and its
     * errors are ignored.
     */
    private fun cancelAllPreviousAlarm(context: Context) {
        alarmPendingRequestRepository.cancelAllPreviousAlarm(context)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    // -------------- Check New Version of Hub ------------------------/
    fun checkNewHubVersionApi(context: Context) {
        // doFinally clears loading after success, error or disposal, so the spinner cannot stick
        // when the ViewModel is cleared mid-request.
        disposables.add(
            remoteHubRepository.hubVersion(CoreDeviceHelper.getVersionName(context))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    loading.postValue(true)
                }
                .doFinally {
                    loading.postValue(false)
                }
                .subscribe({
                    flagHubVersionInfo.postValue(it)
                }, {
                    errorLiveData.postValue(it)
                })
        )
    }

    /**
     * Falls back to version "1.0.0" when latestVersion is null. A DuplicatedRequestException from
     * the controller becomes a "still downloading" toast instead of an error event.
     */
    fun remoteDownloadAndInstall(context: Context, appVersionInfo: HubVersionInfo) {
        disposables.add(
            obveroDownloadController.startDownloadHubApk(appVersionInfo.latestVersion ?: "1.0.0")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    Toast.makeText(context, R.string.downloading_msg, Toast.LENGTH_LONG).show()
                    loading.postValue(true)
                }
                .map {
                    // try to decrypt this file
                    val tmpMsg = context.getString(R.string.step_check_hash_file_msg)
                    val tmpTitle = context.getString(R.string.step_check_hash_file_title)
                    AppNotificationService.notification(
                        context,
                        tmpMsg,
                        tmpTitle
                    )
                    // Decryption runs in map on the emission thread, and each progress callback
                    // redraws the same notification. The hash!! throws inside map when hash is
                    // null, and that exception arrives at the error handler like any other
                    // failure.
                    val decryptedFile = AESHelper.decryptFileApk(fileDataSource, it, appVersionInfo.hash!!) { progress ->
                        AppNotificationService.notification(
                            context,
                            tmpMsg,
                            tmpTitle,
                            progress
                        )
                    }
                    AppNotificationService.cancelNotification(context)
                    decryptedFile
                }
                .doFinally {
                    // Cancels the notification again here because the cancel inside map is skipped
                    // when decryption throws.
                    AppNotificationService.cancelNotification(context)
                    loading.postValue(false)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    flagRemoteDownloadDone.postValue(it)
                }, {
                    if (it is DuplicatedRequestException) {
                        Toast.makeText(context, R.string.still_downloading_msg, Toast.LENGTH_LONG)
                            .show()
                    } else {
                        errorLiveData.postValue(it)
                    }
                })
        )
    }

    // -------------------------------------------------------------/


    val topSettingsLiveData: LiveData<List<SettingItem>>
    val userSettingsLiveData: LiveData<List<SettingItem>>
    val dmpSettingsLiveData: LiveData<List<SettingItem>>
    val hubSettingsLiveData: LiveData<List<SettingItem>>
    val utilitySettingsLiveData: LiveData<List<SettingItem>>

    /**
     * Read once at construction; afterwards only the toggle methods below change it, and they keep
     * the stored preference in step.
     */
    private val isDmpOnMobileDataLive = MutableLiveData(isDmpOnMobileData())
    private val isContinuousMonitoringLive = MutableLiveData(isRealtimeMonitoring())

    private val _topSettingsLiveData = MutableLiveData(SettingConstant.TOP_SETTINGS)
    private val _dmpSettingsLiveData = MutableLiveData(SettingConstant.DMP_SETTINGS)
    private val _utilitySettingsLiveData = MutableLiveData(SettingConstant.UTILITY_SETTINGS)

    init {
        // The combiner ignores its arguments. It writes the monitoring flag onto
        // SettingItem.CONTINUOUS_MONITORING and then returns the enabled entries of
        // SettingConstant.TOP_SETTINGS, so the emitted items carry the flag written here.
        topSettingsLiveData =
            LiveDataExtension.combineWith(
                isContinuousMonitoringLive,
                _topSettingsLiveData
            ) { monitoring, sources ->
                SettingItem.CONTINUOUS_MONITORING.isOnOff = monitoring == true
                SettingConstant.TOP_SETTINGS.filter { it.enable }
            }

        userSettingsLiveData = MutableLiveData(SettingConstant.USER_SETTINGS)

        // The flags are read from the LiveData .value instead of the lambda arguments.
        // DMP_WIFI_ONLY is the inverse of the mobile-data flag: onDmpOnWifiToggle(true) stores
        // false for mobile data, so DMP_WIFI_ONLY shows on.
        dmpSettingsLiveData = LiveDataExtension.combine2With(
            multiSessionEnable,
            _dmpSettingsLiveData,
            isDmpOnMobileDataLive
        ) { multiSession, sources, isMobile ->
            SettingItem.DMP_MULTI_SESSION_PER_DAY.isOnOff = multiSessionEnable.value == true
            SettingItem.DMP_WIFI_ONLY.isOnOff = isDmpOnMobileDataLive.value != true
            SettingConstant.DMP_SETTINGS.filter { it.enable }
        }

        hubSettingsLiveData = MutableLiveData(SettingConstant.HUB_SETTINGS)

        // Here the flags decide membership through enable, because the result keeps only enabled
        // items. With launcher support and isMyLauncherDefault true, EXPLORER is kept and CHOOSE
        // dropped. With it false, the reverse happens. Without launcher support, both are dropped.
        utilitySettingsLiveData = LiveDataExtension.combine3With(
            isFingerSupport,
            isMyLauncherDefault,
            _utilitySettingsLiveData,
            httpsProviderEnable
        ) { _, _, _, _ ->
            SettingItem.UTILITY_BIOMETRIC.enable = isFingerSupport.value == true
            SettingItem.UTILITY_LAUNCHER_EXPLORER.enable =
                isLauncherDefaultSupport && isMyLauncherDefault.value == true
            SettingItem.UTILITY_LAUNCHER_CHOOSE.enable =
                isLauncherDefaultSupport && isMyLauncherDefault.value != true
            SettingItem.UTILITY_HTTPS_PROVIDER.isOnOff = httpsProviderEnable.value == true
            SettingConstant.UTILITY_SETTINGS.filter { it.enable }
        }
    }

    private fun isDmpOnMobileData(): Boolean {
        return sharedPrefs.getBoolean("_dmp_on_mobile_data", false)
    }

    fun onDmpOnMobileToggle(flag: Boolean) {
        sharedPrefs.put("_dmp_on_mobile_data", flag)
        isDmpOnMobileDataLive.postValue(flag)
    }

    /**
     * Stores the inverse under the mobile-data key, so the Wi-Fi-only switch and the mobile-data
     * switch share one preference.
     */
    fun onDmpOnWifiToggle(flag: Boolean) {
        val isMobile = !flag
        sharedPrefs.put("_dmp_on_mobile_data", isMobile)
        isDmpOnMobileDataLive.postValue(isMobile)
    }

    /**
     * Defaults to true, so continuous monitoring shows as on until the user turns it off.
     */
    private fun isRealtimeMonitoring(): Boolean {
        return sharedPrefs.getBoolean("is_continuous_monitor_on", true)
    }

    fun onContinuousMonitoringToggle(flag: Boolean) {
        sharedPrefs.put("is_continuous_monitor_on", flag)
        isContinuousMonitoringLive.postValue(flag)
    }

    private fun isRequestedNewPassword() = devModeService.isRequestedNewPassword()

    fun countDevMode() = devModeService.countDevMode()

    fun enableRequestNewPassword() = devModeService.enableRequestNewPassword()

    override fun onCleared() {
        super.onCleared()
        // Disposes only the subscriptions collected in disposables; coroutines in viewModelScope
        // are cancelled by the ViewModel itself.
        disposables.clear()
    }

}
