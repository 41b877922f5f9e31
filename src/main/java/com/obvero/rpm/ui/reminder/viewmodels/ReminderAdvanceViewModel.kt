/*
 * Builds a paged, day-by-day schedule from the reminders the repository reports for the signed-in
 * user. The mediator keeps the latest records and signals a reload. loadReminders then rebuilds
 * from day zero, and loadMore appends the next page. Each load computes its page on the io
 * scheduler and posts the combined list, whether it is empty, and whether any reminder still
 * occurs past the loaded range. Until the mediator has delivered records the snapshot is empty, so
 * a load before that yields no days.
 */
package com.obvero.rpm.ui.reminder.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject

/**
 * The schedule screen: the user's enabled reminders laid out day by day from today, PAGE_DAYS
 * days at a time. Days without an occurrence are left out.
 */
class ReminderAdvanceViewModel @Inject constructor(
    userAuth: UserAuth,
    repository: LocalReminderRepository
) : ViewModel() {

    /**
     * Every day loaded so far, in order; loadMore reads it back as the prefix that the next page
     * is appended to.
     */
    val allViewLiveData = MutableLiveData<List<DailySchedulerModel>>()
    val loading = MutableLiveData(false)
    val isLoadingMore = MutableLiveData(false)
    val isEmptyData = MutableLiveData(false)
    val error = SingleLiveEvent<Throwable>()
    /**
     * Recomputed after each page: true when some enabled reminder still occurs after the last
     * loaded day, so asking for more could show something.
     */
    var hasMoreData = false
        private set

    /**
     * A load copies this at its start, so a repository emission during the build does not change
     * the page being built.
     */
    private var records: List<LocalReminderExtendRecord> = emptyList()
    /**
     * Offset in days from today where the next page starts: 0 after loadReminders, and 30 more
     * after each completed page.
     */
    private var loadedDays = 0
    private val disposables = CompositeDisposable()

    /**
     * Turns true whenever the stored reminders change, so the screen reloads the schedule.
     */
    val shouldReloadMediator: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(repository.getAllRemindersLive(userAuth.userId())) {
            records = it
            value = true
        }
    }

    fun loadReminders() {
        loadedDays = 0
        load(loading) { emptyList() }
    }

    fun loadMore() {
        load(isLoadingMore) { allViewLiveData.value.orEmpty() }
    }

    /**
     * Captures the records, the start offset and the shown days on the calling thread, then builds
     * offsets [from, from + 30) off the main thread. For example, a second page with from = 30
     * covers offsets 30 to 59, and the posted list is the first page's days followed by these.
     */
    private fun load(progress: MutableLiveData<Boolean>, previous: () -> List<DailySchedulerModel>) {
        val current = records
        val from = loadedDays
        val shown = previous()
        progress.value = true
        disposables.add(
            Single.fromCallable { buildDays(current, from, from + PAGE_DAYS) }
                .subscribeOn(Schedulers.io())
                .doFinally { progress.postValue(false) }
                .subscribe({ days ->
                    loadedDays = from + PAGE_DAYS
                    // dayAt(loadedDays) is midnight of the first day not yet loaded.
                    hasMoreData = current.any { hasOccurrenceAfter(it, dayAt(loadedDays)) }
                    val all = shown + days
                    allViewLiveData.postValue(all)
                    isEmptyData.postValue(all.isEmpty())
                }, { error.postValue(it) })
        )
    }

    /**
     * Days with no enabled reminder scheduled are dropped, so 30 offsets can yield fewer than 30
     * models, or none.
     */
    private fun buildDays(records: List<LocalReminderExtendRecord>, from: Int, to: Int): List<DailySchedulerModel> =
        (from until to).mapNotNull { offset ->
            val day = dayAt(offset)
            val events = records.filter { it.enable == true && it.hasScheduleOn(day) }
                .map { record ->
                    EventNodeModel(
                        eventStartDate = atTimeOf(day, record.startTime),
                        eventEndDate = record.endTime?.let { atTimeOf(day, it) },
                        title = record.title ?: "",
                        note = record.note ?: "",
                        orgRecord = record
                    )
                }
                .sortedBy { it.eventStartDate.timeInMillis }
            if (events.isEmpty()) null else DailySchedulerModel(day, events.toMutableList())
        }

    /**
     * A single reminder counts only if it starts after the given midnight. A recurring one counts
     * until its end time, and one with no end time always counts.
     */
    private fun hasOccurrenceAfter(record: LocalReminderExtendRecord, day: Calendar): Boolean {
        if (record.enable != true) return false
        if (record.isRecurring != true) return record.startTime?.after(day.time) == true
        return record.recurringEndTime?.after(day.time) ?: true
    }

    /**
     * Midnight of the day [offset] days from today.
     */
    private fun dayAt(offset: Int): Calendar = Calendar.getInstance().apply {
        add(Calendar.DATE, offset)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * Takes only the hour and minute from time onto a copy of the day, keeping the day's zeroed
     * seconds. For example, a day at 00:00 and a time of 14:45 on any date give that day at 14:45.
     * A null time leaves the copy at midnight.
     */
    private fun atTimeOf(day: Calendar, time: java.util.Date?): Calendar = (day.clone() as Calendar).apply {
        time?.let {
            val clock = Calendar.getInstance().apply { this.time = it }
            set(Calendar.HOUR_OF_DAY, clock.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, clock.get(Calendar.MINUTE))
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object {
        /**
         * Days built per load.
         */
        private const val PAGE_DAYS = 30
    }
}
