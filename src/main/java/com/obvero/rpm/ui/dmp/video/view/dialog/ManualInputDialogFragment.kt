/*
 * Collects one typed vital sign and the date and time it was measured, with the view model holding
 * the values and checks and the fragment wiring the form to it. newInstance fills three fields,
 * and onCreate passes two of them to initData. onCreateView binds the value list to the view
 * model, and onViewCreated links the submit state, the timezone labels and the submitted log. The
 * log goes to the caller's callback just before dismissal. Each edit of the date or time field
 * reruns validateDateTime, which pushes the parsed parts into the view model and posts one
 * validity flag per field.
 */
package com.obvero.rpm.ui.dmp.video.view.dialog

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.DateValidator
import com.obvero.core.helper.KeyBoardHelper
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.jssurvey.model.response.JsVitalSignResponse
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentManualInputDialogBinding
import com.obvero.rpm.ui.device_manual_input.adapter.ManualInputAdapterCallback
import com.obvero.rpm.ui.device_manual_input.adapter.ManualInputVitalSignAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

/**
 * Full-screen form for typing one vital sign a DMP session asks for, with the time it was
 * measured; the built log goes to the caller instead of being stored here. Sign, values and caller
 * live only in fields, so a dialog the system re-creates (rotation, process restore) closes itself.
 */
@AndroidEntryPoint
class ManualInputDialogFragment : Hilt_ManualInputDialogFragment() {

    /**
     * Injected by Hilt before onCreate; it is only handed to the value list's adapter.
     */
    @Inject
    lateinit var localizedUnit: LocalizedUnit

    private var _binding: FragmentManualInputDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * through the !!.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so the form's state lasts as long as the fragment instance.
     */
    private val viewModel: ManualInputDialogViewModel by viewModels()

    /**
     * These three fields start empty and are only filled by newInstance.
     */
    private var vitalSign = ""
    private var initValues: List<JsVitalSignResponse> = emptyList()
    private var onSubmitted: ((PatientLog) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // initData gets the single sign wrapped in a one-item list together with its starting
        // values.
        if (onSubmitted == null) dismiss() else viewModel.initData(listOf(vitalSign), initValues)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentManualInputDialogBinding.inflate(inflater, container, false)
        // The lambda's vitalSign parameter shadows the field; each edited value goes to
        // updateVitalData under the sign the adapter reports.
        val adapter = ManualInputVitalSignAdapter(viewLifecycleOwner, localizedUnit,
            ManualInputAdapterCallback { vitalSign, data -> viewModel.updateVitalData(vitalSign, data) })
        binding.rycManualInput.adapter = adapter
        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed.
        viewModel.vitalSignsRangeList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.isValidateAll.observe(viewLifecycleOwner) { binding.submit.isEnabled = it }
        viewModel.timezoneNameLive.observe(viewLifecycleOwner) { binding.tvTimezoneName.text = it }
        viewModel.timezoneValueLive.observe(viewLifecycleOwner) { binding.tvTimezoneValue.text = it }
        // The callback runs before dismiss, so the caller receives the log while the dialog still
        // exists.
        viewModel.submittedData.observe(viewLifecycleOwner) { log ->
            onSubmitted?.invoke(log)
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.submit.setOnClickListener {
            KeyBoardHelper.hide(requireActivity())
            // The result comes back through the submittedData observer, not as a return value.
            viewModel.generatePatientLong()
        }
        initDateTimeInput()
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart; MATCH_PARENT in both directions makes the dialog
        // fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    private fun initDateTimeInput() {
        // Prefills the field from the view model's current moment; with HHmm on the next line,
        // 9:05 becomes "0905".
        binding.edtDateInput.setText(DateTimeHelper.convertToDateString(viewModel.inputDateTime, "MMddyyyy"))
        binding.edtTimeInput.setText(DateTimeHelper.convertToTimeString(viewModel.inputDateTime, "HHmm"))
        // Runs once before the watchers are attached, so the prefilled text already sets the
        // errors and the two flags.
        validateDateTime()
        val watcher = object : AfterTextChangedWatcher {
            override fun afterTextChanged(s: Editable) = validateDateTime()
        }
        binding.edtDateInput.addTextChangedListener(watcher)
        binding.edtTimeInput.addTextChangedListener(watcher)
        binding.calendar.setOnClickListener {
            val time = viewModel.inputDateTime
            DatePickerDialog(requireContext(), { _, year, month, day ->
                viewModel.updateDate(month + 1, day, year)
                // setText fires the shared watcher, so validateDateTime parses and checks the
                // picked date again.
                binding.edtDateInput.setText(DateTimeHelper.convertToDateString(time, "MMddyyyy"))
            }, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH)).show()
        }
        binding.clock.setOnClickListener {
            val time = viewModel.inputDateTime
            // The false flag only picks a 12-hour dial; the listener still receives hours from 0
            // to 23.
            TimePickerDialog(requireContext(), { _, hour, minute ->
                viewModel.updateTime(hour, minute)
                binding.edtTimeInput.setText(DateTimeHelper.convertToTimeString(time, "HHmm"))
            }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), false).show()
        }
    }

    /**
     * Date is typed as MMddyyyy and time as HHmm; both must parse and give a moment that is not in
     * the future and not older than the view model allows.
     */
    private fun validateDateTime() {
        val date = binding.edtDateInput.text.toString()
        val time = binding.edtTimeInput.text.toString()
        // The empty check comes first, so blank fields fail without reaching the validator.
        var isValidDate = date.isNotEmpty() && DateValidator.isDateInputValid(date)
        var isValidTime = time.isNotEmpty() && DateValidator.isTimeInputValid(time)
        if (isValidDate) {
            // With slashes removed, characters 0-1 give the month, 2-3 the day and 4-7 the year; a
            // short string or a throwing updateDate becomes a failure.
            isValidDate = runCatching {
                val digits = date.replace("/", "")
                viewModel.updateDate(digits.substring(0, 2).toInt(), digits.substring(2, 4).toInt(), digits.substring(4, 8).toInt())
            }.isSuccess
        }
        if (isValidTime) {
            isValidTime = runCatching {
                // "14:30" loses its colon, giving "1430", so hour 14 and minute 30.
                val digits = time.replace(":", "")
                viewModel.updateTime(digits.substring(0, 2).toInt(), digits.substring(2, 4).toInt())
            }.isSuccess
        }
        var error = getString(R.string.setting_supdate_heightSpecialCharacters_info)
        if (isValidDate && isValidTime) {
            // The future check runs before the too-old check, so a moment failing both shows the
            // future message.
            if (!viewModel.isValidDateTimeFuture()) error = getString(R.string.date_time_future_error)
            else if (!viewModel.isValidDateTimePast()) error = getString(R.string.date_time_too_old_error)
            else error = ""
            if (error.isNotEmpty()) {
                // A range failure marks both fields, so both show the same message.
                isValidDate = false
                isValidTime = false
            }
        }
        // An empty field shows the empty message in place of the format or range error.
        binding.edtDateInput.error = if (isValidDate) null else if (date.isEmpty()) getString(R.string.settings_update_empty_info) else error
        binding.edtTimeInput.error = if (isValidTime) null else if (time.isEmpty()) getString(R.string.settings_update_empty_info) else error
        // postValue delivers on the main thread later, and only the last value posted before
        // delivery reaches observers.
        viewModel.isValidateDate.postValue(isValidDate)
        viewModel.isValidateTime.postValue(isValidTime)
    }

    companion object {
        val TAG: String = ManualInputDialogFragment::class.java.name

        fun newInstance(
            vitalSign: String,
            initValues: List<JsVitalSignResponse>,
            onSubmitted: (PatientLog) -> Unit
        ) = ManualInputDialogFragment().apply {
            this.vitalSign = vitalSign
            this.initValues = initValues
            this.onSubmitted = onSubmitted
        }
    }
}
