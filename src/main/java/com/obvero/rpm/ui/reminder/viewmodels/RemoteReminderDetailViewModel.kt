/*
 * Loads one stored reminder by id and lets the screen switch its alarm on or off for a single
 * event date. loadData must come before onOffReminder: it stores eventDate and, once the
 * repository emits, posts the record into localReminderRecordLive, which onOffReminder reads. Both
 * jobs run on the IO scheduler, post loading true on subscribe and false when finished, and send
 * failures to error. All subscriptions share one CompositeDisposable that is cleared in onCleared.
 */
package com.obvero.rpm.ui.reminder.viewmodels

import androidx.lifecycle.ViewModel
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class RemoteReminderDetailViewModel @Inject constructor(
    private val repository: LocalReminderRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()
    val loading = SingleLiveEvent<Boolean>(false)
    val error = SingleLiveEvent<Throwable>()

    val submitReminderSuccess = SingleLiveEvent<Boolean>()

    var localReminderRecordLive = SingleLiveEvent<LocalReminderExtendRecord>()
    var eventDate: String? = null
    /**
     * Set by the caller before onOffReminder; it is passed to the repository unchanged.
     */
    var isAlarmEnable = false

    /**
     * A null or -1 id skips the fetch and completes at once, so no record is loaded.
     */
    fun loadData(reminderEditId: Long? = -1, eventDate: String) {
        this.eventDate = eventDate
        var detailEditReminderLoadTask = loadDetailEditReminder(reminderEditId)

        disposables.addAll(
            detailEditReminderLoadTask
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading.postValue(true) }
                .doFinally { loading.postValue(false) }
                .subscribe({
                }, {
                    error.postValue(it)
                })
        )
    }

    private fun loadDetailEditReminder(reminderEditId: Long?): Completable {
        return if (reminderEditId == null || reminderEditId == -1L) {
            Completable.complete()
        } else {
            repository.getReminder(reminderEditId)
                .subscribeOn(Schedulers.io())
                .map {
                    // postValue is used because this runs on a background thread.
                    localReminderRecordLive.postValue(it)
                    it
                }.ignoreElement()
        }
    }

    fun onOffReminder() {
        val record = localReminderRecordLive.value
        // Without a loaded record the call returns without any request.
        if (record == null) {
            return
        }

        disposables.addAll(
            repository.onOffReminderOnDate(record.id, eventDate, isAlarmEnable)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading.postValue(true) }
                .doFinally { loading.postValue(false) }
                .subscribe({
                    submitReminderSuccess.postValue(true)
                }, {
                    error.postValue(it)
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any running load or toggle so callbacks stop posting after the screen is gone.
        disposables.clear()
    }
}
