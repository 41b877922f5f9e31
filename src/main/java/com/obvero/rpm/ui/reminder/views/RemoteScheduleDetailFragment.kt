/*
 * Shows one occurrence of a reminder and lets the user switch its alarm on or off. onViewCreated
 * registers observers on RemoteReminderDetailViewModel, then calls loadData with the reminder id
 * and event date taken from the arguments. Each record emitted by localReminderRecordLive goes to
 * bindData, which fills the title, date, time, reminder, note and the one repeat panel that
 * matches the rule's frequency. A tap on the ring icon flips vm.isAlarmEnable and calls
 * onOffReminder. A successful submit schedules LocalAlarmWorker and redraws the icon, while the
 * loading LiveData shows or hides a dialog that exists from onCreate onward.
 */
package com.obvero.rpm.ui.reminder.views

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.obvero.core.data.enums.RRuleDayInWeek
import com.obvero.core.data.enums.ScheduleFrequency
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.core.data.local.db.entity.ReminderSource
import com.obvero.core.helper.DateTimeHelper
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentRemoteSchedulerDetailBinding
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel
import com.obvero.rpm.worker.LocalAlarmWorker
import dagger.hilt.android.AndroidEntryPoint
import org.apache.commons.lang3.StringUtils
import timber.log.Timber
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class RemoteScheduleDetailFragment : Hilt_RemoteScheduleDetailFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; the binding getter throws
     * outside that window.
     */
    private var _binding: FragmentRemoteSchedulerDetailBinding? = null
    private val binding: FragmentRemoteSchedulerDetailBinding
        get() = _binding!!

    private val vm: RemoteReminderDetailViewModel by viewModels()

    /**
     * Built in onCreate so it already exists when the first loading event arrives; dismissed again
     * in onDestroyView.
     */
    private var spotsDialog: Dialog? = null

    companion object {
        const val CODE = "RemoteScheduleDetailFragment"
        /**
         * Argument keys read in onViewCreated and passed unchanged to the view model.
         */
        const val REMINDER_ID = "reminder_id"
        const val EVENT_DATE = "event_date"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        spotsDialog = CoreLoadingDialog(requireContext(), false, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRemoteSchedulerDetailBinding.inflate(inflater, container, false)
        requireActivity().setTitle(getString(R.string.schedule))
        prepareUI()
        return binding.root
    }

    /**
     * Index order matters: position i takes entry i of short_day_in_weeks in prepareUI and flag i
     * of listSelected in renderWeekly, where index 0 is styled as Sunday.
     */
    private fun getBtnDays(): List<TextView> {
        val btnDay0 = binding.llRepeatWeekly.btnDay0
        val btnDay1 = binding.llRepeatWeekly.btnDay1
        val btnDay2 = binding.llRepeatWeekly.btnDay2
        val btnDay3 = binding.llRepeatWeekly.btnDay3
        val btnDay4 = binding.llRepeatWeekly.btnDay4
        val btnDay5 = binding.llRepeatWeekly.btnDay5
        val btnDay6 = binding.llRepeatWeekly.btnDay6
        return listOf(btnDay0, btnDay1, btnDay2, btnDay3, btnDay4, btnDay5, btnDay6)
    }

    private fun prepareUI() {
        // The array needs at least seven entries, or the loop below fails with an index error.
        val listDayInWeek = resources.getStringArray(R.array.short_day_in_weeks)
        for ((index, btn) in getBtnDays().withIndex()) {
            btn.text = listDayInWeek[index]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached before loadData runs, so the first record and loading state reach
        // the views.
        vm.localReminderRecordLive.observe(viewLifecycleOwner) {
            bindData(it)
        }
        vm.error.observe(viewLifecycleOwner) {
            showError(it, R.string.unexpected_error_with_retry)
        }
        vm.loading.observe(viewLifecycleOwner) { loading ->
            if (loading)
                spotsDialog?.show()
            else
                spotsDialog?.dismiss()
        }
        // The icon reads vm.isAlarmEnable, which the click handler has already flipped, so it is
        // redrawn only after the view model reports success.
        vm.submitReminderSuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                LocalAlarmWorker.startOneTimeSetup(requireContext())
                binding.ivRing.setImageResource(if (vm.isAlarmEnable) R.drawable.ic_alarm_on else R.drawable.ic_alarm_off)
            }
        }
        // Missing arguments become -1 and an empty string; both go to loadData as they are.
        val reminderId = arguments?.getLong(REMINDER_ID, -1)?:-1
        val eventDate = arguments?.getString(EVENT_DATE, "")?:""
        vm.loadData(reminderId, eventDate)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vm.localReminderRecordLive.removeObservers(viewLifecycleOwner)
        vm.error.removeObservers(viewLifecycleOwner)
        vm.loading.removeObservers(viewLifecycleOwner)
        // Closes a dialog that is still showing so it does not outlive the view.
        spotsDialog?.dismiss()
        _binding = null
    }

    private fun bindData(localReminderRecord: LocalReminderExtendRecord) {
        // A LOCAL reminder counts as stopped unless enable is exactly true, so null means stopped.
        // Any other source counts as stopped when muteOnDates contains this event date.
        val isStop = if (localReminderRecord.source == ReminderSource.LOCAL)
            localReminderRecord.enable != true
        else
            localReminderRecord.muteOnDates?.contains(vm.eventDate) == true
        // Without an event date nothing is bound and the views keep their layout defaults.
        if (vm.eventDate == null) return
        // Builds the occurrence from the event date's day plus startTime's hour and minute;
        // startTime must not be null.
        val dateST = DateTimeHelper.convertToDate(vm.eventDate!!)
        val calendarTimeST = Calendar.getInstance()
        calendarTimeST.time = (localReminderRecord.startTime!!)
        dateST.set(Calendar.HOUR_OF_DAY, calendarTimeST.get(Calendar.HOUR_OF_DAY))
        dateST.set(Calendar.MINUTE, calendarTimeST.get(Calendar.MINUTE))
        // The ring appears only for occurrences after now and before now plus seven days. Example:
        // at Monday 10:00, next Monday 09:00 is shown, but this Monday 09:00 is already past and
        // hidden.
        val calendarMin = Calendar.getInstance()
        val calendarMax = Calendar.getInstance()
        calendarMax.add(Calendar.DATE, 7)
        val isVisibleRing = dateST.after(calendarMin) && dateST.before(calendarMax)
        binding.ivRing.visibility = if (isVisibleRing) View.VISIBLE else View.GONE
        binding.ivRing.setImageResource(if (!isStop) R.drawable.ic_alarm_on else R.drawable.ic_alarm_off)
        vm.isAlarmEnable = !isStop
        // The view is disabled around the call and re-enabled as soon as onOffReminder returns;
        // the icon changes only through submitReminderSuccess.
        binding.ivRing.setOnClickListener {
            it.isEnabled = false
            vm.isAlarmEnable = !vm.isAlarmEnable
            doUpdate()
            it.isEnabled = true
        }
        binding.tvTitleSchedule.text = StringUtils.capitalize(localReminderRecord.title ?: "")
        binding.tvDateSchedule.text = DateTimeHelper.convert(
            dateST.time,
            "MMMM dd, yyyy",
            Locale.getDefault()
        )
        // The end time is shown only when both display strings differ, for example "09:00 -
        // 09:30"; equal values show just "09:00".
        val showEndTime = localReminderRecord.timeEndDisplay != localReminderRecord.timeStartDisplay
        binding.tvTimeSchedule.text =
            if (showEndTime) {
                "${localReminderRecord.timeStartDisplay} - ${localReminderRecord.timeEndDisplay}"
            } else {
                localReminderRecord.timeStartDisplay
            }
        // The reminder row is shown only for a positive number of minutes.
        binding.llReminderBefore.visibility =
            if (localReminderRecord.reminder != null && localReminderRecord.reminder!! > 0)
                View.VISIBLE
            else
                View.GONE
        binding.tvReminderScheduler.text = getString(
            R.string.durration_minutes,
            localReminderRecord.reminder.toString()
        )
        binding.llScheduleNote.visibility =
            if (localReminderRecord.note.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvScheduleNote.text = localReminderRecord.note

        // Whether the repeat section shows depends only on isRecurring, and each inner panel
        // depends only on the frequency. A recurring reminder with no rule therefore shows the
        // section with all three panels hidden.
        binding.llRepeatLayout.visibility =
            if (localReminderRecord.isRecurring == true) View.VISIBLE else View.GONE
        val scheduleFrequency = localReminderRecord.recurringRule?.scheduleFrequency
        binding.llRepeatWeekly.root.visibility =
            if (scheduleFrequency == ScheduleFrequency.WEEKLY) View.VISIBLE else View.GONE
        binding.llRepeatDaily.root.visibility =
            if (scheduleFrequency == ScheduleFrequency.DAILY) View.VISIBLE else View.GONE
        binding.llRepeatMonthly.root.visibility =
            if (scheduleFrequency == ScheduleFrequency.MONTHLY) View.VISIBLE else View.GONE
        // Only the visible panel is filled in; any other frequency renders nothing.
        if (localReminderRecord.recurringRule?.scheduleFrequency == ScheduleFrequency.WEEKLY) {
            renderWeekly(localReminderRecord)
        } else if (localReminderRecord.recurringRule?.scheduleFrequency == ScheduleFrequency.DAILY) {
            renderDaily(localReminderRecord)
        } else if (localReminderRecord.recurringRule?.scheduleFrequency == ScheduleFrequency.MONTHLY) {
            renderMonthly(localReminderRecord)
        }
    }

    private fun doUpdate() {
        vm.onOffReminder()
    }

    /**
     * Marks a day when a byweekday entry is found by RRuleDayInWeek.find, at its
     * weekCalendarIndex; entries that are not found are skipped. An exception is logged, and the
     * days not yet marked stay unselected.
     */
    private fun renderWeekly(reminder: LocalReminderExtendRecord) {
        val listSelected = arrayListOf(false, false, false, false, false, false, false)
        try {
            reminder.recurringRule?.byweekday?.forEach {
                RRuleDayInWeek.find(it)?.let {
                    val index = it.weekCalendarIndex
                    listSelected[index] = true
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex, "renderWeekly reminder =$reminder")
        }
        val context = binding.root.context
        val textColorWhite = ContextCompat.getColor(context, R.color.white)
        val bgSelectedDay = ContextCompat.getDrawable(context, R.drawable.bg_circle_primary)
        val textColorNotSelected = ContextCompat.getColor(context, R.color.textPrimaryBlack)
        val bgNotSelectedDay = ContextCompat.getDrawable(context, R.drawable.bg_circle_disable)
        val sundayHightLightColor = ContextCompat.getColor(context, R.color.icon_system_error)
        // Selected days are white and bold on the primary circle. Unselected days are normal on
        // the disabled circle, and Sunday uses the error colour instead of the primary text
        // colour.
        for ((index, btn) in getBtnDays().withIndex()) {
            if (listSelected[index]) {
                btn.setTextColor(textColorWhite)
            } else {
                if (index == 0) {//sunday
                    btn.setTextColor(sundayHightLightColor)
                } else {
                    btn.setTextColor(textColorNotSelected)
                }
            }
            btn.background =
                if (listSelected[index]) bgSelectedDay else bgNotSelectedDay
            btn.setTypeface(null, if (listSelected[index]) Typeface.BOLD else Typeface.NORMAL)
        }
        // A missing interval is shown as "0".
        val interval = reminder.recurringRule?.interval?.toString() ?: "0"
        binding.llRepeatWeekly.tvInterval.text =
            StringUtils.capitalize(getString(R.string.every_week, interval))
        // With no recurring end time the end date reads as the "never" string; the daily and
        // monthly panels do the same.
        binding.llRepeatWeekly.tvEndDate.text =
            reminder.recurringEndTimeDisplay ?: context.getString(R.string.never)
    }

    private fun renderDaily(reminder: LocalReminderExtendRecord) {
        val interval = reminder.recurringRule?.interval?.toString() ?: "0"
        binding.llRepeatDaily.tvInterval.text =
            StringUtils.capitalize(getString(R.string.every_day, interval))
        binding.llRepeatDaily.tvEndDate.text =
            reminder.recurringEndTimeDisplay ?: getString(R.string.never)
    }

    private fun renderMonthly(reminder: LocalReminderExtendRecord) {
        val interval = reminder.recurringRule?.interval?.toString() ?: "0"
        // The month day is shown as its toString, and its row is hidden when bymonthday is null.
        val bymonthday = reminder.recurringRule?.bymonthday?.toString() ?: ""
        binding.llRepeatMonthly.llShowOnDay.visibility =
            if (reminder.recurringRule?.bymonthday != null) View.VISIBLE else View.GONE
        binding.llRepeatMonthly.tvOnDay.text = bymonthday
        val byweekday = reminder.recurringRule?.byweekday
        val bysetposday = reminder.recurringRule?.getBySetPosRule()
        // The week-day row needs both byweekday and a set-position rule. Only the first weekday
        // entry is used, and it must be found by find, or the non-null assertion throws.
        binding.llRepeatMonthly.llWeekDay.visibility =
            if (byweekday != null && bysetposday != null) View.VISIBLE else View.GONE
        if (byweekday != null && bysetposday != null) {
            val dayChoice = RRuleDayInWeek.find(byweekday[0])!!
            val dayChoiceName = getString(dayChoice.resName)
            val bysetposdayName = getString(bysetposday.resName)
            binding.llRepeatMonthly.tvWeekDay.text = StringUtils.capitalize(
                getString(R.string.repeat_on_week_day, bysetposdayName, dayChoiceName)
            )
        }
        binding.llRepeatMonthly.tvInterval.text =
            StringUtils.capitalize(getString(R.string.every_month, interval))
        binding.llRepeatMonthly.tvEndDate.text =
            reminder.recurringEndTimeDisplay ?: getString(R.string.never)
    }
}
