/*
 * Loads the signed-in user's DMP entries for a list screen, after first comparing the device clock
 * with SNTP time. loadDmp chains checkTimeNtp into the repository query, posts the loading state
 * around the whole chain, and sends the result to dmpDatasLive or the failure to error. The time
 * check is skipped when the device is offline or the VPN is running, and it reports a large clock
 * skew through flagShowAdjustTimeWarming. Subscriptions are held in disposables until onCleared.
 */
package com.obvero.rpm.ui.dmp.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.constant.Constants
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionInfo
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.SNTPClient
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.vpncontrol.PotsService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber

class DmpListViewModel @Inject constructor(
    private val userAuth: UserAuth,
    private val dmpUserRepository: DmpUserRepository
) : ViewModel() {

    var disposables = CompositeDisposable()

    val error = SingleLiveEvent<Throwable>()
    val loading = SingleLiveEvent(false)
    val flagShowAdjustTimeWarming = SingleLiveEvent(0L)
    val dmpDatasLive = MutableLiveData<ArrayList<DmpHeadWithSessionInfo>>()
    private val dmpDatas = ArrayList<DmpHeadWithSessionInfo>()

    fun loadDmp(context: Context) {
        // With no user id the method returns at once, so no loading state, list or error is
        // posted.
        val userId = userAuth.userId()?:return


        // flatMap ignores the time check's boolean, so the list loads whether the check passed,
        // was skipped or failed. Check failures become false, so only repository errors reach the
        // error callback.
        val disposable = checkTimeNtp(context)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doFinally { loading.postValue(false) }
            .flatMap { dmpUserRepository.getAllDmp(userId) }
            .subscribe(
                { newDmps ->
                    synchronized(dmpDatas) {
                        // Cleared when each result arrives so repeated calls do not stack duplicate
                        // entries into the same list.
                        dmpDatas.clear()
                        if (newDmps.isNotEmpty()) {
                            dmpDatas.addAll(newDmps)
                        }
                        // Posts a new copy of the list every time, even when it is empty, so observers
                        // always get a refresh.
                        dmpDatasLive.postValue(ArrayList(dmpDatas))
                    }
                },
                {
                    error.postValue(it)
                }
            )
        disposables.add(disposable)
    }

    /**
     * Emits true only when SNTP time is within the threshold of the device clock. It emits false
     * when offline, when the VPN runs, on too large a skew, or on any fetch error.
     */
    private fun checkTimeNtp(context: Context): Single<Boolean> {
        if (!CoreDeviceHelper.hasConnection(context)) {
            return Single.just(false)
        }
        if (PotsService.isVPNRunning()){
            return Single.just(false)
        }

        return SNTPClient.fetchTime()
            .subscribeOn(Schedulers.io())
            .flatMap {
                val now = Calendar.getInstance().timeInMillis
                // abs makes a device clock that is ahead and one that is behind by the same amount
                // count alike.
                if (abs(now - it) >= Constants.SERVER_TIME_THRESHOLD) {
                    // The posted value is the fetched server time in milliseconds, not the skew.
                    flagShowAdjustTimeWarming.postValue(it)
                    return@flatMap Single.just(false)
                } else {
                    return@flatMap Single.just(true)
                }
            }
            .doOnError { Timber.e(it, "checkTimeNtp error") }
            .onErrorReturnItem(false)
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes pending subscriptions but leaves the container usable.
        disposables.clear()

    }
}
