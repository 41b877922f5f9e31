/*
 * Drives a form for creating or editing a reminder: an hour and minute field, a note, a source
 * picker, seven weekday toggles for weekly repeat, and an alarm on/off control. onCreateView fills
 * default values, wires listeners and runs a first validation. onViewCreated binds the view-model
 * LiveData to the views, then calls loadData with the edit id and event date from the arguments.
 * validation() re-runs on every edit, shows a countdown to the next occurrence and enables Save.
 * onSubmitReminder re-parses the form into a record for vm.addReminder, and success observers
 * reschedule LocalAlarmWorker and pop back.
 */
package com.obvero.rpm.ui.reminder.views

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvero.core.data.api.response.RecurringRule
import com.obvero.core.data.enums.RRuleDayInWeek
import com.obvero.core.data.enums.ScheduleFrequency
import com.obvero.core.data.local.db.converter.TimestampConverter
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.KeyBoardHelper
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentReminderCreateBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel
import com.obvero.rpm.worker.LocalAlarmWorker
import dagger.hilt.android.AndroidEntryPoint
import org.apache.commons.lang3.StringUtils
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class ReminderCreateFragment : Hilt_ReminderCreateFragment() {

  private var _binding: FragmentReminderCreateBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; it throws once _binding has been cleared.
   */
  private val binding get() = _binding!!
  private val vm: CreateReminderViewModel by viewModels()
  private var spotsDialog: Dialog? = null
  /**
   * Shared index into dmpAliasList, dmpTitleList and dmpIds; 0 is the general entry that
   * initArrayDmp puts first.
   */
  private var dmpIndexSelected = 0
  private var dmpAliasList = arrayOf<String>()
  private var dmpTitleList = arrayOf<String>()
  /**
   * Holds a single null id until initArrayDmp resizes all three arrays together.
   */
  private var dmpIds = arrayOf<String?>(null)
  /**
   * Index 0 is Sunday, up to index 6, so validation and submit read it with Calendar.DAY_OF_WEEK -
   * 1; btnDays uses the same order.
   */
  private val weeklySelected = arrayListOf(false, false, false, false, false, false, false)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Created once per fragment instance and shown or dismissed by the loading observer.
    spotsDialog = CoreLoadingDialog(requireContext(), false, null)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = FragmentReminderCreateBinding.inflate(inflater, container, false)
    requireActivity().title = getString(R.string.new_reminder)

    // Runs before controlEvent attaches the text watchers, so these setText calls do not trigger
    // validation; validation() is called explicitly afterwards.
    initDefaultTime()

    updateDataRenderForDmp()
    updateTextWeekly()
    controlEvent()
    validation()

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // -------- ViewModel observers
    vm.dmpDatasLive.observe(viewLifecycleOwner) { updateDataRenderForDmp() }
    vm.localReminderRecordLive.observe(viewLifecycleOwner) { renderEditReminder(it) }
    // Reacts to any emission, while the delete and on/off observers below act only on true.
    vm.submitReminderSuccess.observe(viewLifecycleOwner) {
      LocalAlarmWorker.startOneTimeSetup(requireContext())
      findNavController().popBackStack()
    }
    vm.deleteReminderSuccess.observe(viewLifecycleOwner) {
      if (it) {
        LocalAlarmWorker.startOneTimeSetup(requireContext())
        findNavController().popBackStack()
      }
    }
    vm.onOffReminderSuccess.observe(viewLifecycleOwner) {
      if (it) {
        LocalAlarmWorker.startOneTimeSetup(requireContext())
      }
    }
    vm.error.observe(viewLifecycleOwner) { showError(it, R.string.unexpected_error_with_retry) }
    vm.loading.observe(viewLifecycleOwner) {
      if (it) spotsDialog?.show() else spotsDialog?.dismiss()
    }
    vm.isAlarmEnable.observe(viewLifecycleOwner) {
      binding.ivReminderOnoff.setImageResource(
        if (it) R.drawable.ic_alarm_on else R.drawable.ic_alarm_off
      )
    }
    vm.messageTime.observe(viewLifecycleOwner) {
      // INVISIBLE keeps the line's space in the layout, unlike the GONE used for the repeat and
      // note messages.
      binding.tvMessageTime.visibility = if (it.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
      binding.tvMessageTime.text = it
    }
    vm.messageRepeat.observe(viewLifecycleOwner) {
      binding.groupWeeklyRepeat.tvMsgRepeat.visibility =
        if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
      binding.groupWeeklyRepeat.tvMsgRepeat.text = it
    }
    vm.messageNote.observe(viewLifecycleOwner) {
      binding.tvMessageNote.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
      binding.tvMessageNote.text = it
    }

    vm.source.observe(viewLifecycleOwner) { binding.forDmpValue.setText(it) }
    vm.isEditMode.observe(viewLifecycleOwner) {
      binding.btnDelete.visibility = if (it) View.VISIBLE else View.GONE
      binding.btnSave.setText(if (it) R.string.update_btn else R.string.save)
    }
    vm.canRemindControl.observe(viewLifecycleOwner) {
      binding.cardAlarmControl.visibility = if (it) View.VISIBLE else View.GONE
    }

    // -------- Get Event Date
    val reminderEditId = arguments?.getLong(REMINDER_EDIT_ID, -1L) ?: -1L
    val eventDate = arguments?.getString(EVENT_DATE, "").orEmpty()
    // A missing arguments bundle or key gives -1, which selects create mode; loadData receives the
    // id and the date (empty by default) either way.
    if (reminderEditId != -1L) {
      requireActivity().title = getString(R.string.edit_reminder)
      vm.setIsEditMode(true)
    } else {
      vm.setIsEditMode(false)
      requireActivity().title = getString(R.string.new_reminder)
    }
    vm.loadData(reminderEditId, eventDate)
  }

  private fun controlEvent() {
    // Switch and panel defaults are set before the listener is attached, so they cause no
    // validation call.
    vm.setAlarmEnable(true)
    binding.groupWeeklyRepeat.swRepeat.isChecked = false
    binding.groupWeeklyRepeat.llRepeatWeekly.visibility = View.GONE
    binding.llAlarmControl.setOnClickListener {
      it.isEnabled = false
      // Sets true when the current value is false, and false otherwise (including null), then asks
      // the view model to apply the on/off state.
      vm.setAlarmEnable(vm.isAlarmEnable.value == false)
      doOnOffReminder()
      it.isEnabled = true
    }
    binding.groupWeeklyRepeat.swRepeat.setOnCheckedChangeListener { _, isChecked ->
      binding.groupWeeklyRepeat.llRepeatWeekly.isVisible = isChecked
      validation()
    }
    binding.forDmpValue.setOnClickListener {
      KeyBoardHelper.hide(requireActivity())
      onDmpPick()
    }
    btnDays.forEachIndexed { index, tv ->
      tv.setOnClickListener {
        KeyBoardHelper.hide(requireActivity())
        // Each tap flips one weekday flag, then restyles the buttons and re-validates so the
        // countdown and Save state follow the selection.
        weeklySelected[index] = !weeklySelected[index]
        updateTextWeekly()
        validation()
      }
    }
    binding.btnSave.setOnClickListener { onSubmitReminder() }
    binding.btnDelete.setOnClickListener {
      KeyBoardHelper.hide(requireActivity())
      SimpleAlertDialog.warning(requireActivity(), R.string.remove_reminder_confirm)
        .setCancelable(false)
        .setPositiveButton(getString(R.string.delete), R.drawable.ic_delete_24) { di, _ ->
          vm.onDelete()
          di.dismiss()
        }
        .setNegativeButton(getString(R.string.cancel), R.drawable.ic_close_24) { di, _ ->
          di.dismiss()
        }
        .show()
    }
    binding.edtHh.addTextChangedListener(formTimeChange)
    binding.edtMm.addTextChangedListener(formTimeChange)
    binding.note.addTextChangedListener(formTimeChange)
    // Stops the parent from intercepting touches so the note field can scroll inside its
    // container, releases it on ACTION_UP, and returns false so the field still handles the event.
    binding.note.setOnTouchListener { v, event ->
      v.parent.requestDisallowInterceptTouchEvent(true)
      when (event.action and MotionEvent.ACTION_MASK) {
        MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
      }
      false
    }
  }

  private fun updateTextWeekly() {
    val selectedTextColor = ContextCompat.getColor(requireContext(), R.color.white_color)
    val textColor = ContextCompat.getColor(requireContext(), R.color.textPrimaryBlack)
    val sundayColor = ContextCompat.getColor(requireContext(), R.color.icon_system_error)
    val bgSelected = ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_primary)
    val bgDefault = ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_disable)
    val dayValues = requireContext().resources.getStringArray(R.array.short_day_in_weeks)
    btnDays.forEachIndexed { index, tv ->
      tv.text = dayValues[index]
      // A selected day always uses the selected color; the error color marks Sunday only while it
      // is unselected.
      if (weeklySelected[index]) {
        tv.setTextColor(selectedTextColor)
      } else if (index == 0) {
        tv.setTextColor(sundayColor)
      } else {
        tv.setTextColor(textColor)
      }
      tv.background = if (weeklySelected[index]) bgSelected else bgDefault
      tv.setTypeface(null, if (weeklySelected[index]) Typeface.BOLD else Typeface.NORMAL)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    vm.dmpDatasLive.removeObservers(viewLifecycleOwner)
    vm.localReminderRecordLive.removeObservers(viewLifecycleOwner)
    vm.submitReminderSuccess.removeObservers(viewLifecycleOwner)
    vm.onOffReminderSuccess.removeObservers(viewLifecycleOwner)
    vm.error.removeObservers(viewLifecycleOwner)
    vm.loading.removeObservers(viewLifecycleOwner)
    // Dismissed here because the view that showed it is going away; binding is nulled last, after
    // everything that still needs it.
    spotsDialog?.dismiss()
    _binding = null
  }

  /**
   * Setup DMP to render
   */
  private fun initArrayDmp() {
    // One slot more than dmpDatas, because slot 0 holds the general entry with a null id and item
    // i lands at i + 1. The "$it" values are placeholders, all overwritten below.
    val size = vm.dmpDatas.size + 1
    dmpAliasList = Array(size) { "$it" }
    dmpTitleList = Array(size) { "$it" }
    dmpIds = Array(size) { "$it" }
    dmpAliasList[0] = getString(R.string.dmp_general_name_en)
    dmpTitleList[0] = getString(R.string.dmp_general_name_en)
    dmpIds[0] = null
    vm.dmpDatas.forEachIndexed { index, reminderRecord ->
      dmpAliasList[index + 1] = StringUtils.capitalize(reminderRecord.head.dmpAlias)
      dmpIds[index + 1] = reminderRecord.head.dmpId
      dmpTitleList[index + 1] = StringUtils.capitalize(reminderRecord.head.dmpTitle)
    }
  }

  /**
   * Update data dmp
   */
  private fun updateDataRenderForDmp() {
    initArrayDmp()
    // With a loaded record, the selection follows its dmpId, and the last match wins. A null dmpId
    // matches the general entry at index 0. Without a record, the current selection's title is
    // pushed as the source.
    if (vm.localReminderRecordLive.value != null) {
      dmpIds.forEachIndexed { index, dmpId ->
        if (vm.localReminderRecordLive.value?.dmpId == dmpId) {
          dmpIndexSelected = index
        }
      }
    } else {
      // Use default
      vm.setSource(dmpTitleList[dmpIndexSelected])
    }
  }

  /**
   * RENDERER DATA TO FORM EDIT
   * @param localReminderRecord for this event
   */
  private fun renderEditReminder(localReminderRecord: LocalReminderExtendRecord) {
    // Nothing is rendered until the view model knows the event date.
    val eventDate = vm.eventDate ?: return
    // -------- Check Can change on/off alarm ? (only for 7 days)
    val cal = DateTimeHelper.convertToDate(eventDate)
    val startTime = localReminderRecord.startTime!!
    val timeOfReminder = Calendar.getInstance()
    timeOfReminder.time = startTime
    cal.set(Calendar.HOUR_OF_DAY, timeOfReminder.get(Calendar.HOUR_OF_DAY))
    cal.set(Calendar.MINUTE, timeOfReminder.get(Calendar.MINUTE))
    val from = Calendar.getInstance()
    val to = Calendar.getInstance()
    to.add(Calendar.DAY_OF_MONTH, 7)
    // The event date at the reminder's hour and minute must fall strictly after now and before now
    // + 7 days. For example, 09:00 three days ahead qualifies, while today at an hour already past
    // does not. After this, the alarm shows as off when the event date is in muteOnDates or enable
    // is not true.
    vm.setCanRemindControl(cal.after(from) && cal.before(to))

    // -------- Check enable of alarm
    vm.setAlarmEnable(
      !(localReminderRecord.muteOnDates.orEmpty().contains(eventDate) ||
        localReminderRecord.enable != true)
    )
    // -------- Render time
    var hour = 0
    var minute = 0
    run {
      val eventRemind = localReminderRecord.startTime!!
      val cal = Calendar.getInstance()
      cal.time = eventRemind

      hour = cal.get(Calendar.HOUR_OF_DAY)
      minute = cal.get(Calendar.MINUTE)
    }
    // These setText calls fire formTimeChange, so validation runs; the countdown it sets is then
    // cleared by the next line.
    binding.edtHh.setText("%02d".format(hour))
    binding.edtMm.setText("%02d".format(minute))
    vm.setMessageTime(null)
    // Render note
    binding.note.setText(localReminderRecord.note)
    // Must come after setting the note text, because the watcher's validation clears the note
    // message at its start.
    if (binding.note.text.isNullOrEmpty()) {
      vm.setMessageNote(getString(R.string.reminder_note_empty))
    } else {
      vm.setMessageNote(null)
    }
    // Render repeat weekly
    binding.groupWeeklyRepeat.llRepeatWeekly.isVisible = localReminderRecord.isRecurring == true
    // Clears every flag first, so days from a previous render do not survive.
    for (idx in weeklySelected.indices) {
      weeklySelected[idx] = false
    }
    if (localReminderRecord.isRecurring == true) {
      localReminderRecord.recurringRule?.byweekday?.forEach {
        val day = RRuleDayInWeek.find(it)
        if (day != null) {
          // Rule value v maps to index v + 1, with 6 wrapping to 0 (Sunday). For example, values 0
          // and 6 select indexes 1 and 0. onSubmitReminder applies the reverse mapping.
          var idx = day.value + 1
          if (idx >= 7) idx = 0
          weeklySelected[idx] = true
        }
      }
    }
    updateTextWeekly()
    vm.setMessageRepeat(null)
    // Render DMP
    vm.setSource(localReminderRecord.dmpAlias.orEmpty())
    dmpIds.forEachIndexed { index, id ->
      if (localReminderRecord.dmpId == id) {
        dmpIndexSelected = index
      }
    }
    // Set last; the switch listener shows the weekday panel and re-validates only when the checked
    // state actually changes.
    binding.groupWeeklyRepeat.swRepeat.isChecked = localReminderRecord.isRecurring == true
  }

  /**
   * If add new reminder, default time is now + 1h
   */
  private fun initDefaultTime() {
    val timeStartNext = Calendar.getInstance()
    // Rolls into the next day when needed; 23:40 now gives "00" and "40".
    timeStartNext.add(Calendar.HOUR_OF_DAY, 1)
    val hStart = timeStartNext.get(Calendar.HOUR_OF_DAY)
    val mStart = timeStartNext.get(Calendar.MINUTE)
    binding.edtHh.setText("%02d".format(hStart))
    binding.edtMm.setText("%02d".format(mStart))
  }

  /**
   * Dialog pick DMP when touched to select field
   */
  private fun onDmpPick() {
    // Returns early only when the titles array is empty.
    if (dmpTitleList.isEmpty()) return
    val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity(), R.style.ThemeOverlay_App_MaterialAlertDialog)
    // The choice applies on tap; the positive button only closes the dialog.
    builder.setSingleChoiceItems(dmpTitleList, dmpIndexSelected) { _, position ->
      dmpIndexSelected = position
      vm.setSource(dmpTitleList[dmpIndexSelected])
    }
    builder.setPositiveButton(R.string.dismiss, null)
    builder.setTitle(R.string.reminder_source)
    builder.show()
  }

  // -------- DO On/OFF for this reminder
  private fun doOnOffReminder() {
    vm.onOffReminder()
  }

  // -------- SUBMIT VALUE
  private fun onSubmitReminder() {
    // Get data from form
    KeyBoardHelper.hide(requireActivity())
    // toInt throws on empty or non-numeric text, which shows the warning and aborts the submit.
    val hh =
      try {
        binding.edtHh.text.toString().toInt()
      } catch (e: Exception) {
        setErrorMsg(getString(R.string.reminder_hour_invalid))
        return
      }
    val mm =
      try {
        binding.edtMm.text.toString().toInt()
      } catch (e: Exception) {
        setErrorMsg(getString(R.string.reminder_min_invalid))
        return
      }
    if (hh < 0 || hh >= 24 || mm < 0 || mm >= 60) {
      setErrorMsg(getString(R.string.reminder_hour_min_invalid))
      return
    }
    val note = binding.note.text.toString()
    // An empty note blocks saving and shows the note message instead of the warning line.
    if (note.isEmpty()) {
      vm.setMessageNote(getString(R.string.reminder_note_empty))
      return
    }
    vm.setMessageNote(null)
    val isRecurring = binding.groupWeeklyRepeat.swRepeat.isChecked
    // Today's date with the entered time and zero seconds; the branches below may move it forward
    // by days.
    val calRemind = Calendar.getInstance()
    calRemind.set(Calendar.HOUR_OF_DAY, hh)
    calRemind.set(Calendar.MINUTE, mm)
    calRemind.set(Calendar.SECOND, 0)
    var rule: RecurringRule? = null
    if (isRecurring) {
      if (!weeklySelected.contains(true)) {
        vm.setMessageRepeat(getString(R.string.reminder_repeat_day_empty))
        return
      }
      vm.setMessageRepeat(null)
      val dayRepeat = arrayListOf<Int>()
      // Reverses the render mapping: index i becomes i - 1, and Sunday (index 0) becomes 6. For
      // example, Sunday and Tuesday become 6 and 1, as far as RRuleDayInWeek.find accepts them.
      val delta = -1
      weeklySelected.forEachIndexed { index, isSelected ->
        if (isSelected) {
          var dayOfWeek = index + delta
          if (dayOfWeek < 0) dayOfWeek = 6
          val dayW = RRuleDayInWeek.find(dayOfWeek)
          if (dayW != null) {
            dayRepeat.add(dayW.value)
          }
        }
      }
      // Advances one day at a time from today to the first selected weekday, at most 6 steps,
      // because at least one flag is true. Unlike validation, today counts even if hh:mm has
      // already passed.
      while (true) {
        val dayOfWeek = calRemind.get(Calendar.DAY_OF_WEEK)
        if (weeklySelected[dayOfWeek - 1]) {
          break
        }
        calRemind.add(Calendar.DAY_OF_MONTH, 1)
      }
      rule =
        RecurringRule(
          ScheduleFrequency.WEEKLY.value,
          1,
          null,
          TimestampConverter.toString(calRemind.time),
          dayRepeat,
          null,
          null
        )
    } else {
      // A one-off time already past today moves to tomorrow; at 18:30, an entry of 08:00 becomes
      // 08:00 tomorrow.
      if (calRemind.before(Calendar.getInstance())) {
        calRemind.add(Calendar.DAY_OF_MONTH, 1)
      }
    }

    // -------- Update reminder has enable alarm
    val muteOnDates = vm.localReminderRecordLive.value?.muteOnDates ?: arrayListOf()
    // Reuses the loaded record's list when there is one, then removes or adds the current event
    // date to match the alarm state.
    if (vm.isAlarmEnable.value == true) {
      vm.eventDate?.let { muteOnDates.remove(it) }
    } else {
      vm.eventDate?.let { muteOnDates.add(it) }
    }
    val muteList = arrayListOf<String>()
    val today = Calendar.getInstance()
    muteList.addAll(
      muteOnDates
        .filter {
          // Keeps a date only if its converted time is after now or its string equals today's date
          // string, which drops dates already past.
          DateTimeHelper.convertToDate(it).after(today) || it == DateTimeHelper.convertToDateString(today)
        }
    )

    // -------- REMIND
    val record =
        LocalReminderExtendRecord.makeFromLocal(
          ownerId = userAuth.userId(),
          dmpId = dmpIds[dmpIndexSelected],
          dmpAlias = dmpAliasList[dmpIndexSelected],
          dmpTitle = StringUtils.capitalize(
            getString(
              R.string.local_reminder,
              dmpTitleList[dmpIndexSelected]
            ).lowercase(Locale.ROOT)
          ),
          note = note,
          isRecurring = isRecurring,
          startTime = calRemind.time,
          rule = rule
        )
    // Always stored as enabled; the alarm state is carried by whether the event date appears in
    // muteOnDates.
    record.enable = true
    record.muteOnDates = muteList
    vm.addReminder(record)
  }

  /**
   * Builds a fresh list from the current binding on each access, in the same Sunday-first order as
   * weeklySelected.
   */
  private val btnDays: List<TextView>
    get() = listOf(
      binding.groupWeeklyRepeat.btnDay0,
      binding.groupWeeklyRepeat.btnDay1,
      binding.groupWeeklyRepeat.btnDay2,
      binding.groupWeeklyRepeat.btnDay3,
      binding.groupWeeklyRepeat.btnDay4,
      binding.groupWeeklyRepeat.btnDay5,
      binding.groupWeeklyRepeat.btnDay6
    )

  /**
   * A null or empty message hides the warning line.
   */
  private fun setErrorMsg(msg: String?) {
    if (!msg.isNullOrEmpty()) {
      binding.tvWarningInfo.text = msg
      binding.tvWarningInfo.visibility = View.VISIBLE
    } else {
      binding.tvWarningInfo.visibility = View.GONE
    }
  }

  /**
   * Validation for selected info
   */
  private fun validation() {
    // Clears the note message on every run; only renderEditReminder and onSubmitReminder set it.
    vm.setMessageNote(null)
    // toIntOrNull returns null if the string is not a valid number
    val hh = binding.edtHh.text.toString().toIntOrNull()
            ?: -1
    val mm = binding.edtMm.text.toString().toIntOrNull()
            ?: -1
    // Unparseable fields become -1, so empty or invalid text fails this range check and disables
    // Save.
    if (hh < 0 || hh >= 24 || mm < 0 || mm >= 60) {
      val tMsg = getString(R.string.reminder_hour_min_invalid)
      vm.setMessageTime(tMsg)
      binding.btnSave.isEnabled = false
      return
    }
    val calRemind = Calendar.getInstance()
    calRemind.set(Calendar.HOUR_OF_DAY, hh)
    calRemind.set(Calendar.MINUTE, mm)
    calRemind.set(Calendar.SECOND, 0)
    val tMsgRepeat = if (binding.groupWeeklyRepeat.swRepeat.isChecked) {
      if (!weeklySelected.contains(true)) {
        val str = getString(R.string.reminder_repeat_day_empty)
        vm.setMessageTime(null)
        vm.setMessageRepeat(str)
        binding.btnSave.isEnabled = false
        return
      }
      val now = Calendar.getInstance().timeInMillis
      while (true) {
        // Unlike onSubmitReminder, this requires a strictly future time on a selected weekday. For
        // example, at Wednesday 10:00, an entry of 09:00 with only Wednesday selected lands on
        // next Wednesday at 09:00.
        val timePast = calRemind.timeInMillis - now
        if (timePast > 0L) {
          val dayOfWeek = calRemind.get(Calendar.DAY_OF_WEEK)
          if (weeklySelected[dayOfWeek - 1]) {
            break
          }
        }
        calRemind.add(Calendar.DAY_OF_MONTH, 1)
      }
      null
    } else {
      if (calRemind.before(Calendar.getInstance())) {
        calRemind.add(Calendar.DAY_OF_MONTH, 1)
      }
      null
    }
    val tMsgTime = run {
      val timePast = calRemind.timeInMillis - Calendar.getInstance().timeInMillis
      // Splits the remaining time into days, hours and minutes, clamping negative parts to zero.
      // For example, 90,061,000 ms gives 1 day, 1 hour and 1 minute, and uses msg_next_event_1.
      var days = if (timePast < 0L) 0L else TimeUnit.MILLISECONDS.toDays(timePast)
      val timeMinusDays = timePast - days * 60 * 60 * 1000 * 24
      var hours = if (timeMinusDays < 0L) 0L else TimeUnit.MILLISECONDS.toHours(timeMinusDays)
      val timeMinusHours = timeMinusDays - hours * 60 * 60 * 1000
      val minutes = if (timeMinusHours < 0L) 0L else TimeUnit.MILLISECONDS.toMinutes(timeMinusHours)
      // Under one minute the result is the empty string, which hides the time message.
      if (days > 0) {
        getString(R.string.msg_next_event_1, days.toString(), hours.toString(), minutes.toString())
      } else if (hours > 0) {
        getString(R.string.msg_next_event_2, hours.toString(), minutes.toString())
      } else if (minutes > 0) {
        getString(R.string.msg_next_event_3, minutes.toString())
      } else {
        ""
      }
    }
    vm.setMessageTime(tMsgTime)
    // tMsgRepeat is null whenever this line is reached, so any repeat message is cleared.
    vm.setMessageRepeat(tMsgRepeat)
    // Time and repeat can be valid while an empty note still keeps Save disabled.
    if (binding.note.text.toString().isEmpty()) {
      binding.btnSave.isEnabled = false
      return
    }
    binding.btnSave.isEnabled = true
  }

  /**
   * One watcher shared by the hour, minute and note fields; it is created with the fragment, so it
   * exists before onCreateView attaches it.
   */
  private val formTimeChange =
    object : AfterTextChangedWatcher {
      override fun afterTextChanged(s: Editable) {
        validation()
      }
    }

  /**
   * EVENT_DATE and REMINDER_EDIT_ID are the argument keys read in onViewCreated.
   */
  companion object {
    const val CODE = "NewReminderFragment"
    const val EVENT_DATE = "event_date"
    const val REMINDER_EDIT_ID = "reminder_edit_id"
  }
}
