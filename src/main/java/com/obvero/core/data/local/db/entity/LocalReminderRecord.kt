/*
 * Stores the older form of a local reminder in Room, with hour and minute, weekday numbers for
 * repeats, and dates or date-times held as strings. The type string from LocalReminderType decides
 * how needRemind works. Repeats check the weekday list and relatedCalendar for today and,
 * optionally, tomorrow; one-time entries are due once past the enable check; remote types compare
 * relatedRemoteCalendar with now. relatedRemoteCalendar prefers dateTime, then dateRelated, then
 * the current moment. The companion holds raw SQL that creates the table and adds the later
 * columns.
 */
package com.obvero.core.data.local.db.entity

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obvero.core.helper.DateTimeHelper.Companion.convertToDate
import com.obvero.core.helper.DateTimeHelper.Companion.convertToDateTimeForReminder
import com.google.gson.Gson
import org.jetbrains.annotations.NotNull
import java.util.Calendar

const val LOCAL_REMINDER_TABLE_NAME = "LocalReminderRecord"

@Entity(tableName = LOCAL_REMINDER_TABLE_NAME)
data class LocalReminderRecord (
    @ColumnInfo(name = "userId") var userId: String?,
    @ColumnInfo(name = "dmpId") var dmpId: String?,
    @ColumnInfo(name = "dmpAlias") var dmpAlias: String?,
    @ColumnInfo(name = "note") var note: String?,
    @ColumnInfo(name = "hour") @NotNull var hour: Int = -1,
    @ColumnInfo(name = "min") @NotNull var min: Int = -1,
    @ColumnInfo(name = "type") @NotNull var type: String,
    @ColumnInfo(name = "enable") var enable: Int? = 1,
    @ColumnInfo(name = "repeatDatas") var repeatDatas: ArrayList<Int>? = null,
    //0: Sunday, 1: Monday, ... 6: Saturday
    @ColumnInfo(name = "createdAt") var createdAt: Long? = Calendar.getInstance().timeInMillis,
    @ColumnInfo(name = "notificationTitle") var notificationTitle: String? = "ObveRo Reminder",
    @ColumnInfo(name = "dateRelated") var dateRelated: String? = null,
    @ColumnInfo(name = "dateTime") var dateTime: String? = null,
) {
    /**
     * Room assigns the id on insert while it is 0.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    @NonNull
    var id: Long = 0

    /**
     * Equality looks only at id, dmpId and userId, so rows that differ in time or note still
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is LocalReminderRecord) {
            other.id == id && other.dmpId == dmpId && other.userId == userId
        } else false
    }

    /**
     * Each of these compares type with one stored LocalReminderType code.
     */
    fun isOneTime(): Boolean = type == LocalReminderType.ONE_TIME.value
    fun isRepeat(): Boolean = type == LocalReminderType.REPEAT.value
    fun isRemote(): Boolean = type == LocalReminderType.REMOTE.value
    fun isRemoteSchedule(): Boolean = type == LocalReminderType.REMOTE_SCHEDULE.value
    /**
     * DAY_OF_WEEK is 1 for Sunday, so it is shifted to the 0-6 numbering of repeatDatas; Monday
     * (2) looks for 1.
     */
    fun hasScheduleOn(calendar: Calendar): Boolean {
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        return repeatDatas?.contains(dayOfWeek - 1) ?: false
    }

    /**
     * Null, or any value other than 1, counts as off.
     */
    fun isEnable():Boolean = enable != null && enable == 1

    /**
     * Falls back to now when dateTime is null or converts to null; seconds are cleared but
     * milliseconds are kept.
     */
    fun dateTime():Calendar {
        var value: Calendar? = null
        dateTime?.let {
            value = convertToDateTimeForReminder(it)
        }
        if (value == null){
            value = Calendar.getInstance()
        }
        //time: 17:06 -> 17:06:00
        value?.set(Calendar.SECOND, 0)
        return value!!
    }

    /**
     * A null flag acts like false; the extra day is added to whatever date relatedRemoteCalendar
     * resolves.
     */
    fun relatedCalendar(flagNextDay: Boolean? = false): Calendar{
        val value: Calendar = relatedRemoteCalendar()
        if(flagNextDay == true) value.add(Calendar.DAY_OF_MONTH, 1)
        return value.clone() as Calendar
    }

    fun relatedRemoteCalendar() : Calendar {
        var dateRelatedValue: Calendar? = null
        var dateTimeValue: Calendar? = null
        dateTime?.let {
            dateTimeValue = convertToDateTimeForReminder(it)
        }
        // dateRelated is parsed even when dateTime is set, but it is used only when dateTime gives
        // nothing.
        if (dateRelated != null) dateRelated?.let {
            dateRelatedValue = convertToDate(it)
        }
        // The reminder's own time wins over the related date
        val value = dateTimeValue ?: (dateRelatedValue ?: Calendar.getInstance())
        // Seconds are cleared, so a 17:06:45 source compares as 17:06:00.
        value.set(Calendar.SECOND, 0)
        return value
    }

    fun needRemind(flagNextDay : Boolean = false): Boolean {
        // Only an explicit 0 stops here; a null enable goes on to the type checks.
        if (enable == 0) return false // Reminder disabled, no need to remind
        val calendarNow = Calendar.getInstance()

        val calendarNextDay = Calendar.getInstance()
        calendarNextDay.add(Calendar.DAY_OF_MONTH, 1) // Add 1 day to the current date

        // A repeat is due today when today is in repeatDatas and its time is still ahead.
        if (isRepeat()) {
            if (hasScheduleOn(calendarNow) && relatedCalendar().after(calendarNow)) {
                return true /** Need to remind*/
            }
        }
        if (flagNextDay){
            if (isRepeat()) {
                // Tomorrow is tried only when flagNextDay is set.
                if (hasScheduleOn(calendarNextDay) && relatedCalendar(true).after(calendarNow)) {
                    return true /** Need to remind*/
                }
            }
        }

        // Any one-time reminder that gets this far is reported as due, whatever its time.
        if (isOneTime()){
            return isOneTime()
        }

        // Remote kinds are due when the resolved date-time is later than now.
        if (isRemote() || isRemoteSchedule()){
            return relatedRemoteCalendar().after(calendarNow)
        }

        return false
    }

    /**
     * Joins the day names for repeatDatas with commas and no spaces, e.g. [1, 3] over Sunday-first
     * names gives the second and fourth names. Non-repeat types give an empty string, and a repeat
     * with null repeatDatas throws.
     */
    fun getAllWeekDate(daysInWeek: Array<String>): String {
        var result = ""
        if (isRepeat()){
            repeatDatas!!.forEachIndexed { index, data ->
                result += daysInWeek[data]
                if (index < repeatDatas!!.size - 1)
                    result += ","
            }
        }
        return result
    }

    /**
     * Combines userId through id with the multiplier 31; hour, min and dateTime are not part of
     * it.
     */
    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (dmpId?.hashCode() ?: 0)
        result = 31 * result + (dmpAlias?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (enable ?: 0)
        result = 31 * result + (repeatDatas?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (notificationTitle?.hashCode() ?: 0)
        result = 31 * result + (dateRelated?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String = Gson().toJson(this)

    companion object {
        // Raw schema for the first eleven columns; dateRelated, notificationTitle and dateTime are
        // added by the ALTER statements below.
        const val Create_SQL_CMD = "CREATE TABLE IF NOT EXISTS `" + LOCAL_REMINDER_TABLE_NAME + "` " +
                "(`userId` TEXT, " +  // 1
                "`dmpId` TEXT, "+ // 2
                "`dmpAlias` TEXT, "+ // 3
                "`note` TEXT, "+ // 4
                "`hour` INTEGER NOT NULL, "+ // 5
                "`min` INTEGER NOT NULL, "+ // 6
                "`type` TEXT NOT NULL, "+ // 7
                "`enable` INTEGER, "+ // 8
                "`repeatDatas` TEXT, "+ // 9
                "`createdAt` INTEGER, "+ // 10
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL " + // 11
                ")"
        // Each ALTER adds one nullable TEXT column; SQLite rejects it if the column already
        // exists.
        const val Upgrade_SQL_CMD1 = "ALTER TABLE ${LOCAL_REMINDER_TABLE_NAME} ADD COLUMN dateRelated TEXT"
        const val Upgrade_SQL_CMD2 = "ALTER TABLE ${LOCAL_REMINDER_TABLE_NAME} ADD COLUMN notificationTitle TEXT"
        // Empties the PatientScheduleRecord table, not this one.
        const val Upgrade_SQL_CMD3 = "Delete from PatientScheduleRecord"
        const val Upgrade_SQL_CMD4 =  "ALTER TABLE ${LOCAL_REMINDER_TABLE_NAME} ADD COLUMN dateTime TEXT"
    }
}
