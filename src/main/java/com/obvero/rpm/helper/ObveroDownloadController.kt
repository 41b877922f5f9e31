/*
 * Downloads DMP session media zips, locale JSON and hub APKs through two endpoints. Each response
 * body is streamed into a timestamped temp file, and progress is recorded in
 * DownloadRecordRepository under a request URL string. For media, downloadMediaIfNeed reads the
 * stored record to decide whether to fetch. startDownloadMedia then gets a signed URL and saves
 * the zip, and unzipAndClean replaces the session folder. Every subscription goes into one
 * CompositeDisposable, so clearDownloadThread cancels all in-flight work together. Most failures
 * travel as failure Results inside a successful Single rather than as Rx errors.
 */
package com.obvero.rpm.helper

import android.content.Context
import com.obvero.core.data.api.DownloadEndpoint
import com.obvero.core.data.local.db.models.DownloadCategory
import com.obvero.core.data.local.db.models.DownloadState
import com.obvero.core.data.local.db.repo.DownloadRecordRepository
import com.obvero.core.data.local.file.FileDataSource
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.DLog
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.FileUtils
import com.obvero.core.helper.TimedCache
import com.obvero.jssurvey.help.DmpAdvanceHelpers
import com.obvero.rpm.data.api.DmpDownloadEndpoint
import com.obvero.rpm.services.AppNotificationService
import com.obvero.vpncontrol.PotsService
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.ResponseBody

/**
 * Streams the body into destinationFile in 4 KB chunks and calls back only when the whole
 * percentage changes. Exceptions from reading or writing are not signalled through onError. They
 * delete the file and emit a failure Result, so callers must check isSuccess.
 */
private fun ResponseBody.saveFile(
    destinationFile: File,
    callback: (progress: Int, total: Long, current: Long) -> Unit
): Single<Result<File>> {
    return Single.create { emiter ->
        try {
            DLog.i("DownloadController", "SaveFile ${destinationFile.path} START")
            byteStream().use { inputStream ->
                FileOutputStream(destinationFile).use { output ->
                    val total = contentLength()
                    val buffer = ByteArray(4 * 1024) // or other buffer size
                    var count = 0L
                    var read: Int
                    var currentProgress = 0

                    read = inputStream.read(buffer)
                    while (read >= 0) {
                        // Copying stops once the subscriber disposes. The later onSuccess is then
                        // dropped by the disposed emitter, and the partial file stays on disk.
                        if (emiter.isDisposed) break
                        output.write(buffer, 0x0, read)
                        count += read
                        // This is float division: 1500 of 4000 bytes gives 37.5, truncated to 37.
                        // An unknown length (contentLength -1) yields negative percentages.
                        val progress = (100.0f * count / total).toInt()
                        if (currentProgress != progress) {
                            currentProgress = progress
                            callback(progress, total, count)
                        }
                        // A failed read must return here. Falling through would reach the success
                        // emission after the loop for a file that was just deleted.
                        try {
                            read = inputStream.read(buffer)
                        } catch (e: Exception) {
                            DLog.e("DownloadController", "Read inputStream fail", e)
                            destinationFile.delete()
                            emiter.onSuccess(Result.failure(e))
                            // once something wrong with input stream, we must return exception
                            return@create
                        }
                    }
                }
            }
            DLog.i("DownloadController", "SaveFile ${destinationFile.path} END")
            emiter.onSuccess(Result.success(destinationFile))
        } catch (e: Exception) {
            DLog.e("DownloadController", "Download error for ${destinationFile.path}", e)
            destinationFile.delete()
            emiter.onSuccess(Result.failure(e))
        }
    }
}

class ObveroDownloadController @Inject constructor(
    @ApplicationContext val context: Context,
    private val remoteEndpoint: DownloadEndpoint,
    private val dmpDownloadEndpoint: DmpDownloadEndpoint,
    private val downloadRecordRepo: DownloadRecordRepository,
    private val sharedPref: SharedPrefs,
    private val userAuth: UserAuth,
) {
    val fileDataSource = FileDataSource(context)
    /**
     * Holds every subscription this controller makes. clear disposes them but keeps the container
     * usable for later additions.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {
        const val TAG = "DownloadController"
        const val API_DOWNLOAD_MEDIA = "v1/dmp-template/session-media"
        const val API_DOWNLOAD_LOCALE = "v1/dmp-template/list-locale-data"
        const val API_DOWNLOAD_HUB_APK = "v1/hub/download"

        // One shared MD5 instance. MessageDigest is not thread-safe, so fileName synchronizes on
        // it.
        val md: MessageDigest = MessageDigest.getInstance("MD5")
        // Builds prefix + hex MD5 of the URL + ".fileType", or "_temp.apk" when fileType is null.
        // With prefix "p" and type "zip", this is "p" followed by 32 hex characters and ".zip".
        fun fileName(prefix: String = "", url: String, fileType: String?): String {
            val fileName = synchronized(md) { md.digest(url.toByteArray()) }
                .joinToString("") { "%02x".format(it) } + if (fileType != null) ".$fileType" else "_temp.apk"
            return prefix + fileName
        }

        // Limits hub APK progress notifications to one per second
        private val completedProgress = TimedCache.expiringEvery(1, TimeUnit.SECONDS)
    }

    /**
     * Cancels in-flight downloads, unzips and progress writes started by this controller.
     */
    fun clearDownloadThread() {
        compositeDisposable.clear()
    }

    /**
     * Lets media downloads use metered connections; it is false unless the preference was set.
     */
    private fun isDmpOnMobileData(): Boolean {
        return sharedPref.getBoolean("_dmp_on_mobile_data", false)
    }
    /**
     * Tracks the subscription; the private overload does the connectivity checks and the actual
     * work.
     */
    internal fun startDownloadMedia(info: DownloadItem): Single<Result<File>> {
        return startDownloadMedia(info.sid,info.key,info.profile,info.sVersion).doOnSubscribe { compositeDisposable.add(it) }
    }

    /**
     * Decides from the stored download record whether this item's media must be fetched, downloads
     * it when needed, and then writes a final state to the record. A skip also yields a failure
     * Result, so isSuccess alone does not tell a skip from a failed download.
     */
    fun downloadMediaIfNeed(info: DownloadItem): Single<Result<File>> {
        val sVersion: String = info.sVersion
        val sid: String = info.sid
        val key: String = info.key
        val profileId: String = info.profile.profileId
        val language: String = info.profile.language
        // While the POTS VPN service runs, no record is read or written and the failure Result is
        // emitted at once.
        if (PotsService.isVPNRunning()) {
            return Single.just(Result.failure(Exception("POTS service is running, skip download media file")))
        }
        // This string is the record key. It must stay identical to the one built in
        // startDownloadMedia, because the progress writes made there are keyed by it.
        val requestUrl = "$API_DOWNLOAD_MEDIA?key=$key&sid=$sid&version=$sVersion&profileId=$profileId"
        val sessionVersionFolder: File =
            DmpAdvanceHelpers.getSessionVersionFolder(context, key, profileId, sid, sVersion)
        return downloadRecordRepo.getOrCreateDownloadRecord(
            userAuth.userId(),
            requestUrl,
            DownloadCategory.DMP_MEDIA,
            version = sVersion,
            language = language,
            sid = sid,
            dmpKey = key
        )
            .doOnSubscribe {
                DLog.ic(TAG, "downloadMediaIfNeed $sid - ${info.profile.profileName} START")
                compositeDisposable.add(it)
            }
            .map { record ->
                val hasExistedFiles: Boolean =
                    sessionVersionFolder.exists() && sessionVersionFolder.listFiles()
                        .isNullOrEmpty().not()
                val currentTime = System.currentTimeMillis()
                // A missing timeStart falls back to now, giving a duration of 0, so such an
                // in-progress record is never treated as stuck.
                val timeStart = record.head.timeStart ?: currentTime
                val duration = TimeUnit.MINUTES.convert(currentTime - timeStart, TimeUnit.MILLISECONDS)
                DLog.ic(TAG, "downloadMediaIfNeed $sid -> state:${record.state} timeStart:${record.head.timeStart} - currentTime:$currentTime duration:${duration}")
                // Downloads or unzips running for more than 10 minutes are treated as stuck and restarted
                return@map when (record.state) {
                    // Finished records skip no matter what is on disk. Any other state downloads
                    // only when the version folder is empty.
                    DownloadState.COMPLETED, DownloadState.DOWNLOAD_SUCCESS -> false
                    // The conversion truncates: 11 minutes 30 seconds gives 11 > 10 and downloads
                    // again, while 10 minutes 59 seconds gives 10 and waits.
                    DownloadState.UNZIPPING, DownloadState.DOWNLOAD_IN_PROGRESS -> duration > 10
                    else -> !hasExistedFiles
                }
            }
            .onErrorReturn {
                // If the record lookup or the decision fails, the item is downloaded.
                DLog.wc(TAG, "onErrorReturn downloadMediaIfNeed $sid ERROR ${it.toString()}")
                return@onErrorReturn true
            }
            .flatMap { isNeedDownload ->
                if (!isNeedDownload) {
                    // A skip still marks the record COMPLETED at 100.
                    DLog.i(TAG, "downloadMediaIfNeed $sid - $sVersion SKIP by EXISTED")
                    return@flatMap updateDownloadRecord(
                        requestUrl,
                        100,
                        DownloadState.COMPLETED
                    ).toSingleDefault(Result.failure<File>(Exception("Skip download by existed")))
                }
                else {
                    DLog.ic(TAG, "downloadMediaIfNeed $sid GO TO DOWNLOAD")
                    // Maps the Result to a COMPLETED or FAILED record and passes the Result
                    // through unchanged.
                    return@flatMap startDownloadMedia(info)
                        .flatMap { result ->
                            updateDownloadRecord(
                                requestUrl,
                                if (result.isSuccess) 100 else 0,
                                if (result.isSuccess) DownloadState.COMPLETED else DownloadState.FAILED
                            ).toSingle { result }
                        }
                        .onErrorResumeNext { error ->
                            DLog.wc(TAG, "storeMedia doOnError - $sid", error)
                            // Errors such as no connection, endpoint failures or unzip errors are
                            // recorded as FAILED and then turned into failure Results, so this
                            // method's Single does not error on them.
                            updateDownloadRecord(
                                requestUrl,
                                0,
                                DownloadState.FAILED
                            ).toSingle { Result.failure<File>(error) }
                        }
                }
            }
    }

    /**
     * The connectivity checks and temp file creation happen when this is called, not when the
     * returned Single is subscribed.
     */
    private fun startDownloadMedia(
        sid: String,
        key: String,
        profile: DmpMediaProfile,
        sVersion: String
    ): Single<Result<File>> {
        when {
            !CoreDeviceHelper.hasConnection(context) -> {
                return Single.error(Exception("No connection!"))
            }

            // Without the mobile-data preference, only a free-data connection is accepted.
            !isDmpOnMobileData() && !CoreDeviceHelper.hasConnectionFreeData(context) -> {
                return Single.error(Exception("No free data connection!"))
            }
        }
        val requestUrl = "$API_DOWNLOAD_MEDIA?key=$key&sid=$sid&version=$sVersion&profileId=${profile.profileId}"
        // The temp file is created now, even if the returned Single is never subscribed.
        val tempFile = prepareTempFileForDownLoad(requestUrl, "zip")

        // First gets a signed URL for the zip, then downloads the raw bytes from that URL through
        // the second endpoint.
        return remoteEndpoint.sessionMediaSignedUrl(
            key,
            sid,
            profile.profileId,
            "zip",
            15_000
        )
            .doOnSubscribe { compositeDisposable.add(it) }
            .flatMap { signedResp ->
                dmpDownloadEndpoint.sessionMediaRaw(
                    signedResp.signedUrl
                )
                    .doOnSubscribe {
                        compositeDisposable.add(it)
                    }
            }
            .flatMap { body ->
                return@flatMap body.saveFile(
                    tempFile, { progress, loaded, total ->
                        DLog.i(TAG, "Download $sid progress =$progress $loaded - $total")
                        // Runs on the saving thread. Each percent change starts its own
                        // fire-and-forget record write.
                        updateProgress(
                            requestUrl,
                            progress,
                            DownloadState.DOWNLOAD_IN_PROGRESS
                        )
                    }
                )
                    .doOnSubscribe {
                        // Marks the record as in progress at 0 before any bytes are saved.
                        updateProgress(requestUrl, 0, DownloadState.DOWNLOAD_IN_PROGRESS)
                        compositeDisposable.add(it)
                    }
                    .doOnSuccess {
                        // DOWNLOAD_SUCCESS is written before unzipping; the final COMPLETED comes
                        // from downloadMediaIfNeed.
                        if (it.isSuccess) updateProgress(requestUrl, 100, DownloadState.DOWNLOAD_SUCCESS)
                        else updateProgress(requestUrl, 0, DownloadState.FAILED)
                    }
                    .doOnError {
                        updateProgress(requestUrl, 0, DownloadState.FAILED)
                    }
                    .doOnDispose {
                    }
                    .flatMap { result ->
                        if (result.isSuccess) {
                            val newFile = result.getOrThrow()
                            // A file that vanished after saving becomes an Rx error, which
                            // downloadMediaIfNeed records as FAILED.
                            if (newFile.exists()) {
                                return@flatMap unzipAndClean(
                                    key,
                                    sid,
                                    profile.profileId,
                                    sVersion,
                                    newFile
                                )
                                    .doOnSuccess {
                                        DLog.i(TAG, "storeMedia unzip $sid finish -> completed ")
                                    }
                            } else {
                                return@flatMap Single.error(Throwable("Can not unzipAndClean cause file interrupted!"))
                            }
                        } else {
                            // A failed save passes its failure Result straight through, with no
                            // unzip.
                            return@flatMap Single.just(result)
                        }
                    }
            }.doOnSubscribe {
                compositeDisposable.add(it)
            }
    }

    /**
     * A Completable that swallows repository errors, so a failed record write never fails the
     * download chain. Callers sequence on it with toSingle or toSingleDefault.
     */
    internal fun updateDownloadRecord(
        requestUrl: String,
        progress: Int,
        state: DownloadState
    ) = downloadRecordRepo.updateProgress(requestUrl, progress, state)
        .subscribeOn(Schedulers.io())
        .onErrorComplete()
        .ignoreElement()
        .doOnSubscribe { compositeDisposable.add(it) }

    /**
     * A fire-and-forget write on the io scheduler. Unlike updateDownloadRecord it has no error
     * handler, so write failures go to RxJava's global error handler.
     */
    private fun updateProgress(
        requestUrl: String,
        progress: Int,
        state: DownloadState
    ) {
        downloadRecordRepo.updateProgress(requestUrl, progress, state)
            .subscribeOn(Schedulers.io())
            .subscribe().apply { compositeDisposable.add(this) }
    }

    /** Unzip and Clean */
    internal fun unzipAndClean(
        key: String,
        sid: String,
        profileId: String,
        version: String,
        source: File,
    ): Single<Result<File>> {
        // Deletes the whole session folder, every version included, so only the new version
        // remains afterwards.
        return Single.create { emitter ->
            DLog.i(TAG, "Prepare to unzip $sid START")
            val deleteSession = DmpAdvanceHelpers.getSessionFolder(context, key, profileId, sid)
            if (deleteSession.exists()) {
                FileUtils.deleteRecursive(deleteSession)
            }
            val sessionVersionFolder = DmpAdvanceHelpers
                .getSessionVersionFolder(context, key, profileId, sid, version)

            if (!sessionVersionFolder.exists()) {
                sessionVersionFolder.mkdirs()
            }

            // If the source is missing, this errors after the session folder was already deleted.
            if (!source.exists()) {
                emitter.onError(Throwable("Stop unzip $sid cause file not existed"))
                return@create
            }
            // This removes the version folder created just above, so the unzip below runs only
            // when that deletion succeeded.
            FileUtils.deleteRecursive(sessionVersionFolder)

            if (!sessionVersionFolder.exists()) {
                FileUtils.unzip(source, sessionVersionFolder)
            }
            // The zip is deleted, yet the Result still holds its now-missing path, not the
            // extracted folder.
            FileUtils.deleteRecursive(source)
            emitter.onSuccess(Result.success(source))
        }.doOnSubscribe { compositeDisposable.add(it) }
    }

    /**
     * Unlike the media path, this has no connectivity check and no record creation. It only writes
     * progress under a key that includes templateVersion.
     */
    fun startDownloadLocale(
        key: String,
        profileId: String,
        templateVersion: String
    ): Single<Result<File>> {

        val requestUrl = "$API_DOWNLOAD_LOCALE?key=$key&profileId=$profileId&templateVersion=$templateVersion"
        val tempFile = prepareTempFileForDownLoad(requestUrl, "json")
        return remoteEndpoint.getListLocaleRaw(key, profileId)
            .subscribeOn(Schedulers.io())
            .flatMap { body ->
                body.saveFile(
                    tempFile, { _, _, _ ->
                    }
                )
                    .doOnSubscribe {
                        updateProgress(requestUrl, 0, DownloadState.DOWNLOAD_IN_PROGRESS)
                        compositeDisposable.add(it)
                    }
                    .map { result ->
                        val newFileZip = result.getOrNull()!!
                        DLog.ic(TAG, "storeLocale locale $key finish -> copy file  ")
                        val saveFile = DmpAdvanceHelpers
                            .getLocaleFile(context, key, templateVersion ,profileId)
                        // Copies the saved JSON to the locale file for this key, template version
                        // and profile, then removes the temp copy.
                        FileUtils.copyFile(newFileZip, saveFile)
                        FileUtils.deleteRecursive(newFileZip)
                        // The Result passes on the temp file path, which was just deleted.
                        return@map result
                    }
                    .doOnSuccess {
                        updateProgress(requestUrl, 100, DownloadState.DOWNLOAD_SUCCESS)
                    }
                    .doOnError {
                        updateProgress(requestUrl, 0, DownloadState.FAILED)
                    }
            }
            .doOnSubscribe {
                compositeDisposable.add(it)
            }
    }

    /* #region app upgrade */
    fun startDownloadHubApk(
        version: String
    ): Single<File> {
        // Unlike the other downloads, this emits the APK file itself, and a failed save becomes an
        // Rx error at the end of the chain.
        val requestUrl = "$API_DOWNLOAD_HUB_APK?version=$version"
        val tempFile = prepareTempFileForDownLoad(requestUrl, "apk")

        return remoteEndpoint.hubApk(version)
            .subscribeOn(Schedulers.io())
            .flatMap { body ->
                body.saveFile(
                    tempFile, { progress, loaded, total ->
                        if (progress != -1 && progress != 100
                            && completedProgress.get(requestUrl)
                                .isNullOrEmpty()
                        ) {
                            // Values -1 and 100 never show a percent notification here; success
                            // cancels it instead.
                            completedProgress.put(requestUrl, "cached")
                            AppNotificationService.notification(
                                context,
                                "$progress %",
                                version,
                                progress
                            )
                        }
                    }
                )
                    .doOnSubscribe {
                        updateProgress(requestUrl, 0, DownloadState.DOWNLOAD_IN_PROGRESS)
                        compositeDisposable.add(it)
                    }
                    .doOnSuccess {
                        updateProgress(requestUrl, 100, DownloadState.DOWNLOAD_SUCCESS)
                        // The notification is removed on success and, below, on disposal, but it
                        // is left in place on error.
                        AppNotificationService.cancelNotification(context)
                    }
                    .doOnError {
                        updateProgress(requestUrl, 0, DownloadState.FAILED)
                    }
                    .doOnDispose {
                        AppNotificationService.cancelNotification(context)
                    }
            }
            .flatMap { result ->
                if (result.isSuccess) {
                    return@flatMap Single.just(result.getOrThrow())
                } else {
                    return@flatMap Single.error(result.exceptionOrNull()!!)
                }
            }
            .doOnSubscribe {
                compositeDisposable.add(it)
            }
    }
    /* #endregion */

    /* #region file utils */
    private fun prepareTempFileForDownLoad(requestUrl: String, fileType: String): File {
        // The name is a timestamp to the second plus the URL's MD5. Two downloads of the same URL
        // within one second therefore share a temp file.
        val calendar = Calendar.getInstance()
        val dateString = DateTimeHelper.convertToTimeString(calendar, "yyyyMMdd_HHmmss")
        val fileName = fileName(dateString, requestUrl, fileType)
        var tempFile = fileDataSource.getTempFile(fileName)
        // Deleting and recreating the file makes each download start from an empty file.
        if (tempFile.exists()) {
            tempFile.delete()
        }
        try {
            tempFile.createNewFile()
        } catch (e: Exception) {
            e.printStackTrace()
            DLog.e(TAG, "Create file $fileName error", e)
            // Falls back to a file in the JVM default temp directory, with a random part inserted
            // between the name and the suffix "temp".
            tempFile = File.createTempFile(fileName, "temp")
        }
        return tempFile
    }
    /* #endregion */

}

/**
 * Has the same shape as saveFile's callback: the whole percent, then two byte counts.
 */
typealias onProgress = (progressPercent: Int, progress: Long, contentLength: Long) -> Unit
