/*
 * Builds the advance list of the user's DMPs by merging three repository LiveData streams (DMPs
 * with sessions and profiles, download records, session versions) into view items that show
 * readiness, today's play state and download progress. For each DMP, the merge picks the current
 * media profile, loads its locale and counts sessions whose latest version has a completed media
 * download. Separately, loadDmp posts any cached DMP data, then runs a remote config-version check
 * on the IO scheduler that may restart the periodic update worker. The loading flags are posted as
 * events, and all subscriptions are held in one CompositeDisposable that is cleared in onCleared.
 */
package com.obvero.rpm.ui.dmp.video.vm

import android.content.Context
import android.os.Build
import android.text.Html
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAndProfileInfo
import com.obvero.core.data.local.db.entity.DmpSessionRecord
import com.obvero.core.data.local.db.models.DownloadCategory
import com.obvero.core.data.local.db.models.DownloadState
import com.obvero.core.data.local.db.repo.DownloadRecordRepository
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.extension.LiveDataExtension
import com.obvero.jssurvey.help.DmpAdvanceHelpers
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.jssurvey.model.response.isReady
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.repository.RemoteDmpRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.dmp.adapter.DMPAdvanceViewItem
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService
import com.obvero.rpm.ui.dmp.video.service.CachedUserDmpData
import com.obvero.rpm.worker.DmpUpdateWorker
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Two CacheDmpService parameters are injected: the list mapping uses cachedDmpService, while every
 * other method uses cacheDmpService.
 */
class DmpAdvanceListViewModel @Inject constructor(
   @ApplicationContext context: Context,
   userAuth: UserAuth,
   dmpUserRepository: DmpUserRepository,
   downloadRecordRepository: DownloadRecordRepository,
   private val cacheDmpService: CacheDmpService,
   private val sharedPref: SharedPrefs,
   private val remoteDmpRepository: RemoteDmpRepository,
   private val cachedDmpService: CacheDmpService
) : ViewModel() {
   /**
    * The `!!` makes construction throw if no user id is available.
    */
   private val _dmpLive = dmpUserRepository.getDmpWithSessionAndProfileInfoLive(userAuth.userId()!!)
   private val _dmpSessionVersions = dmpUserRepository.getAllSessionVersionsLive()
   private val _dmpDownloadInfo =
      downloadRecordRepository.getDmpDownloadHeadByUserLive(userAuth.userId()).distinctUntilChanged()

   /**
    * Each run maps every DMP from the latest three values; a null DMP list yields a null result.
    */
   private val _dmpAdvanceListLiveData = LiveDataExtension.combine2With(
      _dmpLive, _dmpDownloadInfo, _dmpSessionVersions
   ) { dmps, downloads, sessionVersions ->
      dmps?.map { dmp ->
         val submittedTodaySession = cachedDmpService.todaySubmitted(dmp.dmpKey)

         // If the cache service finds no profile, the DMP default is used; if both are null, the
         // locale stays null.
         val currentDmpProfile = cachedDmpService.getCurrentDmpProfileOfWithFallback(
            dmpKey = dmp.dmpKey, profiles = dmp.allMediaProfiles
         ) ?: dmp.defaultProfile

         val currentLocale = currentDmpProfile?.let {
            // A null DMP version is treated as "1".
            loadLocaleForDmp(context, dmp.dmpKey, dmp.version ?: "1", it)
         }
         val dmpReady = currentLocale.isReady()

         // check download
         val totalSessions = dmp.sessions.size
         // With no download records, the count is 0, so a DMP counts as downloaded only if it has
         // zero sessions (0 >= 0).
         val downloadCompletedCount = if (downloads.isNullOrEmpty()) {
            0
         } else {
            var totalCompletedSession = 0
            dmp.sessions.forEach { session ->

               val sv = sessionVersions?.filter {
                  it.dmpKey == dmp.dmpKey && it.sid == session.sid && it.profileId == currentDmpProfile?.profileId
               }?.maxByOrNull { it.tId }

               // The match uses dmpKey and version only, not sid; any completed media download
               // counts the session once.
               val rs = downloads.count {
                  it.dmpKey == dmp.dmpKey && it.version == sv?.version && it.category == DownloadCategory.DMP_MEDIA && it.state == DownloadState.COMPLETED
               }
               if (rs > 0)
                  totalCompletedSession++
            }
            totalCompletedSession
         }

         // "<session no>. <session title>" once the locale is ready
         val current = if (!dmpReady) {
            context.getString(R.string.dmp_still_downloading)
         } else {
            // Falls back to the first session; without any session, the text becomes "0. " plus
            // the locale text for "-".
            val session = currentSessionOf(dmp) ?: dmp.sessions.firstOrNull()
            "${session?.sno ?: 0}. ${currentLocale?.text(session?.sid ?: "-")}"
         }

         DMPAdvanceViewItem(
            dmpId = dmp.dmpId,
            dmpKey = dmp.dmpKey,
            title = dmp.title,
            desc = current,
            isReady = dmpReady,
            shouldPlayToday = !submittedTodaySession,
            isDownloaded = downloadCompletedCount >= totalSessions,
            downloadInfo = if (downloadCompletedCount >= totalSessions) ""
            else {
               val hint = "<b>$downloadCompletedCount</b>/$totalSessions"
               // API 24 and above need the flags overload; older versions use the deprecated
               // single-argument call.
               if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(hint, Html.FROM_HTML_MODE_COMPACT)
               else Html.fromHtml(hint)
            },
         )
      }
   }

   val dmpViewLiveData = _dmpAdvanceListLiveData

   val error = SingleLiveEvent<Throwable>()
   /**
    * loading covers the whole loadDmp run, and dlLoading covers only the remote version check.
    */
   val loading = SingleLiveEvent<Boolean>(false)
   val dlLoading = SingleLiveEvent<Boolean>(false)

   val cachedProcessLiveEvent = SingleLiveEvent<CachedUserDmpData>()

   var disposables = CompositeDisposable()

   companion object {
      const val TAG = "AdvanceList"
      // Preference key holding the last cloud version that already triggered a worker restart.
      const val CHECKED_DMP_VERSION = "_checked_dmp_version"
   }

   /**
    * Cached data is posted before the remote check starts. The check's own errors are swallowed by
    * onErrorComplete, so error only receives failures raised outside it.
    */
   fun loadDmp(context: Context) {
      checkCachedDmp()?.let {
         cachedProcessLiveEvent.postValue(it)
      }

      val disposable: Disposable =
         checkRemoteDataShortChanged(context)
            .toSingleDefault(true)
            .doOnSubscribe {
               loading.postValue(true)
            }
            .subscribeOn(Schedulers.io())
            .doFinally {
               loading.postValue(false)
            }
            .subscribe({
            }, {
               error.postValue(it)
            })

      disposables.add(disposable)
   }

   /**
    * Restarts the worker only when the cloud version differs from both the current and the last
    * checked version. Example: current 1.0.0, checked 1.0.0, cloud 1.1.0 stores 1.1.0 and
    * restarts; a later cloud 1.1.0 then does nothing. A missing cloud version becomes "unknown"
    * and triggers once.
    */
   private fun checkRemoteDataShortChanged(context: Context): Completable {
      val version = sharedPref.getString("_current_config_new_version", "1.0.0") ?: "1.0.0"
      // Defaults to the current version when nothing has been checked yet.
      val checkVersion = sharedPref.getString(CHECKED_DMP_VERSION, version)

      return remoteDmpRepository.dmpSettingVersion(version)
         .subscribeOn(Schedulers.io())
         .doOnSubscribe { dlLoading.postValue(true) }
         .map {
            val cloudVersion = it.cloudVersion ?: "unknown"
            if (version != cloudVersion && checkVersion != cloudVersion) {
               sharedPref.put(CHECKED_DMP_VERSION, cloudVersion)
               DmpUpdateWorker.restartPeriodicWorker(context)
            }
         }
         .ignoreElement()
         .delay(5, TimeUnit.SECONDS)
         .onErrorComplete()
         .doFinally { dlLoading.postValue(false) }
   }

   private fun loadLocaleForDmp(
      context: Context,
      dmpKey: String,
      templateVersion: String,
      mediaProfile: DmpMediaProfile
   ): TemplateLocale {
      return DmpAdvanceHelpers.getDmpLocale(context, dmpKey, templateVersion, mediaProfile)
   }

   /**
    * Asks the cache service which session comes next for this DMP; null means it found none.
    */
   private fun currentSessionOf(dmp: DmpHeadWithSessionAndProfileInfo): DmpSessionRecord? {
      return cacheDmpService.checkNextSession(dmp)
   }

   private fun checkCachedDmp(): CachedUserDmpData? {
      return cacheDmpService.checkCachedDmp()
   }

   fun clearCachedDmp() {
      cacheDmpService.clearCachedDmp()
   }

   /**
    * Clearing disposes pending remote checks so they stop posting events after the ViewModel is
    * gone.
    */
   override fun onCleared() {
      super.onCleared()

      disposables.clear()
   }
}
