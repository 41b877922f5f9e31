/*
 * Runs the app's start-up checks, password change, Hub apk download and FreeStyle import as RxJava
 * chains off the main thread, and reports results to the screen only by posting to the
 * SingleLiveEvent fields. Every chain is added to one CompositeDisposable, which onCleared clears.
 * handleStartAppEvent is the main entry: unless a new password is requested, it starts the version
 * check, migrations, device sync and consent sync side by side. The version check runs in a fixed
 * order: app version, then risk ranges, then vital sign ranges, then contact version, then Hub
 * version. The isDownloading and isConsentSyncing flags are shared across calls and keep some
 * checks from running while other work is under way.
 */
package com.obvero.rpm.ui.activity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast

import androidx.lifecycle.ViewModel
import androidx.room.rxjava3.EmptyResultSetException

import com.obvero.core.data.api.request.PasswordChangeRequest
import com.obvero.core.data.api.response.AppVersionInfo
import com.obvero.core.data.api.response.HubVersionInfo
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.db.entity.LocalPatientLog
import com.obvero.core.data.local.file.FileDataSource
import com.obvero.core.exceptions.BondingFailedException
import com.obvero.core.exceptions.DuplicatedRequestException
import com.obvero.core.exceptions.NoInternetConnection
import com.obvero.core.exceptions.ble.BleError
import com.obvero.core.helper.AESHelper
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.DLog
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.bluetooth.BluetoothState
import com.obvero.core.helper.compareAppVersion
import com.obvero.core.helper.timeZone
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.EffectiveTimeFrame
import com.obvero.omh.schema.PatientLog
import com.obvero.omh.schema.TimeInterval
import com.obvero.omh.schema.custom.InputType
import com.obvero.omh.schema.custom.PlatformCode
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.RiskRangeRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.local.db.repo.VitalSignRepository
import com.obvero.rpm.data.migrations.MigrationManager
import com.obvero.rpm.data.repository.AppRepository
import com.obvero.rpm.data.repository.LoadingInformationRepository
import com.obvero.rpm.data.repository.RemoteHubRepository
import com.obvero.rpm.data.repository.RemoteVersionRepository
import com.obvero.rpm.data.api.RemoteAuthEndpoint
import com.obvero.rpm.devices.DeviceFactory
import com.obvero.rpm.helper.ObveroDownloadController
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.services.AppNotificationService
import com.obvero.rpm.ui.profile.DevModeService
import com.obvero.vpnrt.data.model.ReportData

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import timber.log.Timber

/**
 * The constructor receives every dependency. fileDataSource is public and is also handed to the
 * apk decryption step in remoteDownloadAndInstall.
 */
class MainViewModel @Inject constructor(
    private val repository: HealthDeviceRepository,
    private val riskRangeRepository: RiskRangeRepository,
    private val vitalSignRepository: VitalSignRepository,
    private val loginRepository: LoadingInformationRepository,
    private val versionRepo: AppRepository,
    private val remoteVersionRepository: RemoteVersionRepository,
    private val migrationManager: MigrationManager,
    private val remoteHubRepository: RemoteHubRepository,
    private val userAuth: UserAuth,
    val fileDataSource: FileDataSource,
    private val devModeService: DevModeService,
    private val remoteAuthEndpoint: RemoteAuthEndpoint,
    /* Hub update{ */
    private val obveroDownloadController: ObveroDownloadController,

    private val vsRepository: VitalSignMeasureRepository
) : ViewModel() {

    /* } */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Posted with true only when the environment supports version checks and the server marks an
     * upgrade as needed. That ends the start-up chain before the contact and Hub checks run.
     */
    val flagShowPlayStoreUpgradeDialog = SingleLiveEvent<Boolean>()
    /**
     * Posted with the server's AppVersionInfo when its contact version is greater than the cached
     * one. When that happens, the Hub version check is skipped for this run.
     */
    val flagShowNewContactDialog = SingleLiveEvent<AppVersionInfo>()
    /**
     * Posted when the remote Hub version is newer than the installed one. Its latestVersion and
     * hash are the fields remoteDownloadAndInstall reads.
     */
    val flagShowUpgradeDialog = SingleLiveEvent<HubVersionInfo>()
    /* Hub update{ */
    // this event will notify the apk file downloading completed
    val flagRemoteDownloadDone = SingleLiveEvent<File>()
    /**
     * Shared by the password, migration and download chains. Each one posts true on subscribe and
     * false when it finishes, so whichever chain finishes last decides the value.
     */
    val flagLoading = SingleLiveEvent<Boolean>()
    val flagThrowable = SingleLiveEvent<Throwable>()
    val flagRegisterDeviceSuccess = SingleLiveEvent<Boolean>()
    /**
     * Set true when a download subscribes and false in its doFinally. While it is true,
     * checkNewHubVersionApi answers true without asking the server.
     */
    val isDownloading: AtomicBoolean = AtomicBoolean(false)
    /**
     * Filled both by the server sync and by the stored-status read in checkConsentFormStatus.
     */
    val flagConsentFormStatus = SingleLiveEvent<UserAuth.ConsentStatus>()
    /* } */

    /* Developer mode{ */
    val changePasswordError = SingleLiveEvent<Throwable>()
    /**
     * Posted only after the cached password has been replaced and before the new-password request
     * is cleared.
     */
    val changePasswordSuccess = SingleLiveEvent<Boolean>()
    /**
     * Starts true, so checkConsentFormStatus does nothing until the first syncConsentFormStatus
     * call has ended, whether it succeeded or failed.
     */
    private var isConsentSyncing = AtomicBoolean(true)
    /**
     * Posted once, after every log of one FreeStyle import has been stored.
     */
    val flagSyncFreeStyleSuccess = SingleLiveEvent<Boolean>()
    /* } */
    fun isRequestedNewPassword(): Boolean {
        // While this is true, handleStartAppEvent skips all start-up work.
        return devModeService.isRequestedNewPassword()
    }

    /**
     * Calls the same service method as a successful updatePassword, so the next start runs
     * normally.
     */
    fun confirmToSkipChangePwd() {
        devModeService.skipRequestedNewPassword()
    }

    /**
     * Starts from Single.just(1) so that building and sending the request happens inside the chain
     * on the io scheduler. Both a non-successful response and a transport error end up in
     * changePasswordError.
     */
    fun updatePassword(newPassword: String) {
        compositeDisposable.add(
             Single.just(1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe{
                    flagLoading.postValue(true)
                }
                .flatMap{
                    // The current password comes from the cached identity and falls back to an
                    // empty string when none is cached.
                    val request =
                        PasswordChangeRequest(
                            currentPassword = userAuth.getCacheUserIdentity().password ?: "",
                            newPassword = newPassword
                        )
                    remoteAuthEndpoint.updateUserPassword(body = request)
                }
                .map { resp ->
                    if (resp.isSuccessful) {
                        Result.success(true)
                    } else {
                        // The message parsed from the server's error body becomes the message of
                        // the Throwable posted to changePasswordError.
                        val errorBody = ErrorHandler.parse(resp.errorBody())
                        Result.failure(Throwable(errorBody.message))
                    }
                }
                .doFinally { flagLoading.postValue(false) }
                .subscribe({ result ->
                    if (result.isSuccess) {
                        // The cache is updated before success is posted, so a later change sends
                        // this value as currentPassword.
                        userAuth.updateCachePassword(newPassword)
                        changePasswordSuccess.postValue(true)
                        // Clears the request so the next handleStartAppEvent runs the start-up
                        // checks.
                        devModeService.skipRequestedNewPassword()
                    } else {
                        // exceptionOrNull is non-null here because this branch is reached only
                        // when the Result is a failure.
                        changePasswordError.postValue(result.exceptionOrNull()!!)
                    }
                }, {
                    changePasswordError.postValue(it)
                })
        )
    }

    /**
     * The four calls each start their own chain and do not wait for one another.
     */
    fun handleStartAppEvent(context: Context) {
        if (!isRequestedNewPassword()) {
            doCheckNewVersionApi(context)
            checkRunMigrations()
            syncDeviceData(context)
            syncConsentFormStatus()
        }
    }

    /**
     * Each step yields a Boolean where true means go on to the next check. For example, a forced
     * upgrade yields false, so neither the contact dialog nor the Hub check happens. A newer
     * contact version also yields false, which skips the Hub check.
     */
    fun doCheckNewVersionApi(context: Context) {
        compositeDisposable.add(
            checkNewVersionApi(context)
                .subscribeOn(Schedulers.io())
                .flatMap { version ->
                    if (EnvironmentHelper.isSupportVersionCheck() && version.isNeedUpgrade){
                        // The false returned here is what stops the contact and Hub checks.
                        flagShowPlayStoreUpgradeDialog.postValue(true)
                        Single.just(false)
                    } else {
                        // Reached when no upgrade is needed or the environment does not support
                        // version checks.
                        checkNewContactChanged(version)
                    }
                }
                .flatMap { contactChanged ->
                    if (contactChanged) checkNewHubVersionApi(context)
                    else Single.just(true)
                }
                .subscribe(
                    { Timber.i("handleStartAppEvent success") },
                    { Timber.e(it, "Error when handleStartAppEvent") })
        )
    }

    /**
     * Looks up version info for the installed version name, then makes sure the risk ranges and
     * then the vital sign ranges of that version are stored locally. doOnError only logs, so the
     * error still reaches the caller's error handler.
     */
    private fun checkNewVersionApi(context: Context): Single<AppVersionInfo> {
        Timber.i("checkNewVersionApi")
        return remoteVersionRepository.checkNewVersion(CoreDeviceHelper.getVersionName(context))
            .subscribeOn(Schedulers.io())
            .flatMap { version -> fetchRiskRange(version) }
            .flatMap { version -> fetchVitalSignRange(version) }
            .doOnError { throwable ->
                if (throwable is NoInternetConnection) {
                    Timber.i("skip check new version! reason=no internet")
                } else {
                    Timber.e(throwable, "check for new version failed! ")
                }
            }
    }

    /**
     * Returns the same AppVersionInfo once the ranges for its version are stored. If the
     * repository already has that version, filter leaves the Maybe empty and flatMapSingle signals
     * NoSuchElementException, which onErrorReturn turns back into the version. Otherwise every
     * downloaded record is tagged and stored one at a time. After the last store, dropOldDb runs
     * with the new version; Completable.defer creates that call only then.
     */
    private fun fetchRiskRange(version: AppVersionInfo): Single<AppVersionInfo> {
        if (TextUtils.isEmpty(version.currentRiskRangesVersion)) {
            return Single.just(version)
        }
        // Non-null here, because TextUtils.isEmpty also returns true for null.
        val riskRangesVersionTemp = version.currentRiskRangesVersion!!
        return riskRangeRepository.checkExistedVersion(riskRangesVersionTemp)
            .subscribeOn(Schedulers.io())
            .filter { isExisted -> !isExisted }
            .flatMapSingle { remoteVersionRepository.getRiskRange(riskRangesVersionTemp) }
            .flatMapObservable { riskRangeRecords ->
                Observable.fromIterable(riskRangeRecords)
            }
            .map { riskRangeRecord ->
                riskRangeRecord.version = riskRangesVersionTemp
                // Each record is stamped with the version it was fetched for, which is the version
                // later passed to checkExistedVersion and dropOldDb.
                riskRangeRecord
            }
            .flatMapSingle { riskRangeRecord ->
                riskRangeRepository.storeRecord(riskRangeRecord)
            }
            .ignoreElements()
            .andThen(Completable.defer { riskRangeRepository.dropOldDb(riskRangesVersionTemp) })
            .toSingleDefault(version)
            .onErrorReturn { error ->
                //no new version found
                if (error !is NoSuchElementException) {
                    // Any other error is rethrown from inside onErrorReturn, so download or
                    // storage failures still fail the start-up chain.
                    throw error
                }
                version
            }
    }

    /**
     * Uses the same steps as fetchRiskRange, applied to the validation ranges version and the
     * vital sign repository.
     */
    private fun fetchVitalSignRange(version: AppVersionInfo): Single<AppVersionInfo> {
        if (TextUtils.isEmpty(version.currentValidationRangesVersion)) {
            return Single.just(version)
        }
        // Non-null because the isEmpty check above also covers null.
        val vitalSignTemp = version.currentValidationRangesVersion!!
        return vitalSignRepository.checkExistedVersion(vitalSignTemp)
            .subscribeOn(Schedulers.io())
            .filter { isExisted -> !isExisted }
            .flatMapSingle { remoteVersionRepository.getVitalSignRange(vitalSignTemp) }
            .flatMapObservable { vitalSignRecords ->
                Observable.fromIterable(vitalSignRecords)
            }
            .map { vitalSignRecord ->
                vitalSignRecord.version = vitalSignTemp
                vitalSignRecord
            }
            .flatMapSingle { vitalSignRecord ->
                vitalSignRepository.storeRecord(vitalSignRecord)
            }
            .ignoreElements()
            .andThen(Completable.defer { vitalSignRepository.dropOldDb(vitalSignTemp) })
            .toSingleDefault(version)
            .onErrorReturn { error ->
                //no new version found
                if (error !is NoSuchElementException) {
                    throw error
                }
                // Reached when the version was already stored and the Maybe ended empty.
                version
            }
    }

    /**
     * Returns true when the contact info has not changed. Example: with a cached version of 3, a
     * server value of 4 posts the dialog and returns false, while null, 3 or 2 return true so the
     * Hub check runs.
     */
    private fun checkNewContactChanged(appVersion: AppVersionInfo): Single<Boolean> {
        val cacheVersion = versionRepo.contactVersion
        val contactVersion = appVersion.currentContactVersion
        if (contactVersion != null && contactVersion > cacheVersion) {
            flagShowNewContactDialog.postValue(appVersion)
            return Single.just(false)
        } else {
            return Single.just(true)
        }
    }


    /* Hub update{ */
    /**
     * Check new Hub version
     *
     */
    fun checkNewHubVersion(context: Context) {
        // Runs only the Hub check, outside the start-up chain. Its result is ignored and errors
        // are only logged.
        compositeDisposable.add(
            checkNewHubVersionApi(context)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                    },
                    {
                        Timber.e(it, "Error when checkNewHubVersion")
                    })
        )
    }

    /**
     * Returns false only when it has posted the upgrade dialog. It returns true when apk updates
     * are disabled, a download is running, compareAppVersion of the installed and latest versions
     * is not negative, or any error occurs.
     */
    private fun checkNewHubVersionApi(context: Context): Single<Boolean> {
        if (!EnvironmentHelper.isUpdateAppByApk()) return Single.just(true)
        if (isDownloading.get()) return Single.just(true)
        val currentVersion = CoreDeviceHelper.getVersionName(context)
        Timber.i("currentVersion = $currentVersion")
        return remoteHubRepository.hubVersion(currentVersion).subscribeOn(Schedulers.io())
            .flatMap { remoteVersionInfo ->
                Timber.i("hubVersion = ${remoteVersionInfo}")
                if (compareAppVersion(currentVersion, remoteVersionInfo.latestVersion) < 0) {
                    flagShowUpgradeDialog.postValue(remoteVersionInfo)
                    Single.just(false)
                } else {
                    Single.just(true)
                }
            }
            .onErrorResumeNext { throwable ->
                if (throwable is NoInternetConnection) {
                    Timber.i("skip check new version! reason=no internet")
                } else {
                    Timber.e(throwable, "check for new version failed! ")
                }
                // Every error is swallowed here, so a failed Hub check does not fail the start-up
                // chain.
                return@onErrorResumeNext Single.just(true)
            }
    }

    /**
     * Downloads the Hub apk, decrypts it and posts the decrypted file to [flagRemoteDownloadDone].
     *
     * @param context
     * @param appVersionInfo
     */
    fun remoteDownloadAndInstall(context: Context, appVersionInfo: HubVersionInfo) {
        // Uses "1.0.0" as the version when latestVersion is null. Because subscribeOn sits
        // upstream of doOnSubscribe, the toast and flags in doOnSubscribe run on the thread that
        // calls this method. The rest of the chain runs on io.
        compositeDisposable.add(
            obveroDownloadController.startDownloadHubApk(
                version = appVersionInfo.latestVersion ?: "1.0.0"
            )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    Toast.makeText(
                        context,
                        context.getString(R.string.downloading_msg),
                        Toast.LENGTH_LONG
                    ).show()
                    flagLoading.postValue(true)
                    // Set on subscribe, so a Hub check made during the download returns early.
                    isDownloading.set(true)
                }
                .map { file ->
                    AppNotificationService.notification(
                        context,
                        context.getString(R.string.step_check_hash_file_msg),
                        context.getString(R.string.step_check_hash_file_title)
                    )
                    // Needs the hash from the version info, and the !! throws if it is absent.
                    // Each progress callback updates the same notification with the current
                    // progress.
                    val decryptedApk = AESHelper.decryptFileApk(
                        fileDataSource,
                        file,
                        appVersionInfo.hash!!
                    ) { progress ->
                        AppNotificationService.notification(
                            context,
                            context.getString(R.string.step_check_hash_file_msg),
                            context.getString(R.string.step_check_hash_file_title),
                            progress
                        )
                    }
                    // Reached only when decryption returns. On failure the notification is not
                    // cancelled here.
                    AppNotificationService.cancelNotification(context)
                    decryptedApk
                }
                .doFinally {
                    // doFinally clears both flags on success, on error and on dispose, so another
                    // download can start afterwards.
                    flagLoading.postValue(false)
                    isDownloading.set(false)
                }.subscribe(
                    {
                        /**
                         * so at the end of this chain, we must inform the activity caller about
                         * the decrypted apk.
                         */
                        flagRemoteDownloadDone.postValue(it)
                    },
                    {
                        // This error gets its own toast. The error callback runs on the io thread,
                        // so the toast is posted to the main looper.
                        if (it is DuplicatedRequestException) {
                            Handler(Looper.getMainLooper()).post {
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.still_downloading_msg),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } else {
                            // Every other download or decryption error is only logged.
                            Timber.tag("LDEV").e(it, "decrypting file failed")
                        }
                    }))

    }
    /* } */

    fun setContactVersion(ver: Int) {
        // Once the shown contact version is stored, checkNewContactChanged stops posting the
        // dialog for that version.
        versionRepo.setContactVersion(ver)
    }

    /**
     * Runs on the computation scheduler. A failure is only logged; because isNeedMigrate is asked
     * again on every start, the migration is retried on the next start.
     */
    private fun checkRunMigrations() {
        if (!migrationManager.isNeedMigrate()) return

        compositeDisposable.add(
            migrationManager
                .doMigration()
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe { flagLoading.postValue(true) }
                .doFinally { flagLoading.postValue(false) }
                .subscribe(
                    {
                        Timber.i("Migration successful")
                    },
                    {
                        Timber.e(it, "Migration failed. retry strategy=on_next_start")
                    })
        )
    }

    /**
     * Sets up the active device, if it is available over Bluetooth, so that its data is synced.
     */
    private fun syncDeviceData(context: Context) {
        // Runs only when user info is ready. The active device is loaded, checked for Bluetooth
        // availability, built by DeviceFactory, and then its setup Completable runs.
        if (userAuth.isUserInfoReady()) {
            compositeDisposable.add(
                Single.just(1)
                    .subscribeOn(Schedulers.computation())
                    .flatMap { repository.activeDevice }
                    .filter {
                        // When the device is not available, this throws instead of returning
                        // false, so the subscriber sees EmptyResultSetException rather than a
                        // quiet empty result.
                        val available = BluetoothState.isAvailable(it.hwid)
                        if (!available) {
                            throw EmptyResultSetException("Sync device data: no valid device found")
                        }
                        available
                    }
                    .map { DeviceFactory.create(context, it.model, it.hwid)!! }
                    .flatMapSingle { it.setup().toSingleDefault(true) }
                    .subscribe({
                        Timber.i("sync device data successful")
                    }, {
                        // The first four error types are logged at debug level only; every other
                        // error is logged as an error.
                        if (it is BondingFailedException) {
                            Timber.d("Sync device data failed because bonding not success!")
                        } else if (it is EmptyResultSetException) {
                            Timber.d("sync device data: no valid device found")
                        } else if (it is BleError) {
                            Timber.d("sync device data caused by BleError: ${it.message}")
                        } else if (it is NoSuchElementException) {
                            Timber.d("sync device data caused by NoSuchElementException: ${it.message}")
                        } else {
                            Timber.e("Sync device data failed! cause=${it.message}")
                        }
                    })
            )
        }
    }

    /**
     * Sets isConsentSyncing while the server call runs. doOnEvent clears it on both success and
     * error. Errors are dropped without posting anything.
     */
    private fun syncConsentFormStatus() {
        compositeDisposable.add(
            loginRepository.syncConsentStatus()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { isConsentSyncing.set(true) }
                .doOnEvent { t1, t2 -> isConsentSyncing.set(false) }
                .map { UserAuth.ConsentStatus.fromConsentResponse(it) }
                .subscribe({
                    flagConsentFormStatus.postValue(it)
                }, {

                })
        )
    }

    /**
     * Returns at once while a sync is running, and before the first sync has ended, because the
     * flag starts true. Otherwise it posts the stored status without calling the server.
     */
    fun checkConsentFormStatus() {
        if (isConsentSyncing.get()) return
        compositeDisposable.add(
            loginRepository.getConsentStatus()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    flagConsentFormStatus.postValue(it)
                }, {

                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every chain still running. A running download then passes through its doFinally
        // and clears isDownloading.
        compositeDisposable.clear()
    }
    /**
     * Does nothing when no user is logged in. If registering the device returns false, it is
     * stored as pending instead. In both cases the readings are logged afterwards, while an error
     * in either step skips the logging.
     */
    fun addFreeStyleDeviceAndData(healthDevice: HealthDevice, reportData: ReportData) {
        if (!userAuth.isUserLogin())
            return
        compositeDisposable.add(
            repository.addNewFreestyleDevice(healthDevice)
                .subscribeOn(Schedulers.io())
                .flatMap { isSuccess ->
                    if (isSuccess)
                        Single.just(true)
                    else
                        repository.insertPendingDevice(healthDevice).toSingleDefault(false)
                }
                .ignoreElement()
                .doOnComplete {
                    // Runs on the io thread from doOnComplete. It repeats the login check and adds
                    // its own chain.
                    logFreeStyleData(
                        healthDevice,
                        reportData
                    )
                }
                .subscribe(
                    {
                        DLog.i(
                            "LDEV",
                            "registerNewFreeStyleDevice finish"
                        )
                    },
                    {
                        DLog.wc(
                            "LDEV",
                            "registerNewFreeStyleDevice Has ERROR", it
                        )
                    })
        )

    }

    /**
     * Builds one log per reading. The reading's own time fills the start, end, session and
     * measure times, while the sent date is the moment of import.
     */
    fun logFreeStyleData(healthDevice: HealthDevice, reportData: ReportData) {
        // Example: a reading whose timestamp converts to 1000 ms gives startTime, endTime,
        // sessionId and measureTime all equal to 1000, with sequence 0.
        if (!userAuth.isUserLogin())
            return
        val hwIdentifier = healthDevice.hwIdentifier
        val listLog = mutableListOf<LocalPatientLog>()
        val data = reportData.readings
        data.forEach {
            // The timestamp is parsed as ISO 8601 and turned into epoch milliseconds.
            val time =
                DateTimeHelper.convert8601ToCalendar(it.timestamp).timeInMillis
            val patientLog = PatientLog(
                userId = userAuth.userId()!!,
                hwId = hwIdentifier,
                deviceId = reportData.deviceId,
                deviceModel = "glucof",
                sentDate = System.currentTimeMillis(),
                utcOffset = timeZone(),
                rpmPlatform = PlatformCode.MOBILE,
                inputType = InputType.MANUAL,
                startTime = time,
                endTime = time,
                sessionId = time,
                sequence = 0L,
                measureTime = time,
                companyId = userAuth.clinicId()
            ).apply {
                // A zero-length interval at the reading time; only its time field is passed on to
                // createGlucose.
                val effTimeFrame =
                    EffectiveTimeFrame(
                        time,
                        timeInterval = TimeInterval(
                            time,
                            time
                        )
                    )
                bloodGlucose =
                    RecordBuilder.createGlucose(
                        it.glucose,
                        effTimeFrame.time
                    )
            }
            // Logs are only collected in this loop; nothing is stored until all readings are
            // built.
            listLog.add(LocalPatientLog(patientLog))
        }
        // Stores each log in turn. The success flag is posted only after all stores complete. A
        // failure skips the flag, is only logged, and leaves already stored logs in place.
        compositeDisposable.add(
            Observable.fromIterable(listLog)
                .subscribeOn(Schedulers.io())
                .flatMapSingle {
                    // Each store is subscribed on io through storePatientLog.
                    storePatientLog(it)
                }
                .ignoreElements()
                .doOnComplete {flagSyncFreeStyleSuccess.postValue(true)}
                .subscribe({}, {
                    Timber.tag("LDEV")
                        .i("error $it")
                })
        )

    }

    private fun storePatientLog(localPatientLog: LocalPatientLog): Single<Long> {
        // The emitted Long is discarded by the caller's ignoreElements.
        return vsRepository.addMeasureRecord(localPatientLog).subscribeOn(Schedulers.io())
    }

}
