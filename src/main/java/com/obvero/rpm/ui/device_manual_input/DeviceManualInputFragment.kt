/*
 * Drives a screen for entering one manual measurement for a health device. The device id from the
 * arguments goes to the view model. The view model's device and vital-sign rows are shown in a
 * list, and row edits go back to it by position. The date and time fields are parsed and
 * range-checked after every text change or picker choice, and the result is posted to the view
 * model's per-field validity flags. The submit button's enabled state follows isValidateAll. A
 * true submittedData or any connectError ends the activity, and a sync is started when the view is
 * created and again when it is destroyed.
 */
package com.obvero.rpm.ui.device_manual_input

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureDataManualInputBase
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.DateValidator
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.KeyBoardHelper
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentDeviceManualInputBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.device_manual_input.adapter.ManualInputAdapterCallback
import com.obvero.rpm.ui.device_manual_input.adapter.ManualInputVitalSignAdapter
import com.obvero.rpm.worker.BackgroundSyncWorker
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import java.util.Calendar
import timber.log.Timber

@AndroidEntryPoint
class DeviceManualInputFragment : Hilt_DeviceManualInputFragment() {
    companion object {
        const val CODE = "DeviceManualInputFragment"
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! in the getter.
     */
    private var _binding: FragmentDeviceManualInputBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so the same view model instance survives view recreation while the
     * fragment lives.
     */
    val viewModel: DeviceManualInputViewModel by viewModels()

    /**
     * Assigned in onCreateView; the vitalSignsRangeList observer in onViewCreated depends on it
     * already being set.
     */
    lateinit var adapter: ManualInputVitalSignAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // get device Id
        val deviceId = requireArguments().getString("device_id")
        // The arguments must carry a non-null "device_id" string; a missing bundle or key throws
        // here, before any view is built.
        viewModel.initData(deviceId!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeviceManualInputBinding.inflate(inflater, container, false)
        // set title
        requireActivity().title = requireContext().getString(R.string.manual_input_data)

        // init recycler view manual input
        val unit = localizedUnit
        // Each edit arrives as a row position plus its data, cast to MeasureDataManualInputBase;
        // data of any other type throws ClassCastException inside the callback.
        val callback = ManualInputAdapterCallback { position, data ->
            // update base on position and data
            viewModel.updateVitalData(position, data as MeasureDataManualInputBase)
        }
        adapter = ManualInputVitalSignAdapter(viewLifecycleOwner, unit, callback)
        binding.rycManualInput.adapter = adapter

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped first, then a sync is started with the context, which is still
        // attached at this point.
        _binding = null
        // start immediate background sync
        BackgroundSyncWorker.startSyncImmeBackgroundThread(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts a sync each time a new view is created, not only on the first creation.
        BackgroundSyncWorker.startSyncBackgroundThread(requireContext())

        // listener error
        viewModel.connectError.observe(viewLifecycleOwner) {
            // Any connection error is fatal for the screen: dismissing the dialog finishes the
            // host activity.
            SimpleAlertDialog.error(
                requireActivity(),
                ErrorHandler.getMessage(requireActivity(), it, R.string.unexpected_error)
            ).onDismiss {
                // quit
                requireActivity().finish()
            }.show()
        }

        // listener health device
        viewModel.healthDevice.observe(viewLifecycleOwner) { device ->
            binding.deviceView.updateDevice(device, viewModel.mHardware)
            // Runs on every device emission, so the tutorial is refreshed whenever the device
            // changes.
            updateTutorialPage(device)
        }

        // listener button action
        binding.btnCancel.setOnClickListener {
            requireActivity().finish()
        }
        binding.submit.setOnClickListener {
            KeyBoardHelper.hide(requireActivity())
            // Only triggers the save; success is reported asynchronously through submittedData
            // below.
            viewModel.generatePatientLong()
        }

        // init date and time input
        initDateTimeInput()

        // set listener for vital sign
        viewModel.vitalSignsRangeList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        viewModel.submittedData.observe(viewLifecycleOwner) {
            // A false value is ignored, so the screen stays open until a true arrives.
            if (it) {
                Toasty.success(
                    requireContext(),
                    getString(R.string.add_measure_record_successful)
                ).show()
                requireActivity().finish()
            }
        }

        viewModel.isValidateAll.observe(viewLifecycleOwner) {
            // The button stays disabled until the view model reports every field valid, which is
            // why validateDateTime must publish both flags.
            binding.submit.isEnabled = it
        }

        viewModel.timezoneNameLive.observe(viewLifecycleOwner) {
            binding.tvTimezoneName.text = it
        }
        viewModel.timezoneValueLive.observe(viewLifecycleOwner) {
            binding.tvTimezoneValue.text = it
        }
    }

    /**
     * Shows the tutorial only when the host is a BaseActivity; the tutorial key is the two
     * TutorialKey codes joined as one string, paired with the device model.
     */
    private fun updateTutorialPage(device: HealthDevice) {
        // update tutorial page
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showTutorial(
                true,
                TutorialArg(
                    device.model,
                    TutorialKey.DEVICE_DETAIL.code + TutorialKey.DEVICE_MANUAL_INPUT.code
                )
            )
        }
    }

    /**
     * Re-reads both text fields and writes their parsed parts into the view model. It sets or
     * clears each field's error and publishes each field's validity. Any caller can run it
     * repeatedly with the same outcome for the same text.
     */
    private fun validateDateTime() {
        val dateValue = binding.edtDateInput.text.toString()
        val timeValue = binding.edtTimeInput.text.toString()
        Timber.i("validateDateTime dateValue=$dateValue timeValue=$timeValue")

        // validate date
        var isValidDate = true
        var isValidTime = true
        // An empty field gets the empty-input message. Otherwise DateValidator decides the format
        // before any substring work is tried.
        if (dateValue.isEmpty()) {
            binding.edtDateInput.error = getString(R.string.settings_update_empty_info)
            isValidDate = false
        } else if (!DateValidator.isDateInputValid(dateValue)) {
            binding.edtDateInput.error =
                getString(R.string.setting_supdate_heightSpecialCharacters_info)
            isValidDate = false
        } else {
            try {
                // date is MMddyyyy once separators are removed
                val date = dateValue.replace("/", "")
                // After removing slashes, characters 0-1 are the month, 2-3 the day and 4-7 the
                // year; text shorter than eight characters makes substring throw, and the catch
                // treats that as invalid.
                val month = date.substring(0, 2).toInt()
                val day = date.substring(2, 4).toInt()
                val year = date.substring(4, 8).toInt()
                viewModel.updateDate(month, day, year)
            } catch (ex: Exception) {
                binding.edtDateInput.error =
                    getString(R.string.setting_supdate_heightSpecialCharacters_info)
                isValidDate = false
            }
        }

        // validate time
        if (timeValue.isEmpty()) {
            binding.edtTimeInput.error = getString(R.string.settings_update_empty_info)
            isValidTime = false
        } else if (!DateValidator.isTimeInputValid(timeValue)) {
            binding.edtTimeInput.error =
                getString(R.string.setting_supdate_heightSpecialCharacters_info)
            isValidTime = false
        } else {
            try {
                // time is HHmm once separators are removed
                val time = timeValue.replace(":", "")
                // With colons removed, characters 0-1 are the hour and 2-3 the minute: "07:45"
                // becomes "0745", giving hour 7 and minute 45.
                val hour = time.substring(0, 2).toInt()
                val minute = time.substring(2, 4).toInt()
                viewModel.updateTime(hour, minute)
            } catch (ex: Exception) {
                binding.edtTimeInput.error =
                    getString(R.string.setting_supdate_heightSpecialCharacters_info)
                isValidTime = false
            }
        }

        // check date time is future not allow
        if (isValidDate && isValidTime) {
            // This runs only after both parts were written to the view model, so the range checks
            // see the combined new date and time. The future check wins: when it fails, the
            // too-old check is skipped, and both fields show the same message.
            if (!viewModel.isValidDateTimeFuture()) {
                binding.edtDateInput.error = getString(R.string.date_time_future_error)
                binding.edtTimeInput.error = getString(R.string.date_time_future_error)
                isValidDate = false
                isValidTime = false
            } else if (!viewModel.isValidDateTimePast()) {
                binding.edtDateInput.error = getString(R.string.date_time_too_old_error)
                binding.edtTimeInput.error = getString(R.string.date_time_too_old_error)
                isValidDate = false
                isValidTime = false
            }
        }

        // clear error
        if (isValidDate) binding.edtDateInput.error = null
        // Errors are cleared only for fields that passed, so an error set above stays visible on a
        // failing field.
        if (isValidTime) binding.edtTimeInput.error = null

        // update to live
        viewModel.isValidateDate.postValue(isValidDate)
        // postValue is asynchronous, so observers of these flags, and anything derived from them,
        // update on a later main-thread pass rather than immediately.
        viewModel.isValidateTime.postValue(isValidTime)
    }

    /**
     * Fills both fields from the view model's current date and time, validates them once, then
     * attaches watchers and picker buttons that all funnel back into validateDateTime.
     */
    private fun initDateTimeInput() {
        // init value
        binding.edtDateInput.setText(
            DateTimeHelper.convertToDateString(
                viewModel.inputDateTime,
                "MMddyyyy"
            )
        )
        binding.edtTimeInput.setText(
            DateTimeHelper.convertToTimeString(
                viewModel.inputDateTime,
                "HHmm"
            )
        )
        // clear error
        binding.edtDateInput.error = null
        binding.edtTimeInput.error = null
        // The text is set before the watchers are attached, so this explicit call is what
        // validates and publishes the initial values.
        validateDateTime()

        // listener change
        binding.edtDateInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs on every keystroke, so partially typed text is validated and flagged while the
            // user types.
            override fun afterTextChanged(s: Editable?) {
                validateDateTime()
            }
        })
        // listener change
        binding.edtTimeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                validateDateTime()
            }
        })

        // listener click
        binding.calendar.setOnClickListener {
            // show() does not block, so the button is enabled again right after the dialog opens
            // rather than when it closes.
            it.isEnabled = false
            // Calendar and DatePickerDialog both use zero-based months. That lets the initial
            // month pass straight through, while the chosen month needs +1 before updateDate,
            // which expects 1-12.
            val datePickerDialog = DatePickerDialog(
                requireContext(),
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    viewModel.updateDate(monthOfYear + 1, dayOfMonth, year)
                    // setText triggers the date watcher, which already runs validateDateTime; the
                    // call after it runs the same validation a second time.
                    binding.edtDateInput.setText(
                        DateTimeHelper.convertToDateString(
                            viewModel.inputDateTime,
                            "MMddyyyy"
                        )
                    )
                    validateDateTime()
                },
                viewModel.inputDateTime.get(Calendar.YEAR),  // Year
                viewModel.inputDateTime.get(Calendar.MONTH),  // Month
                viewModel.inputDateTime.get(Calendar.DAY_OF_MONTH) // Day
            )
            datePickerDialog.show()
            it.isEnabled = true
        }
        binding.clock.setOnClickListener {
            it.isEnabled = false
            // The false flag selects 12-hour display only; hourOfDay still arrives in 0-23,
            // matching the HH pattern used to refill the field.
            val timePickerDialog = TimePickerDialog(
                requireContext(),
                TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                    viewModel.updateTime(hourOfDay, minute)
                    binding.edtTimeInput.setText(
                        DateTimeHelper.convertToTimeString(
                            viewModel.inputDateTime,
                            "HHmm"
                        )
                    )
                    validateDateTime()
                },
                viewModel.inputDateTime.get(Calendar.HOUR_OF_DAY),  // Hour
                viewModel.inputDateTime.get(Calendar.MINUTE), // Minute
                false
            )
            timePickerDialog.show()
            it.isEnabled = true
        }
    }
}
