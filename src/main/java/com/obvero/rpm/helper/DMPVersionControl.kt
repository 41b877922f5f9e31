/*
 * Keeps a user's DMP data on the device in step with the server. It compares the config version
 * cached in shared preferences with the cloud version, and when they differ it downloads the raw
 * DMP setting JSON, stores it, prunes old DMPs and advance folders, and then downloads locale
 * files and session media per media profile. Public entry points return Completables that chain
 * these steps lazily through Completable.defer, so work starts only on subscription, and several
 * steps turn errors into completion so one failed piece does not stop the rest. Each chain adds
 * its subscription to one CompositeDisposable, which clearThread and clearWhenLogout clear, and
 * the last percent shown in the download notification is kept in an AtomicInteger.
 */
package com.obvero.rpm.helper

import android.content.Context
import com.obvero.core.data.api.response.DmpConfigVersionInfo
import com.obvero.core.data.api.response.DmpSetting
import com.obvero.core.data.local.db.adapter.DmpAdapter
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAndProfileInfo
import com.obvero.core.data.local.db.entity.DmpSessionRecord
import com.obvero.core.data.local.db.entity.DmpSessionVersionRecord
import com.obvero.core.data.local.db.models.DownloadCategory
import com.obvero.core.data.local.db.models.DownloadState
import com.obvero.core.data.local.db.repo.DownloadRecordRepository
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.core.helper.DLog
import com.obvero.core.helper.FileUtils
import com.obvero.jssurvey.help.DmpAdvanceHelpers
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.data.repository.RemoteDmpRepository
import com.obvero.rpm.services.AppNotificationService
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService
import com.obvero.rpm.worker.DmpPollingWorker
import com.obvero.rpm.worker.ScheduleWorker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.roundToInt

@Deprecated("Use DMPVersionManager instead")
@Singleton
class DMPVersionControl @Inject constructor(
    @ApplicationContext internal val context: Context,
    private val sharedPref: SharedPrefs,
    private val remoteDmpRepository: RemoteDmpRepository,
    private val dmpUserRepository: DmpUserRepository,
    private val localReminderRepo: LocalReminderRepository,
    internal val userAuth: UserAuth,
    private val downloadRecordRepo: DownloadRecordRepository,
    internal val obveroDownloadController: ObveroDownloadController,
    private val cacheDmpService: CacheDmpService
) {

    /**
     * Collects the disposables of the chains built here, each added through doOnSubscribe, so
     * clearThread can dispose of all running chains at once; after clear the container still
     * accepts new subscriptions.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Last percent shown in the download notification; progress updates with the same value are
     * skipped. It starts at 0 and clearThread does not reset it.
     */
    private val atomicPercentDownload = AtomicInteger(0)

    /**
     * Disposes every chain registered in compositeDisposable, then asks the download controller to
     * clear its own download work.
     */
    fun clearThread() {
        compositeDisposable.clear()
        // Dung xong goi vao day
        obveroDownloadController.clearDownloadThread()
    }

    /**
     * Cancels both polling workers first so no scheduled job starts a fetch while local data is
     * wiped. Removing the cached config version makes the next run fall back to 1.0.0 and treat
     * the cloud version as new.
     */
    fun clearWhenLogout() {
        DmpPollingWorker.cleanTask(context)
        ScheduleWorker.cleanTask(context)
        clearThread()
        sharedPref.remove("_current_config_new_version")
        // These three resets run fire-and-forget on the io scheduler and are not added to
        // compositeDisposable, so the clearThread call above does not cancel them.
        downloadRecordRepo.resetDownloadInfo()
            .subscribeOn(Schedulers.io())
            .subscribe()
        dmpUserRepository.emptyDb().subscribeOn(Schedulers.io()).subscribe()
        localReminderRepo.clearDmpReminderKeepIds(arrayListOf())
            .subscribeOn(Schedulers.io())
            .subscribe()
    }


    /**
     * Runs only the media step for DMPs already stored locally, without asking the server for a
     * newer config.
     */
    fun loadDmpMaterialIfNeed(): Completable {
        return checkAndDownloadMaterialIfNeed()
            .doOnSubscribe(compositeDisposable::add)
    }

    /**
     * Full refresh: config version check and download, then either polling setup when
     * silentBackground is true or an immediate material download.
     */
    fun loadDmpAndSetupNotification(
        shouldShowNewsChanged: Boolean,
        silentBackground: Boolean,
        forceUpdate: Boolean
    ): Completable {
        return prepareAndLoadDmpIfNeed(shouldShowNewsChanged, silentBackground, forceUpdate)
            .doOnSubscribe(compositeDisposable::add)
    }

    /**
     * Fetches all session versions, then the patient's current sessions. A failure in either is
     * logged and turned into completion, so the second request still runs after the first fails
     * and these calls never make the returned Completable fail.
     */
    fun fetchCurrentSessionInfo(): Completable {
        DLog.ic("DMPVersion", "fetchAllSessionVersions Start")
        return remoteDmpRepository.fetchAllSessionVersions()
            .subscribeOn(Schedulers.io())
            .doOnError(FetchAllSessionVersionsErrorLogger)
            .onErrorComplete()
            .andThen(
                Completable.defer {
                    remoteDmpRepository.getPatientDmpCurrentSessions()
                        .doOnError(PatientDmpSessionsErrorLogger)
                        .onErrorComplete()
                }
            )
            .doOnSubscribe(compositeDisposable::add)
    }

    /**
     * Returns the version of the last fully stored config, or 1.0.0 when none is saved, e.g. right
     * after clearWhenLogout removed the key.
     */
    private fun getCurrentDmpConfigVersion(): String {
        return sharedPref.getString("_current_config_new_version", "1.0.0")
            ?: "1.0.0"
    }

    private fun prepareAndLoadDmpIfNeed(
        shouldShowNewsChanged: Boolean,
        silentBackground: Boolean = false,
        forceUpdate: Boolean = false
    ): Completable {
        // Read once when the chain is built, not at subscription, so every subscription compares
        // against this value.
        val cachedConfigVersion = getCurrentDmpConfigVersion()
        // Starting from an empty Completable on the io scheduler moves the deferred steps below
        // off the caller's thread, and the advance folder is created before any setting is
        // written.
        return Completable.complete()
            .subscribeOn(Schedulers.io())
            .andThen(Completable.defer { initFolder() })
            .andThen(
                Completable.defer {
                    // Asks the server for version info relative to the cached version and hands
                    // the result, with shouldShowNewsChanged and forceUpdate, to
                    // ConfigLoadAndFetchSessions; silentBackground only affects the step after it.
                    remoteDmpRepository.dmpSettingVersion(cachedConfigVersion)
                        .flatMapCompletable(
                            ConfigLoadAndFetchSessions(
                                this,
                                shouldShowNewsChanged,
                                forceUpdate
                            )
                        )
                }
            )
            .andThen(
                Completable.defer {
                    // In silent mode no media is downloaded now; polling and scheduled work are
                    // set up and this step completes at once. Otherwise the returned Completable
                    // completes only after the media download finishes.
                    if (silentBackground) {
                        DmpPollingWorker.setupPollingFetchDmp(
                            context,
                            true
                        )
                        ScheduleWorker.setupPolling(context)
                        Completable.complete()
                    } else {
                        checkAndDownloadMaterialIfNeed()
                    }
                }
            )
            .doOnSubscribe(compositeDisposable::add)
    }

    /**
     * The reminder setup gets a changed flag that is true only when news may be shown and the
     * cloud version differs from the cached one; e.g. cached 1.0.0 and cloud 1.0.1 with
     * shouldShowNewsChanged true give true, equal versions give false.
     */
    private fun setupNotificationReminderIfNeed(
        shouldShowNewsChanged: Boolean,
        cloudVersion: String?,
        cachedConfigVersion: String?
    ): Completable {
        return DMPRemoteNotificationControl.prepareDmpReminderIfNeed(
            context,
            dmpUserRepository,
            localReminderRepo,
            userAuth.userId(),
            shouldShowNewsChanged && (cloudVersion != cachedConfigVersion)
        )
            .doOnSubscribe(compositeDisposable::add)
    }

    /**
     * Downloads the raw setting only when forced or when the cloud version differs from the cached
     * one. Steps run in order: database store, file write, reminder setup, and only then the new
     * version is saved; any error in the chain ends it with completion.
     */
    internal fun downloadAndStoreFileConfig(
        shouldShowNewsChanged: Boolean,
        configVersionInfo: DmpConfigVersionInfo,
        forceUpdate: Boolean = false
    ): Completable {
        val cachedConfigVersion = sharedPref.getString("_current_config_new_version", "1.0.0")
        if (forceUpdate || cachedConfigVersion != configVersionInfo.cloudVersion) {
            DLog.ic(
                "DMPVersion",
                "downloadAndStoreFileConfig Start download by cloudVersion= ${configVersionInfo.cloudVersion}"
            )
            return remoteDmpRepository.getRawDmpSetting()
                .subscribeOn(Schedulers.io())
                .flatMapCompletable { responseText ->
                    val responseBodyText = responseText.string()
                    storeDmpSetting(responseBodyText)
                        .andThen(
                            Completable.defer {
                                storeDmpSettingToFile(
                                    responseBodyText,
                                    configVersionInfo.cloudVersion!!
                                )
                                    .ignoreElement()
                            }
                        )
                        .andThen(
                            Completable.defer {
                                setupNotificationReminderIfNeed(
                                    shouldShowNewsChanged,
                                    configVersionInfo.cloudVersion,
                                    cachedConfigVersion
                                )
                            }
                        )
                        .doOnComplete {
                            // Saving the version last means an earlier failure leaves the old
                            // version cached, so the next call sees a mismatch and downloads
                            // again.
                            sharedPref.put("_current_config_new_version", configVersionInfo.cloudVersion!!)
                        }

                }
                .onErrorComplete()
                .doOnSubscribe(compositeDisposable::add)
        } else {
            DLog.ic(
                "DMPVersion",
                "downloadAndStoreFileConfig SKIP cloudVersion ${configVersionInfo.cloudVersion}"
            )
            return Completable.complete()
        }
    }

    /**
     * Parses the JSON array of settings, removes local DMPs not named by the new ids and keys,
     * stores each setting, downloads locales for every stored DMP of the user, then cleans the
     * advance folder. Only errors from removeOldDmps are turned into completion; later errors are
     * logged and passed on.
     */
    private fun storeDmpSetting(dmpDataText: String): Completable {
        val typeListOfDmpSetting = object : TypeToken<List<DmpSetting>>() {}.type
        val listRecord = Gson().fromJson<List<DmpSetting>>(dmpDataText, typeListOfDmpSetting)
        // Settings without an id or key are left out of the keep lists; e.g. ids a, b, c with keys
        // k1, null, k3 give ids [a, b, c] and keys [k1, k3].
        val allDmpId = mutableListOf<String>()
        listRecord.forEach {
            it.dmpId?.let { dmpId -> allDmpId.add(dmpId) }
        }
        val allDmpKey = mutableListOf<String>()
        listRecord.forEach {
            it.key?.let { key -> allDmpKey.add(key) }
        }
        allDmpKey.forEach {
            DLog.ic("DMPVersion", "storeDmpSetting keepKeys $it")
        }
        return dmpUserRepository.removeOldDmps(userAuth.userId(), allDmpId, allDmpKey)
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .andThen(
                Completable.defer {
                    // Each setting goes through DmpSettingToCompletable; flatMapCompletable merges
                    // them with no concurrency limit, and this step completes when all are done.
                    Observable.fromIterable(listRecord)
                        .flatMapCompletable(DmpSettingToCompletable(this))
                }
            )
            .andThen(
                Completable.defer {
                    // Without a logged-in user the locale step is skipped.
                    val userId = userAuth.userId() ?: return@defer Completable.complete()
                    // Reads the stored DMPs back after the writes above, so locale downloads see
                    // the new settings.
                    dmpUserRepository.getDmpWithSessionAndProfileInfo(userId)
                        .flatMap(DownloadAllLocaleMapper(this))
                        .ignoreElement()
                }
            )
            .andThen(
                Completable.defer {
                    // The advance folder cleanup runs last, after locale downloads, with the kept
                    // keys passed in.
                    FileUtils.deleteChildFoldersRecursive(DmpAdvanceHelpers.getAdvanceFolder(context), allDmpKey)
                    Completable.complete()
                }
            )
            .doOnError { DLog.ic("DMPVersion", "storeDmpSetting error ${it.message}") }
            .doOnSubscribe(compositeDisposable::add)
    }

    /**
     * Writes the text on the io scheduler through DmpSettingFileWriter with the given version.
     * Empty text yields a failure Result instead of an error, so the caller's ignoreElement
     * completes in both cases.
     */
    private fun storeDmpSettingToFile(
        dmpDataText: String,
        dmpVersion: String
    ): Single<Result<File>> {
        return if (dmpDataText.isNotEmpty()) {
            Single.just(dmpDataText)
                .subscribeOn(Schedulers.io())
                .map(DmpSettingFileWriter(dmpDataText, this, dmpVersion))
                .doOnSubscribe(compositeDisposable::add)

        } else {
            Single.just(Result.failure(Exception("Data is empty!")))
        }
    }

    /**
     * Before the store starts, the DMP's cached profile choice is checked against the template's
     * media profiles, so later steps read a valid current profile. A null key becomes an empty
     * string and null profiles an empty list, and an empty list leaves the cache unchanged.
     */
    internal fun storeDmpSetting(dmpSetting: DmpSetting): Completable {
        return dmpUserRepository.storeOrUpdate(dmpSetting)
            .doOnSubscribe {
                checkDefaultProfile(
                    dmpSetting.key ?: "",
                    dmpSetting.dmpTemplate?.mediaProfiles ?: mutableListOf()
                )
                compositeDisposable.add(it)
            }

    }

    /**
     * Completes without work when profiles, key or template version are missing. The profiles list
     * only gates the call; the profiles actually handled come from the cache service's
     * downloadable list for the key and run merged in parallel.
     */
    private fun downloadLocaleIfNeed(
        key: String?,
        dmpTemplateVersion: String?,
        profiles: List<DmpMediaProfile>
    ): Completable {
        DLog.ic("DMPVersion", "downloadLocaleIfNeed $key - START")
        if (profiles.isEmpty()) {
            return Completable.complete()
        }
        if (key == null) {
            return Completable.complete()
        }

        if (dmpTemplateVersion == null) {
            return Completable.complete()
        }


        return Observable.fromIterable(getDmpDownloadableProfiles(key))
            .flatMapCompletable {
                downloadLocaleViaProfileIfNeed(
                    key,
                    dmpTemplateVersion,
                    it
                )

            }
            .doOnSubscribe(compositeDisposable::add)
    }

    /**
     * Finds or creates a download record for the locale URL, lets LocaleFileNeedsDownload decide
     * from the record and destination file, then passes that decision to
     * DownloadLocaleAfterDecision. Errors are logged and completed, so one failing profile does
     * not stop the others.
     */
    private fun downloadLocaleViaProfileIfNeed(
        key: String?,
        dmpTemplateVersion: String?,
        profile: DmpMediaProfile
    ): Completable {

        DLog.ic("DMPVersion", "downloadLocaleViaProfileIfNeed $key ${profile.profileName} - START")
        if (key == null) {
            return Completable.complete()
        }

        if (dmpTemplateVersion == null) {
            return Completable.complete()
        }

        // With no user id no download record can be made, so the profile is skipped.
        val userId = userAuth.userId() ?: return Completable.complete()
        val profileId = profile.profileId

        val localeMultipleFolder = DmpAdvanceHelpers.getLocaleFolder(context, key, profileId)
        val destinationFile = DmpAdvanceHelpers.getLocaleFile(
            context,
            key,
            dmpTemplateVersion,
            profileId
        )
        // The same URL text is used for the record and the download step; e.g. key k, profile p,
        // version 2 give v1/dmp-template/list-locale-data?key=k&profileId=p&templateVersion=2.
        val url = "v1/dmp-template/list-locale-data?key=$key&profileId=$profileId&templateVersion=$dmpTemplateVersion"
        return downloadRecordRepo.getOrCreateDownloadRecord(
            userId,
            url,
            DownloadCategory.DMP_LOCALE,
            dmpTemplateVersion,
            profile.language,
            null,
            key
        )
            .map(LocaleFileNeedsDownload(key, destinationFile))
            .flatMapCompletable(
                DownloadLocaleAfterDecision(
                    key,
                    localeMultipleFolder,
                    this,
                    profileId,
                    dmpTemplateVersion,
                    url
                )
            )
            .onErrorComplete(
                LogLocaleDownloadError(key, profile)
            )
            .doOnSubscribe(compositeDisposable::add)

    }

    /**
     * Loads the user's stored DMPs, waits for all locale downloads, lets MediaDownloadZip turn the
     * list into download items, and downloads them with at most MY_CONCURRENCE at once.
     * onErrorComplete sits before doOnComplete, so the progress notification is refreshed after
     * success and after a swallowed error alike; with no user nothing runs.
     */
    private fun checkAndDownloadMaterialIfNeed(): Completable {
        DLog.ic("DMPVersion", "checkAndDownloadMaterialIfNeed START")
        val ownerId = userAuth.userId() ?: return Completable.complete()
        return dmpUserRepository.getDmpWithSessionAndProfileInfo(ownerId)
            .subscribeOn(Schedulers.io())

            // Đảm bảo Locale tải xong
            .flatMap { listDmp ->
                downloadAllLocaleOf(listDmp)
                    .flatMap(MediaDownloadZip(this, listDmp))
            }

            // Download dữ liệu
            .flatMapObservable { downloadSourceInfoList ->
                val uniqueItem = HashSet<String>()
                // Keeps the first item for each distinctKey and drops later ones, so one file is
                // not downloaded twice; e.g. keys a, b, a give items for a and b in that order.
                val duplicatedList = arrayListOf<DownloadItem>()
                downloadSourceInfoList.forEach {
                    if (uniqueItem.add(it.distinctKey)) {
                        duplicatedList.add(it)
                    }
                }
                Observable.fromIterable(duplicatedList)
                    .flatMap(
                        DownloadMediaIfNeedFunction(this),
                        MY_CONCURRENCE)
            }
            .ignoreElements()
            .onErrorComplete()

            .doOnComplete {
                showTotalNotificationAboutDownloadProgress()
            }
            .doOnSubscribe(compositeDisposable::add)
            .doOnSubscribe(compositeDisposable::add)
    }


    /**
     * Fans out over the profiles. An empty list emits one failure Result instead of an error,
     * which reaches the caller's mapping along with real items.
     */
    private fun multipleThreadDownloadSession(
        dmp: DmpHeadWithSessionAndProfileInfo,
        profiles: List<DmpMediaProfile>
    ): Observable<Result<DownloadItem>> {
        if (profiles.isEmpty()) {
            return Observable.just(Result.failure(Exception("Profile is null")))
        }
        return Observable.fromIterable(profiles)
            .flatMap {
                multipleThreadDownloadSession(dmp, it)
            }
            .doOnSubscribe(compositeDisposable::add)
    }


    /**
     * First re-checks the cached profile choice against the DMP's stored profiles, then downloads
     * each session in the order sortPriorityDownloadSession returns, each subscribed on io.
     * flatMap merges the results, so output order can differ from that sorted order.
     */
    private fun multipleThreadDownloadSession(
        dmp: DmpHeadWithSessionAndProfileInfo,
        profile: DmpMediaProfile
    ): Observable<Result<DownloadItem>> {
        checkDefaultProfile(dmp.dmpKey, DmpAdapter.dmToDmpMediaProfile(dmp.profiles))
        return Observable.fromIterable(
            remoteDmpRepository.sortPriorityDownloadSession(dmp)
        )
            .flatMap {
                downloadMediaSession(dmp, it, profile)
                    .subscribeOn(Schedulers.io())
            }
            .doOnSubscribe(compositeDisposable::add)

    }

    private fun downloadMediaSession(
        dmp: DmpHeadWithSessionAndProfileInfo,
        session: DmpSessionRecord,
        profile: DmpMediaProfile
    ): Observable<Result<DownloadItem>> {
        // Looks up the stored session version for this profile; DownloadItemFromSession turns that
        // Result into download item Results.
        return getSessionVersion(session.sid, profile.profileId)
            .flatMapObservable(
                DownloadItemFromSession(
                    dmp,
                    session,
                    profile
                )
            )
            .doOnSubscribe(compositeDisposable::add)
    }

    private fun getSessionVersion(
        sid: String,
        profileId: String
    ): Single<Result<DmpSessionVersionRecord>> {
        return dmpUserRepository.getSessionVersion(sid, profileId)
            .doOnSubscribe(compositeDisposable::add)
    }


    /**
     * Reads overall session counts and updates one notification. Percent is downloaded over total
     * times 100, rounded and capped at 100; e.g. 7 of 9 gives 77.78, shown as 78 %. A total of
     * zero or less shows Calculating... with no progress value, and 100 cancels the notification.
     */
    internal fun showTotalNotificationAboutDownloadProgress() {
        val userId = userAuth.userId() ?: return
        dmpUserRepository.getDownloadStatus(userId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                val total = it.totalSession
                val totalDownloaded = it.totalDownloadedSession

                val percent = if (total <= 0) {
                    null
                } else {
                    (totalDownloaded / total.toFloat() * 100).roundToInt()
                        .let { if (it > 100) 100 else it }
                }


                val title = percent?.let {
                    "$it %"
                } ?: "Calculating..."

                if (percent == null || percent != 100) {
                    if (percent == null) {
                        AppNotificationService.notification(context, AppNotificationService.GENERAL_DOWNLOAD_DMP_ID, title, "DMP assets are downloading")
                    } else {
                        // A percent equal to the last one shown is skipped, so repeated checks do
                        // not re-post an identical notification.
                        if (atomicPercentDownload.get() == percent) {
                            return@doOnSuccess
                        }
                        atomicPercentDownload.set(percent)
                        // Cập nhật thông báo tải nội dung
                        AppNotificationService.notification(context, AppNotificationService.GENERAL_DOWNLOAD_DMP_ID, title, "DMP assets are downloading", percent)
                    }
                } else {
                    AppNotificationService.cancelNotification(context, AppNotificationService.GENERAL_DOWNLOAD_DMP_ID)
                }
            }
            .subscribe()
            .let(compositeDisposable::add)
    }


    /**
     * Persists a file's progress and state; failures complete quietly and the Single's value is
     * discarded.
     */
    internal fun updateDownloadRecord(fileName: String, percent: Int, state: DownloadState): Completable {
        return downloadRecordRepo.updateProgress(fileName, percent, state)
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .ignoreElement()
            .doOnSubscribe(compositeDisposable::add)

    }

    /**
     * Creates the advance folder when it is missing; inside a defer this happens at subscription
     * time on the caller's scheduler.
     */
    private fun initFolder(): Completable {
        val file = DmpAdvanceHelpers.getAdvanceFolder(context)
        if (!file.exists()) {
            file.mkdirs()
        }
        return Completable.complete()
            .doOnSubscribe(compositeDisposable::add)
    }

    /**
     * Keeps a valid cached profile per DMP: when none is cached, the default profile, or else the
     * first one, is cached. An empty profiles list leaves the cache as it is.
     */
    private fun checkDefaultProfile(
        key: String,
        profiles: List<DmpMediaProfile>
    ) {
        val currentDmpProfile = getCurrentDmpProfile(key)
        if (currentDmpProfile == null) {
            (profiles.firstOrNull { it.isDefault } ?: profiles.firstOrNull())?.let {
                cacheDmpProfileOf(
                    key,
                    it
                )
            }
        } else {
            // A cached profile that is no longer offered is replaced by the default one, or by the
            // first offered profile if none is marked default.
            if (profiles.firstOrNull { it.profileId == currentDmpProfile.profileId } == null) {
                (profiles.firstOrNull { it.isDefault } ?: profiles.firstOrNull())?.let {
                    cacheDmpProfileOf(
                        key,
                        it
                    )
                }
            }
        }
    }

    private fun getCurrentDmpProfile(dmpKey: String): DmpMediaProfile? {
        return cacheDmpService.getCurrentDmpProfileOf(dmpKey)
    }

    private fun cacheDmpProfileOf(dmpKey: String, profile: DmpMediaProfile) {
        cacheDmpService.cacheDmpProfileOf(dmpKey,  profile)
    }

    /**
     * Profiles the cache service lists as downloadable for this DMP, used for locale downloads.
     */
    private fun getDmpDownloadableProfiles(dmpKey: String): List<DmpMediaProfile> {
        return cacheDmpService.getCurrentDmpDownloadableProfileOf(dmpKey)
    }
    /**
     * The same list without the current profile; with no current profile nothing is filtered out,
     * since no profileId equals null.
     */
    private fun getDmpSecondaryDownloadableProfiles(dmpKey: String): List<DmpMediaProfile> {
        val defaultProfile = getCurrentDmpProfile(dmpKey)
        return cacheDmpService.getCurrentDmpDownloadableProfileOf(dmpKey)
            .filter {it.profileId != defaultProfile?.profileId }
    }


    /**
     * Downloads locales for up to three DMPs at a time and emits each DMP once its locales finish
     * or are skipped, then gathers them into a list on the single scheduler. The list follows
     * completion order, not input order.
     */
    internal fun downloadAllLocaleOf(
        listDmp: List<DmpHeadWithSessionAndProfileInfo>
    ): Single<List<DmpHeadWithSessionAndProfileInfo>> {
        return Observable.fromIterable(listDmp)
            .flatMap(
                {dmp ->
                    val dmpKey = dmp.dmpKey
                    val dmpTemplateVersion = dmp.version
                    val profiles = DmpAdapter.dmToDmpMediaProfile(dmp.profiles)
                    downloadLocaleIfNeed(
                        dmpKey,
                        dmpTemplateVersion,
                        profiles
                    )
                        .subscribeOn(Schedulers.io())
                        .toSingleDefault(dmp)
                        .toObservable()
                },
                MY_CONCURRENCE
            )
            .observeOn(Schedulers.single())
            .toList()
            .doOnSubscribe(
                compositeDisposable::add
            )
    }

    /**
     * Every session of each DMP for its current profile only; a DMP with no current profile adds a
     * failure Result, and AllSessionDownloadItems maps the collected Results.
     */
    internal fun getMediaDownloadInfoAllSessionOfCurrentProfile(
        listDmp: List<DmpHeadWithSessionAndProfileInfo>
    ): Single<List<DownloadItem>> {
        return Observable.fromIterable(listDmp)
            .flatMap { dmp ->

                val currentDmpProfile = getCurrentDmpProfile(dmp.dmpKey)
                    ?: return@flatMap Observable.just(Result.failure<DownloadItem>(Throwable("Current profile is empty!")))

                return@flatMap multipleThreadDownloadSession(
                    dmp,
                    arrayListOf(currentDmpProfile)
                )
            }
            .toList()
            .map(AllSessionDownloadItems)
            .doOnSubscribe(
                compositeDisposable::add
            )
    }

    /**
     * Only the next session per DMP: the cache service's next session, else the first stored
     * session. A DMP with no current profile or no session adds a failure Result.
     */
    internal fun getMediaDownloadInfoOfCurrentProfile(
        listDmp: List<DmpHeadWithSessionAndProfileInfo>
    ): Single<List<DownloadItem>> {

        return Observable.fromIterable(listDmp)
            .flatMap { dmp ->

                val currentDmpProfile = getCurrentDmpProfile(dmp.dmpKey)
                    ?: return@flatMap Observable.just(Result.failure<DownloadItem>(Throwable("Current profile is empty!")))

                val nextSession =cacheDmpService.checkNextSession(dmp)
                    ?: dmp.sessions.firstOrNull()
                    ?: return@flatMap Observable.just(Result.failure<DownloadItem>(Throwable("No Session Info")))

                return@flatMap downloadMediaSession(
                    dmp,
                    nextSession,
                    currentDmpProfile
                )
            }
            .toList()
            .map(CurrentProfileDownloadItems)
            .doOnSubscribe(
                compositeDisposable::add
            )
    }

    /**
     * All sessions for each downloadable profile other than the current one; a DMP with no such
     * profile adds a failure Result.
     */
    internal fun downloadAllSessionOfSecondaryProfiles(
        listDmp: List<DmpHeadWithSessionAndProfileInfo>
    ): Single<List<DownloadItem>> {
        return Observable.fromIterable(listDmp)
            .flatMap { dmp ->
                val profiles = getDmpSecondaryDownloadableProfiles(dmp.dmpKey)
                return@flatMap multipleThreadDownloadSession(
                    dmp,
                    profiles
                )
            }
            .toList()
            .map(SecondaryProfileDownloadItems)
            .doOnSubscribe(
                compositeDisposable::add
            )
    }
    /**
     * TAG matches the log tag used above; MY_CONCURRENCE caps parallel flatMap work for locale and
     * media downloads.
     */
    companion object {
        const val TAG = "DMPVersion"
        const val MY_CONCURRENCE = 3
    }
}
