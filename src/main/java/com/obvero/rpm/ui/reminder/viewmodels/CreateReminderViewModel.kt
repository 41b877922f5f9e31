/*
 * Backs a screen that creates, edits, switches on or off, and deletes a local reminder for one
 * event date. loadData stores the date and, when given a real id, fetches the record into
 * localReminderRecordLive. That field then decides whether addReminder updates or inserts, and
 * whether onOffReminder and onDelete do anything at all. Each repository call runs on the io
 * scheduler and raises loading while subscribed. Failures go to error and successes to the call's
 * own one-shot event, and every subscription is held in disposables until onCleared.
 */
package com.obvero.rpm.ui.reminder.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.data.local.db.entity.DmpHeadWithReminder
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class CreateReminderViewModel @Inject constructor(
    userAuth: UserAuth,
    private val repository: LocalReminderRepository,
    dmpUserRepository: DmpUserRepository,
) : ViewModel() {
    private val disposables: CompositeDisposable = CompositeDisposable()

    var eventDate: String? = null

    /**
     * The `!!` throws a NullPointerException during construction if userAuth.userId() returns
     * null.
     */
    val dmpDatasLive = dmpUserRepository.getAllRemindersLive(userAuth.userId()!!)
    /**
     * Returns the current snapshot, or an empty list while the live data has no value yet.
     */
    val dmpDatas: List<DmpHeadWithReminder>
        get() = dmpDatasLive.value ?: arrayListOf()

    val loading = SingleLiveEvent<Boolean>(false)
    val error = SingleLiveEvent<Throwable>()

    val submitReminderSuccess = SingleLiveEvent<LocalReminderExtendRecord>()
    val deleteReminderSuccess = SingleLiveEvent<Boolean>()
    val onOffReminderSuccess = SingleLiveEvent<Boolean>()

    var localReminderRecordLive: SingleLiveEvent<LocalReminderExtendRecord> =
        SingleLiveEvent<LocalReminderExtendRecord>()

    val isAlarmEnable = MutableLiveData<Boolean>(false)
    val messageTime = MutableLiveData<String?>()
    val messageRepeat = MutableLiveData<String?>()
    val messageNote = MutableLiveData<String?>()
    val source = MutableLiveData<String?>()
    val isEditMode = MutableLiveData<Boolean>()
    val canRemindControl = MutableLiveData<Boolean>()

    /**
     * An id of -1 (the default) or null means there is no record to edit, so only eventDate is
     * stored and the load completes at once. onOffReminder passes eventDate to the repository, so
     * this should run first.
     */
    fun loadData(
        reminderEditId: Long? = -1,
        eventDate: String
    ) {
        this.eventDate = eventDate

        val disposable =
            loadDetailEditReminder(reminderEditId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading.postValue(true) }
                .doFinally { loading.postValue(false) }
                .subscribe({ }, { error.postValue(it) })

        disposables.addAll(disposable)
    }

    /**
     * For a real id such as 42, the record is posted to localReminderRecordLive and then dropped,
     * so the caller only sees completion or an error.
     */
    private fun loadDetailEditReminder(reminderEditId: Long?) =
        if (reminderEditId != null && reminderEditId != -1L)
            repository.getReminder(reminderEditId)
                .subscribeOn(Schedulers.io())
                .map { localReminderRecord ->
                    localReminderRecordLive.postValue(localReminderRecord)
                    localReminderRecord
                }
                .ignoreElement()
        else
            Completable.complete()

    fun onOffReminder() {
        // A null value counts as off.
        val onOff = isAlarmEnable.value == true
        // Does nothing when no record has been loaded.
        localReminderRecordLive.value?.let { localReminderRecord ->
            val disposable =
                repository.onOffReminderOnDate(
                    localReminderRecord.id, eventDate, onOff
                )
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { loading.postValue(true) }
                    .doFinally { loading.postValue(false) }
                    .subscribe({
                        onOffReminderSuccess.postValue(true)
                    }, { error.postValue(it) })

            disposables.addAll(disposable)
        }
    }

    private fun editReminder(record: LocalReminderExtendRecord) {

        val disposable = repository.updateRecord(record)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doFinally { loading.postValue(false) }
            .subscribe({ submitReminderSuccess.postValue(it) }, { error.postValue(it) })

        disposables.addAll(disposable)

    }

    /**
     * When a record was loaded, its id is copied onto the incoming record so the update targets
     * the same row. Otherwise the record is inserted. Both paths post the record returned by the
     * repository to submitReminderSuccess.
     */
    fun addReminder(record: LocalReminderExtendRecord) {
        //make sure is edit and we have the edit inside live
        if (localReminderRecordLive.value != null) {
            // if yes set id for the update
            record.id = localReminderRecordLive.value?.id!!
            editReminder(record)
            return
        }


        // if no then insert it
        val disposable = repository.storeRecord(record)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doFinally { loading.postValue(false) }
            .subscribe({ submitReminderSuccess.postValue(it) }, { error.postValue(it) })

        disposables.addAll(disposable)
    }

    fun onDelete() {
        // When no record has been loaded, nothing is deleted and no event is posted.
        localReminderRecordLive.value?.let { localReminderRecord ->
            repository.delete(localReminderRecord)
                .doOnSubscribe { loading.postValue(true) }
                .doFinally { loading.postValue(false) }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    deleteReminderSuccess.postValue(true)
                }, {
                    error.postValue(it)
                })
                .let {
                    disposables.addAll(it)
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every pending subscription, so no result is posted after the ViewModel is gone.
        disposables.clear()
    }

    /**
     * These setters use postValue, so they can be called from any thread, and observers see the
     * change on a later main-thread pass.
     */
    fun setAlarmEnable(flag: Boolean) {
        isAlarmEnable.postValue(flag)
    }

    fun setMessageTime(text: String?) {
        messageTime.postValue(text)
    }

    fun setMessageRepeat(text: String?) {
        messageRepeat.postValue(text)
    }

    fun setMessageNote(text: String?) {
        messageNote.postValue(text)
    }

    fun setSource(text: String?) {
        source.postValue(text)
    }

    fun setIsEditMode(flag: Boolean) {
        isEditMode.postValue(flag)
    }

    fun setCanRemindControl(flag: Boolean) {
        canRemindControl.postValue(flag)
    }
}
