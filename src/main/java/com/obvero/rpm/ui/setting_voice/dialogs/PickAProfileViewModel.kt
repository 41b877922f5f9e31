/*
 * Loads one dmp's profiles with the user's download progress for each and publishes them as
 * display rows for a profile picker. initData fetches the dmp record on the io scheduler, then
 * checkDownload reads the user's download heads and getDownloadStatusOfDmp turns them into
 * progress per profile. The mapping step joins the sorted profiles to that progress by profileId
 * and posts the resulting DmpProfileInfo list to listProfileForPickup. The loaded record is kept
 * in dmp, which getCurrentProfile reads. The subscription lives in disposables until onCleared.
 */
package com.obvero.rpm.ui.setting_voice.dialogs

import android.content.Context
import android.os.Build
import android.text.Html
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.data.local.db.adapter.DmpAdapter
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAndProfileInfo
import com.obvero.core.data.local.db.entity.DownloadRecordHead
import com.obvero.core.data.local.db.repo.DownloadRecordRepository
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.core.data.model.sortProfile
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.model.DmpProfileDownloadInfo
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService
import com.obvero.rpm.ui.setting_voice.DmpProfileInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Collections
import javax.inject.Inject
import timber.log.Timber

class PickAProfileViewModel @Inject constructor(
    private val userAuth: UserAuth,
    private val dmpUserRepository: DmpUserRepository,
    private val downloadRecordRepo: DownloadRecordRepository,
    private val cachedDmpService: CacheDmpService,
) : ViewModel() {
    val loading = SingleLiveEvent(false)
    val onPickingVoice = SingleLiveEvent<Boolean>()
    /**
     * Assigned at the start of initData; reading it before initData has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dmpId: String
    val dmpName = MutableLiveData<String?>()

    /**
     * Set only inside the success path of initData's chain, on a background thread, so it stays
     * null until a load gets that far.
     */
    var dmp: DmpHeadWithSessionAndProfileInfo? = null
    val disposables = CompositeDisposable()

    /**
     * Starts as an empty list so observers can render an empty picker before the load finishes.
     */
    val listProfileForPickup = MutableLiveData<List<DmpProfileInfo>>(mutableListOf())

    /**
     * Asks the cached service for the current profile among all media profiles and falls back to
     * the record's defaultProfile when that yields null; returns null while no dmp has been
     * loaded.
     */
    fun getCurrentProfile(): DmpMediaProfile? {
        return dmp?.let {
            cachedDmpService.run {
                getCurrentDmpProfileOfWithFallback(
                    dmpKey = it.dmpKey,
                    profiles = it.allMediaProfiles,
                ) ?: it.defaultProfile
            }
        }
    }

    fun initData(context: Context, dmpId: String) {
        this.dmpId = dmpId
        // Throws before anything is subscribed if no user id is available.
        val userId = userAuth.userId()!!
        disposables.add(
            dmpUserRepository.getDmpWithSessionAndProfileInfo(
                userId = userId,
                dmpId = dmpId,
            )
                .subscribeOn(Schedulers.io())
                .flatMap { dmp ->
                    // check status download
                    checkDownload(dmp, userId)
                        .map { listDownloadInfos ->
                            this.dmp = dmp
                            val dmpKey = dmp.dmpKey
                            val title = dmp.title
                            // postValue rather than setValue because this runs on an io thread.
                            dmpName.postValue(title)
                            val list = mutableListOf<DmpProfileInfo>()
                            val dmpProfiles = DmpAdapter.dmToDmpMediaProfile(dmp.profiles)
                            // The order after this sort is the order the rows appear in the
                            // picker.
                            Collections.sort(dmpProfiles, sortProfile())
                            dmpProfiles.forEach { profile ->
                                val downloadInfo = listDownloadInfos.find {
                                    // Profiles with no matching entry, such as those whose status
                                    // lookup failed, end up with hasDownloaded false and the
                                    // "please download" text.
                                    it.profileId == profile.profileId
                                }
                                val hasDownloaded = downloadInfo != null
                                val downloadCompleted =
                                    downloadInfo != null && downloadInfo.totalDownloadedSession == downloadInfo.totalSession
                                val lang = if (downloadCompleted)
                                    context.getString(R.string.download_completed)
                                else if (hasDownloaded)
                                    // The argument is HTML such as "<b>3</b>/5", so the downloaded
                                    // count is shown in bold once parsed into a Spanned. API N and
                                    // above need the flags overload; older versions only have the
                                    // single-argument one.
                                    context.getString(
                                        R.string.file_downloading,
                                        "<b>${downloadInfo?.totalDownloadedSession}</b>/${downloadInfo?.totalSession}"
                                    ).let { string ->
                                        when {
                                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(
                                                string,
                                                Html.FROM_HTML_MODE_COMPACT
                                            )
                                            else -> Html.fromHtml(string)
                                        }
                                    }
                                else context.getString(R.string.please_download_to_use)
                                list.add(
                                    DmpProfileInfo(
                                        dmp.dmpId,
                                        title,
                                        dmpKey,
                                        profile,
                                        false,
                                        hasDownloaded,
                                        downloadCompleted,
                                        lang
                                    )
                                )
                            }
                            list
                        }
                }
                .subscribe(
                    {
                        // Any error earlier in the chain, including an empty profile list, skips
                        // this and goes to the logger, so the previously posted list stays in
                        // place.
                        listProfileForPickup.postValue(it)
                    },
                    {
                        Timber.tag("Profile")
                            .e(it, "Load data fail")
                    }
                )
        )
    }

    private fun checkDownload(
        dmp: DmpHeadWithSessionAndProfileInfo,
        userId: String,
    ): Single<List<DmpProfileDownloadInfo>> {
        // The download heads are looked up by the key inside head, while the mapping in initData
        // reads dmp.dmpKey.
        return downloadRecordRepo
            .getDownloadHeadOfDmpByUser(userId, dmp.head.dmpKey)
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                Timber.tag("Profile")
                    .i("getDownloadHeadOfDmpByUser doOnSuccess ${it.size}")
            }
            .flatMap { dls ->
                getDownloadStatusOfDmp(
                    dls,
                    dmp
                )
            }
    }

    private fun getDownloadStatusOfDmp(
        dls: List<DownloadRecordHead>,
        dmp: DmpHeadWithSessionAndProfileInfo,
    ): Single<List<DmpProfileDownloadInfo>> {
        val dmpKey = dmp.head.dmpKey
        // Only downloadable profiles are queried, so any other profile never gets a progress
        // entry.
        val pfs = cachedDmpService.run {
            getCurrentDmpDownloadableProfileOf(dmpKey)
        }
        val pfIds = pfs.map { it.profileId }
        return if (pfIds.isEmpty())
            // This error travels up through checkDownload and initData to the logging handler, and
            // no rows are posted.
            Single.error(Exception("Profile list of $dmpKey is empty"))
        else
            Observable.fromIterable(pfIds)
                .flatMapMaybe { profileId ->
                    dmpUserRepository.getDownloadStatusOfDmpViaProfile(
                        profileId,
                        dls,
                        dmpKey,
                        dmp.sessions
                    )
                        .toMaybe()
                        // on failure, leave the profile out so it is reported as having no download progress
                        .onErrorComplete()
                }
                .toList()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops a load still in flight from posting values after the ViewModel is
        // gone.
        disposables.clear()
    }
}
