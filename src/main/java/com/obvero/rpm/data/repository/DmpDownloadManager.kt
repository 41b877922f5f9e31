/*
 * Turns DMP settings into prioritized media downloads and runs them in the background. For each
 * setting it resolves the media profiles and stores each session's asset version. It then orders
 * the sessions along their nextSid chain, starting from the current session, and builds one
 * DownloadItem per session and profile. Items whose folders already hold files are recorded as
 * completed; the rest are recorded as INIT and pushed into a priority queue.
 * checkAndStartDownloads keeps up to ten coroutines polling that queue, and each fetches a signed
 * zip URL, unzips it into the item's folder and updates the database record. Whenever the VPN is
 * running, queued and active work is dropped.
 */
package com.obvero.rpm.data.repository

import android.content.Context
import com.obvero.core.data.api.DownloadEndpoint
import com.obvero.core.data.api.response.DmpSetting
import com.obvero.core.data.local.db.dao.DmpUserRecordDAO
import com.obvero.core.data.local.db.dao.DownloadRecordDAO
import com.obvero.core.data.local.db.entity.DmpSessionVersionRecord
import com.obvero.core.data.local.db.entity.DownloadRecordHead
import com.obvero.core.data.local.db.models.DownloadCategory
import com.obvero.core.data.local.db.models.DownloadState
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.core.helper.DLog
import com.obvero.core.helper.FileUtils
import com.obvero.jssurvey.help.DmpAdvanceHelpers
import com.obvero.jssurvey.model.response.JsQuestionnaire
import com.obvero.rpm.R
import com.obvero.rpm.data.api.RemoteDmpAdvanceEndpoint
import com.obvero.rpm.helper.DownloadItem
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.retryOperation
import com.obvero.rpm.services.AppNotificationService
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService
import com.obvero.vpncontrol.PotsService
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.PriorityBlockingQueue
import java.util.zip.ZipInputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.collections.firstOrNull
import kotlin.comparisons.compareByDescending
import kotlin.io.deleteRecursively
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "DmpDownloadManager"

@Singleton
class DmpDownloadManager @Inject constructor(
    @ApplicationContext val context: Context,
    private val userAuth: UserAuth,
    private val cacheDmpService: CacheDmpService,
    private val downloadService: DownloadEndpoint,
    private val dmpService: RemoteDmpAdvanceEndpoint,
    private val downloadRecord: DownloadRecordDAO,
    private val dmpUserRecordDAO: DmpUserRecordDAO
) {
    private val TAG = "DmpDownloadManager"
    /**
     * Items with the larger score are polled first. The initial capacity of 200 is not a bound,
     * since the queue grows as needed.
     */
    private val downloadQueue = PriorityBlockingQueue<DownloadItem>(200, compareByDescending { it.score })
    /**
     * With SupervisorJob, one failing download does not cancel the other download coroutines in
     * this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val maxConcurrentDownloads = 10
    // Running download jobs, keyed by the item's distinct key
    private val activeDownloads = ConcurrentHashMap<String, Job>()

    /**
     * Build download items for the sessions of each DMP and add them to the download queue.
     * Items whose media folder already holds files are recorded as completed instead of being enqueued.
     *
     * @param dmpSettings The DMP settings whose session media should be downloaded.
     */
    suspend fun downloadAssets(dmpSettings: List<DmpSetting>) {
        // Nothing is built or recorded while the VPN runs; a later call has to request the
        // downloads again.
        if (PotsService.isVPNRunning()) {
            DLog.ic(TAG, "downloadAssets(): POST is running --> skip")
            return
        }

        for (setting in dmpSettings) {
            // Settings missing a key or a template are skipped silently.
            val dmpKey = setting.key ?: continue
            val template = setting.dmpTemplate ?: continue

            // An exception from the profile lookup is treated the same as having no profile.
            val profile = try {
                withContext(Dispatchers.IO) { cacheDmpService.getCurrentDmpProfileOfWithDefault(dmpKey, template.mediaProfiles) }
            } catch (e: Exception) {
                // no profile
                null
            }
            if (profile == null) {
                DLog.w(TAG, "No valid profile for dmp $dmpKey --> skip download")
                continue
            }
            // The map is keyed by profileId, so a downloadable profile with the same ID replaces
            // the current one. The current profile's ID is always present.
            val profiles = hashMapOf( profile.profileId to profile )
            val downloadable = cacheDmpService.getCurrentDmpDownloadableProfileOf(dmpKey)
            downloadable.forEach { profiles[it.profileId] = it }

            // Keys have the form profileId-sid, so profile p1 with session s3 maps "p1-s3" to that
            // session's version.
            val sversionMap = mutableMapOf<String, String>()
            for (profile in profiles.values) {
                // This throws if the template has no _id, which aborts the remaining settings as
                // well.
                val sversions = withContext(Dispatchers.IO) {dmpService.getSessionAssetsVersionAsync(template._id!!, dmpKey, profile.profileId) }
                val records = ArrayList<DmpSessionVersionRecord>()
                for (sversion in sversions) {
                    sversionMap[profile.profileId+"-"+sversion.sid] = sversion.version
                    records.add(DmpSessionVersionRecord(dmpKey, sversion.sid, profile.profileId, sversion.version))
                }
                dmpUserRecordDAO.insertSessionVersionsAsync(records)
            }

            // The session status supplies nextSid, the session the download order should start
            // from.
            val status = cacheDmpService.checkCurrentSessionStatus(dmpKey)
            val nextSid = status?.nextSid

            val sessions = setting.dmpTemplate?.sessions ?: emptyList()
            val downloadItems = ArrayList<DownloadItem>()
            // Ranks count down from 999, one step per session, so earlier sessions in the order
            // get higher ranks.
            var rank = 999

            // Start download by Sequential
            var current = sessions.firstOrNull()
            // Sessions are keyed by sid; with duplicate sids, the later session replaces the
            // earlier one but keeps the earlier position.
            val toEnqueue = LinkedHashMap<String?, JsQuestionnaire>()
            for (session in sessions) {
                toEnqueue[session.sid] = session
                // Without a matching nextSid, the chain starts at the first session.
                if (session.sid == nextSid) {
                    current = session
                }
            }

            val visited = HashSet<String?>()
            // The chain follows each session's nextSid. It stops at a repeated sid, which guards
            // against cycles, or at a sid that is missing or already taken. For example, with
            // A→B→C and nextSid B, the chain ranks B at 999 and C at 998, and A is left for the
            // loop below at 997.
            while (current != null && visited.add(current.sid)) {
                toEnqueue.remove(current.sid)
                rank = addSessionDownloadItems(profile.profileId, rank, sversionMap, dmpKey, downloadItems, current, profiles.values)
                current = toEnqueue[current.nextSid]
            }

            // download all the rest
            for (leftItem in toEnqueue.values) {
                // Sessions off the chain follow in template order, with ever lower ranks.
                rank = addSessionDownloadItems(profile.profileId, rank, sversionMap, dmpKey, downloadItems, leftItem, profiles.values)
            }

            // save and add to queue
            storeDmpDownloadItems(downloadItems)
            addDownloadItems(downloadItems)
        }
    }

    /**
     * Adds one download item per profile for the given session and returns the rank for the next session.
     */
    private suspend fun addSessionDownloadItems(
        usedProfileId: String,
        baseRank: Int,
        sversionMap: MutableMap<String, String>,
        dmpKey: String,
        downloadItems: MutableList<DownloadItem>,
        item: JsQuestionnaire,
        profiles: Collection<DmpMediaProfile>
    ): Int {
        val alreadyDownloaded = ArrayList<DownloadItem>()
        for (profile in profiles) {
            // The identity check (===) gives the +1000 boost to the profile whose ID is the very
            // String object passed in. With baseRank 999, that profile's item gets 1999 and the
            // others get 999.
            val rank = if (profile.profileId === usedProfileId) baseRank + 1000 else baseRank // has higher priority
            // A session with no stored version for this profile falls back to "default".
            val version = sversionMap[profile.profileId+"-"+item.sid] ?: "default"
            val dl = DownloadItem(dmpKey, item.sid, version, profile, rank)
            // A destination folder that already holds files counts as downloaded, so the item is
            // recorded as COMPLETED and never queued.
            if (isItemDownloaded(dl)) {
                println("item ${dl.distinctKey} is downloaded --> skip enqueue")
                alreadyDownloaded.add(dl)
            } else {
                downloadItems.add(dl)
            }
        }
        storeCompletedDownloadItems(alreadyDownloaded)
        // The returned rank is one lower for the next session, regardless of how many items were
        // added.
        return baseRank - 1
    }

    private suspend fun storeCompletedDownloadItems(alreadyDownloaded: List<DownloadItem>) {
        // userId()!! throws when no user is signed in, which fails the whole downloadAssets call.
        withContext(Dispatchers.IO) {
            val downloaded = alreadyDownloaded.map {
                DownloadRecordHead(
                    category = DownloadCategory.DMP_MEDIA,
                    path = it.distinctKey,
                    version = it.sVersion,
                    state = DownloadState.COMPLETED,
                    userId = userAuth.userId()!!,
                    sid = it.sid,
                    dmpKey = it.key,
                    language = it.profile.language
                )
            }
            downloadRecord.insertAllAsync(downloaded)
        }
    }

    private suspend fun isItemDownloaded(downloadItem: DownloadItem): Boolean {
        return withContext(Dispatchers.IO) {
            val sessionFolder = downloadItem.getDestinationFile(context)
            // listFiles returns null on an I/O error, and that case is treated as not downloaded.
            sessionFolder.isDirectory && sessionFolder.listFiles()?.isNotEmpty() == true
        }
    }

    private suspend fun storeDmpDownloadItems(downloadItems: List<DownloadItem>) {
        val records = downloadItems.map {
            DownloadRecordHead(
                category = DownloadCategory.DMP_MEDIA,
                path = it.distinctKey,
                version = it.sVersion,
                state = DownloadState.INIT,
                userId = userAuth.userId()!!,
                sid = it.sid,
                dmpKey = it.key,
                language = it.profile.language
            )
        }
        downloadRecord.insertAllAsync(records)
    }

    /**
     * Run section, to download items running on single/parallel thread
     */
    private fun addDownloadItems(item: List<DownloadItem>) {
        // Items are queued before the notification count is refreshed, so the count includes them.
        downloadQueue.addAll(item)
        DLog.i(TAG, "Added ${item.size} items to the download queue. Queue size: ${downloadQueue.size}")
        updateDownloadingNotification()

        // check to start download if possible
        checkAndStartDownloads()
    }

    private fun addDownloadItem(item: DownloadItem) {
        downloadQueue.add(item)
        DLog.i(TAG, "Added 1 item to the download queue. Queue size: ${downloadQueue.size}")
        updateDownloadingNotification()

        // check to start download if possible
        checkAndStartDownloads()
    }

    /**
     * Cancels the item's active download, if any, and removes it from the queue.
     * This function is not thread-safe.
     */
    private fun removeDownloadItem(item: DownloadItem) {
        // Step 1: Cancel the job if the item is currently active
        activeDownloads[item.distinctKey]?.cancel()
        // The cancelled job's finally block also removes this key and calls
        // checkAndStartDownloads.
        activeDownloads.remove(item.distinctKey)

        DLog.i(TAG, "Removed ${item.distinctKey} from active downloads.")

        // Step 2: Remove the item from the queue
        downloadQueue.removeIf { it.distinctKey == item.distinctKey }
        println("Removed ${item.distinctKey} from queue.")
    }

    /**
     * Automatically start a new download if there is space in the concurrent downloads
     */
    @Synchronized
    private fun checkAndStartDownloads() {
        // Stop all downloads while the VPN is running
        if (PotsService.isVPNRunning()) {
            // cleanAndStop empties the queue and cancels every active job.
            cleanAndStop()
            return
        }

        // Start queued downloads while below the concurrency limit
        if (activeDownloads.size < maxConcurrentDownloads) {
            // startDownload puts the job into activeDownloads before returning. The size check
            // therefore sees each new job, and the synchronized lock keeps finishing jobs from
            // launching past the limit.
            while (activeDownloads.size < maxConcurrentDownloads && downloadQueue.isNotEmpty()) {
                // poll can return null if the queue was emptied by another thread after the
                // isNotEmpty check.
                val nextItem = downloadQueue.poll() ?: break
                startDownload(nextItem)
            }
        }
    }

    private fun startDownload(item: DownloadItem) {
        // A LAZY start guarantees that the job body, including its finally removal, cannot run
        // before the job is stored in the map.
        val downloadJob = scope.launch(start = CoroutineStart.LAZY) {
            try {
                // State moves from the INIT record to started, then to COMPLETED or FAILED, with
                // the time of completion or failure saved. The download call itself is wrapped in
                // retryOperation.
                downloadRecord.markStartDownloadAsync(item.distinctKey)
                retryOperation {
                    download(item)
                }
                // A download skipped because cached files exist also counts as COMPLETED.
                downloadRecord.markDownloadCompleteAsync(item.distinctKey, DownloadState.COMPLETED.code, System.currentTimeMillis())
            } catch (e: Exception) {
                // Any exception that escapes retryOperation is recorded as FAILED, and the item is
                // not requeued.
                downloadRecord.markDownloadErrorAsync(item.distinctKey, DownloadState.FAILED.code, System.currentTimeMillis())
                println("Error downloading ${item.distinctKey}: ${e.message}")
            } finally {
                // Freeing the slot first lets checkAndStartDownloads start the next queued item.
                activeDownloads.remove(item.distinctKey)
                checkAndStartDownloads()
                updateDownloadingNotification()
            }

        }
        // The job is stored before it starts, so its removal in finally always runs after this
        // put. activeDownloads is a concurrent map shared by IO threads.
        activeDownloads[item.distinctKey] = downloadJob
        downloadJob.start()
    }

    private suspend fun download(item: DownloadItem) {
        println("Starting download: ${item.distinctKey} with score ${item.score}. Queue size: ${downloadQueue.size}")

        val profileId = item.profile.profileId

        val unzipDir = item.getDestinationFile(context)

        // This repeats the cache check because files may have appeared between enqueueing and
        // starting.
        if (unzipDir.isDirectory) {
            val files = unzipDir.listFiles()
            if (files?.isNotEmpty() == true) {
                println("Found cached media assets for ${item.distinctKey} --> skip download")
                return
            }
        }

        val signedUrlResponse = withContext(Dispatchers.IO) {
            // The request asks for the session's assets as a zip archive for this item's profile.
            downloadService.fetchMediaSignedUrlAsync(item.key, item.sid, profileId, "zip", 60000L)
        }

        val url = URL(signedUrlResponse.signedUrl)
        val connection = (withContext(Dispatchers.IO) { url.openConnection() } as HttpURLConnection).apply {
            // The connection waits up to 15 s to connect and up to 120 s for each read.
            connectTimeout = 15000
            readTimeout = 120000
        }

        connection.inputStream.let { inputStream ->
            BufferedInputStream(inputStream).let { bufferedInputStream ->
                ZipInputStream(bufferedInputStream).let { zipInputStream ->

                    // cleanup previous
                    val sessionRoot = DmpAdvanceHelpers.getSessionFolder(context, item.key, profileId, item.sid)
                    // Old session files are deleted before unzipping so that stale assets do not
                    // mix with the new version.
                    if (sessionRoot.isDirectory) sessionRoot.deleteRecursively()

                    // create new folder
                    unzipDir.mkdirs()

                    try {
                        FileUtils.unzipStream(zipInputStream, unzipDir)
                    } catch (e: Exception) {
                        // Removing a partial unzip keeps the cache checks from treating a broken
                        // folder as a finished download. The rethrow leaves failure handling to
                        // startDownload.
                        unzipDir.deleteRecursively()
                        throw e
                    }
                }
            }
        }

        println("Download completed: ${item.distinctKey}")
    }

    private fun updateDownloadingNotification() {
        // The count shown is the number of queued items; active downloads are not included, so the
        // notification goes away once the queue is empty even while downloads still run.
        if (downloadQueue.size == 0) {
            AppNotificationService.cancelNotification(context, AppNotificationService.GENERAL_DOWNLOAD_DMP_ID)
        } else {
            val desc = context.getString(R.string.dmp_download_desc)
            val title = context.getString(R.string.dmp_download_title_with_count, downloadQueue.size.toString())
            AppNotificationService.notification(context, AppNotificationService.GENERAL_DOWNLOAD_DMP_ID, desc, title)
        }

    }

    /**
     * Cancel all active downloads.
     */
    private fun stopAll() {
        // Each cancelled job's finally block also removes itself from the map and calls
        // checkAndStartDownloads.
        for ((_, job) in activeDownloads) {
            job.cancel()  // Cancel each active coroutine job
        }
        activeDownloads.clear()  // Clear the map of active downloads
        println("All downloads have been stopped.")
    }

    /**
     * This is public so callers outside this class can stop all download work. The second clear
     * drops anything added to the queue while the jobs were being cancelled.
     */
    fun cleanAndStop() {
        // empty the queue first, so jobs finishing during the stop start nothing new
        downloadQueue.clear()

        // stop tracking download
        stopAll()

        // clean up download manager
        downloadQueue.clear()
    }
}
