/*
 * Keeps local reminder records in step with incoming reminders through a DAO, mostly as RxJava
 * streams. storeRecord is the central upsert: getReminderBy finds an existing row by the key its
 * source uses, and storeRecord either overwrites that row's fields or inserts a new row.
 * storeScheduleRuleRecord feeds schedule rules into the same path. Reads either return all of a
 * user's reminders, filtered by needRemind, or a LiveData list. onOffReminderOnDate edits the
 * per-reminder list of muted dates.
 */
package com.obvero.rpm.data.local.db.repo

import androidx.lifecycle.LiveData
import androidx.room.rxjava3.EmptyResultSetException
import com.obvero.core.data.api.response.PatientScheduleRule
import com.obvero.core.data.local.db.converter.ListCalendarConverter
import com.obvero.core.data.local.db.dao.LocalReminderExtendRecordDAO
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.core.data.local.db.entity.ReminderSource
import com.obvero.core.helper.DateTimeHelper
import com.obvero.rpm.helper.ReminderHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject

class LocalReminderRepository @Inject constructor(private val dao: LocalReminderExtendRecordDAO) {

    fun updateRecord(record: LocalReminderExtendRecord): Single<LocalReminderExtendRecord> {
        // The caller gets the same record object it passed in, emitted once the update completes.
        return dao.update(record).subscribeOn(Schedulers.io()).toSingleDefault(record)
    }

    fun storeRecord(record: LocalReminderExtendRecord): Single<LocalReminderExtendRecord> {
        // The lookup runs on the IO scheduler. If a row matches, the incoming values are copied
        // onto it. Fields left out of the copy, such as id, dmpReminderId and muteOnDates, keep
        // their stored values.
        return getReminderBy(record).subscribeOn(Schedulers.io())
            .flatMap {
                it.userId = record.userId
                it.version = record.version
                it.startTime = record.startTime
                it.endTime = record.endTime
                it.recurringStartTime = record.recurringStartTime
                it.recurringEndTime = record.recurringEndTime
                it.timezone = record.timezone
                it.title = record.title
                it.isRecurring = record.isRecurring
                it.recurringRule = record.recurringRule
                it.enable = record.enable
                it.note = record.note
                it.reminder = record.reminder
                it.dmpId = record.dmpId
                it.dmpAlias = record.dmpAlias
                it.scheduleId = record.scheduleId
                it.source = record.source
                it.scheduleSettings = record.scheduleSettings
                it.rruleMetaData = record.rruleMetaData
                update(it).toSingleDefault(it)
            }
            .onErrorResumeNext { throwable ->
                when (throwable) {
                    is EmptyResultSetException -> {
                        // A missing row surfaces as EmptyResultSetException. In that case the
                        // record is inserted and then read back by the value add returns, so the
                        // result reflects the stored row.
                        dao.add(record).flatMap { dao.getReminder(it) }
                    }

                    else -> {
                        // Any other failure, including one from the update branch, is passed on
                        // unchanged.
                        Single.error(throwable)
                    }
                }
            }
    }

    fun storeScheduleRuleRecord(
        pRecord: PatientScheduleRule, userId: String?, cloudVersion: String?
    ): Single<LocalReminderExtendRecord> {
        return ReminderHelper.toLocalReminderExtendRecord(
            pRecord, userId, cloudVersion
        ).let {
            storeRecord(it)
        }
    }

    private fun getReminderBy(record: LocalReminderExtendRecord): Single<LocalReminderExtendRecord> {
        // Each source has its own match key. DMP reminders match on user, dmp id, dmp reminder id
        // and source. Scheduler reminders match on user, schedule id and source. Every other
        // source falls back to the row id.
        return when (record.source) {
            ReminderSource.DMP_REMINDER -> dao.getReminderByDmp(
                record.userId, record.dmpId, record.dmpReminderId, record.source.value
            )

            ReminderSource.SCHEDULER -> dao.getReminderByScheduleRule(
                record.userId, record.scheduleId, record.source.value
            )

            else -> dao.getReminder(record.id)
        }
    }

    fun getReminder(id: Long): Single<LocalReminderExtendRecord> {
        return dao.getReminder(id)
    }

    fun delete(record: LocalReminderExtendRecord): Completable {
        return dao.delete(record)
    }

    fun update(reminder: LocalReminderExtendRecord): Completable {
        return dao.update(reminder)
    }

    fun emptyDb(): Completable {
        return dao.emptyDb()
    }

    private fun getAllReminders(userId: String?): Single<List<LocalReminderExtendRecord>> {
        return dao.getAllReminders(userId)
    }

    fun getAllRemindersLive(userId: String?): LiveData<List<LocalReminderExtendRecord>> {
        return dao.getAllRemindersLive(userId)
    }


    /**
     * With enable true, the date is removed from the mute list. With enable false, it is added. A
     * null date leaves the list as it was. In both cases the whole list is then pruned and written
     * back, and the stream emits what updateMuteOnDates returns.
     */
    fun onOffReminderOnDate(id: Long?, date: String?, enable: Boolean): Single<Int> {
        return dao.getReminder(id).flatMap {
            val list: ArrayList<String> = it.muteOnDates ?: arrayListOf()
            if (enable) {
                if (date != null) {
                    list.remove(date)
                }
            } else {
                if (date != null) {
                    list.add(date)
                }
            }

            val temp = arrayListOf<String>()
            val now = Calendar.getInstance()
            // keep only mute dates from today onwards
            temp.addAll(list.filter { s ->
                val date = DateTimeHelper.convertToDate(s)
                // A date stays in the list if it is after the current moment, or if it formats to
                // today's date string. For example, with yesterday, today and tomorrow stored,
                // only today and tomorrow remain.
                date.after(now) || (s == DateTimeHelper.convertToDateString(now))
            })
            dao.updateMuteOnDates(it.id, ListCalendarConverter.fromListCalendar(temp))
        }
    }

    /**
     * get list of the user's reminders that still need to remind
     */
    fun getScheduleNext(
        userId: String?, flagNextDay: Boolean = false
    ): Single<List<LocalReminderExtendRecord>> {
        return getAllReminders(userId).subscribeOn(Schedulers.io()).map {
            // Which reminders pass depends only on needRemind with the given flag.
            it.filter { r -> r.needRemind(flagNextDay) }
        }
    }

    fun clearDmpReminderKeepIds(keepReminderIds: List<String>): Completable {
        return dao.clearDmpReminderKeepIds(keepReminderIds)

    }

    fun clearScheduleRule(keepSchedulerIds: List<String>): Completable {
        return dao.clearScheduleRule(keepSchedulerIds)
    }

    fun getScheduleRuleNextCount(userId: String?): Single<Int> {
        // This counts the same filtered list with flagNextDay set to false.
        return getScheduleNext(userId, false).map { it.size }
    }

}
