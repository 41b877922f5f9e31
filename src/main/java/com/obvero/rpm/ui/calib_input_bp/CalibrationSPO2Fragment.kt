/*
 * Collects pairs of systolic and diastolic readings from the user, builds a list of calibration
 * entries and submits them for the hardware named in the launching activity's intent. onCreate
 * copies the launch parameters into the view model before any view exists. onCreateView then wires
 * observers that mirror the view model's validation state, patient log, entry list and upload
 * result onto the layout. Text watchers added in onViewCreated pass each edit back to the view
 * model's validator, whose status LiveData drives the field colours, the message banner and the
 * add button. Pressing submit shows a loading dialog, which the upload-status observer dismisses.
 */
package com.obvero.rpm.ui.calib_input_bp

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.ResourceHelper
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.R
import com.obvero.rpm.databinding.CalibrationSpo2FragmentBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.calib_input_bp.model.CalibrationModelAdapter
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.watch_calibration.ValidateResult
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CalibrationSPO2Fragment :Hilt_CalibrationSPO2Fragment(){

    val viewModel: CalibrationSPO2ViewModel by viewModels()

    private var _binding: CalibrationSpo2FragmentBinding? = null
    /**
     * This non-null accessor works only between onCreateView and onDestroyView, and throws if used
     * outside that window.
     */
    private val binding get() = _binding!!

    /**
     * The dialog is created only when submit is pressed, so the upload observer checks
     * isInitialized before dismissing it.
     */
    lateinit var loading: Dialog

    companion object {
        const val CODE = "CalibrationSPO2Fragment"
        const val BP_MIN = "BP_MIN"
        const val START_MEASURE_TIME = "start_measure_time"
    }

    /**
     * Row removal goes to the view model, and the list is redrawn by the calibrationList observer
     * rather than by the adapter itself.
     */
    val adapter = CalibrationAdapter(object : CalibrationItemAction {
        override fun remove(item : CalibrationModelAdapter) {
            viewModel.removeAt(item)
        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        val intent = activity.intent
        // Both extras are asserted non-null, so launching without "hwid" or "asset_url" crashes
        // here.
        val hwid = intent.getStringExtra("hwid")!!
        val assetUrl = intent.getStringExtra("asset_url")!!
        // Defaults to 0 when the extra is missing.
        viewModel.startMeasureTime =
            intent.getLongExtra(START_MEASURE_TIME, 0)

        // Sets the minimum number of entries needed before submit is enabled, and defaults to 1
        // when the extra is absent.
        viewModel.bpMin = intent.getIntExtra(BP_MIN, 1)
        viewModel.binaryUrl = assetUrl

        viewModel.getHardware(hwid)

        activity.title = requireContext().getString(R.string.device_calibration)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = CalibrationSpo2FragmentBinding.inflate(inflater, container, false)

        binding.rycCalibration.adapter = adapter

        // A valid result on either field resets both fields to the normal colour and hides the
        // message, so fixing one side also clears the red on the other.
        viewModel.validateBP.systolicStatus.observe(viewLifecycleOwner) { result ->
            if (result is ValidateResult.Error) {
                binding.edtBpSys.setTextColor(
                    ResourceHelper.getColor(
                        requireContext(),
                        R.color.cl_red
                    )
                )
                showMsg(result.errorMsg, true)
            } else {
                binding.edtBpDia.setTextColor(
                    ResourceHelper.getColor(
                        requireContext(),
                        R.color.textPrimaryBlack
                    )
                )
                binding.edtBpSys.setTextColor(
                    ResourceHelper.getColor(
                        requireContext(),
                        R.color.textPrimaryBlack
                    )
                )
                showMsg()
            }
        }
        viewModel.validateBP.diastolicStatus.observe(viewLifecycleOwner) { result ->
            if (result is ValidateResult.Error) {
                binding.edtBpDia.setTextColor(
                    ResourceHelper.getColor(
                        requireContext(),
                        R.color.cl_red
                    )
                )
                showMsg(result.errorMsg, true)
            } else {
                binding.edtBpDia.setTextColor(
                    ResourceHelper.getColor(
                        requireContext(),
                        R.color.textPrimaryBlack
                    )
                )
                binding.edtBpSys.setTextColor(
                    ResourceHelper.getColor(
                        requireContext(),
                        R.color.textPrimaryBlack
                    )
                )
                showMsg()
            }
        }
        binding.btnAdd.setOnClickListener {
            // Ignores the click while either parsed value is zero or negative, whatever the
            // enabled state of the button.
            if (viewModel.validateBP.systolicValue > 0 && viewModel.validateBP.diastolicValue > 0) {
                binding.bpMsg.visibility = View.GONE
                viewModel.addDataFromView()

                // Clearing the fields fires the text watchers, which pass empty strings back to
                // the validator.
                binding.edtBpSys.setText("")
                binding.edtBpDia.setText("")
            }
        }
        viewModel.validateBP.allValidated.observe(viewLifecycleOwner) { isChecked ->
            binding.btnAdd.isEnabled = isChecked
        }

        // A non-null log fills both fields with the last reading, shows who took it and when, and
        // is kept on the view model.
        viewModel.getPatientLog().observe(viewLifecycleOwner) { log ->
            log?.let {
                binding.edtBpSys.setText(log.systolic.toString())
                binding.edtBpDia.setText(log.diastolic.toString())

                binding.bpMsg.text = String.format(
                    getString(R.string.bpm_taken_by),
                    log.deviceName,
                    LocaleHelper.formatTime(log.time)
                )
                binding.bpMsg.visibility = View.VISIBLE

                viewModel.log = log
            }
        }

        viewModel.calibrationList.observe(viewLifecycleOwner) {
            // For example, with bpMin 3, two entries keep submit disabled and adding a third
            // enables it.
            binding.btnSubmit.isEnabled = (it.size >= viewModel.bpMin)
            // A new list copy is passed on each update rather than the observed instance.
            adapter.submitList(it.toMutableList())
        }
        viewModel.uploadFileStatus.observe(viewLifecycleOwner) { status ->
            if (::loading.isInitialized)
                loading.dismiss()
            // first is the success flag. On failure, second carries the server error, which is
            // parsed into a code and mapped to a message, falling back to unexpected_error.
            if (status.first) {
                SimpleAlertDialog
                    .success(
                        requireActivity(),
                        R.string.operation_completed
                    ).onDismiss {
                        // Closing the success dialog finishes the whole activity.
                        requireActivity().finish()
                    }.show()
            } else {
                val code = ErrorHandler.parseServerError(status.second!!)
                val msg = ErrorHandler.getMessage(
                    requireActivity(),
                    code,
                    R.string.unexpected_error
                )
                SimpleAlertDialog
                    .error(
                        requireContext(),
                        msg
                    ).show()
            }
        }

        binding.btnSubmit.setOnClickListener {
            // A new dialog is created on every press and replaces the reference held in loading.
            loading = CoreLoadingDialog.load(requireContext())
            loading.show()
            viewModel.submit()
        }

        binding.indicator.setStep(3)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Restores the validator's stored text before the watcher is attached, so the restore is
        // not sent back into the validator.
        binding.edtBpSys.setText(viewModel.validateBP.systolic)
        binding.edtBpSys.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(s: Editable) {
                viewModel.validateBP.setSystolic(s.toString())
            }
        })
        binding.edtBpDia.setText(viewModel.validateBP.diastolic)
        binding.edtBpDia.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(s: Editable) {
                viewModel.validateBP.setDiastolic(s.toString())
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive while the
        // fragment itself lives on.
        _binding = null
    }

    /**
     * With no arguments it hides the message. With isShow true it sets the text and fades the
     * message in over one second.
     */
    private fun showMsg(msg: String = "", isShow: Boolean = false) {
        if (isShow) {
            binding.validateMsg.text = msg
            binding.validateMsg.visibility = View.VISIBLE
            binding.validateMsg.animate().alpha(1f).duration = 1000
        } else {
            binding.validateMsg.animate().alpha(0f).duration = 1000
            binding.validateMsg.visibility = View.GONE
        }
    }
}
