/*
 * Runs an SpO2 calibration measurement screen. When a device is reported, it requests the
 * calibration config for that device's model; a successful result sets the progress time limit and
 * the blood-pressure minimum, then starts measuring, while a failure shows a retry-or-quit dialog.
 * Live SpO2, heart rate and PI readings and pleth points reach the data list and chart through
 * view-model LiveData observers. When the progress bar finishes, measurement stops, data is saved,
 * and a new activity is launched with the device hwid, asset id, start time and BP minimum before
 * this activity finishes.
 */
package com.obvero.rpm.ui.calib_spo2

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvero.core.data.api.response.CalibSpo2ConfigName
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.StringHelper
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.schema.Point
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.CalibrationSpo2MeasureFragmentBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel
import com.obvero.rpm.widgets.ECGLineChart
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MeasureSPO2CalibFragment : Hilt_MeasureSPO2CalibFragment<MeasureSPO2ViewModel>() {

    private var _binding: CalibrationSpo2MeasureFragmentBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView, because onDestroyView
     * sets the backing field back to null.
     */
    private val binding get() = _binding!!
    private lateinit var loadingDialog: Dialog
    /**
     * Set to true on the first MEASURING state, so the step-2 branch runs at most once per
     * fragment instance.
     */
    private var showStep2Already = false // temp variable to avoid show step2 again
    /**
     * Stays 1 unless the config holds a BLOOD_PRESSURE entry, and is forwarded as the BP_MIN
     * extra.
     */
    private var bpMin = 1

    /**
     * Only a switch-off reaches the view model; turning Bluetooth back on does nothing here.
     */
    override fun onBluetoothDeviceChanged(isTurnOff: Boolean) {
        if (isTurnOff) {
            viewModel.stopMeasure()
        }
    }

    override fun mqttOnConnected(connected: Boolean) {
        binding.tvInternetStatus.onConnectionUpdate(connected)
    }

    override fun onDeviceUpdate(device: HealthDevice) {
        // The tutorial needs a BaseActivity host; its key joins the DEVICE_DETAIL code, the model
        // and the CALIBRATION code.
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showTutorial(
                true,
                TutorialArg(device.model, TutorialKey.DEVICE_DETAIL.code + device.model + TutorialKey.CALIBRATION.code)
            )
        }

        // Measurement does not start here: it waits for the calibrationConfig observer to receive
        // this request's result.
        callConfigApi(device)

        binding.cvChart.configChart(
            ECGLineChart.ChartOptions(
                ts = viewModel.devicePlethTs
            )
        )
        viewModel.mDevice?.let {
            binding.deviceView.updateDevice(it, viewModel.mHardware)
        }
    }

    private fun callConfigApi(healthDevice: HealthDevice?) {
        // A null device or model sends no request, so no config arrives and measurement never
        // starts.
        healthDevice?.model?.let { model ->
            viewModel.callApiConfig(model)
        }
    }

    override fun onDeviceReady(device: HealthDevice) {
        onReceiveDeviceDetail(device)
    }

    private fun showDialog(message: String) {
        // Not cancelable, so the user must either retry the config request for the current
        // view-model device or finish the activity.
        SimpleAlertDialog.error(requireActivity(), message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.retry)) { di, _ ->
                di.dismiss()
                callConfigApi(viewModel.mDevice)
            }
            .setNegativeButton(getString(R.string.cancel)) { di, _ ->
                di.dismiss()
                requireActivity().finish()
            }.build().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any view exists, so the isLoading observer can always show or dismiss it.
        loadingDialog = CoreLoadingDialog(requireContext(), false, null)
        viewModel.isShouldSendLog = false
        requireActivity().title = requireContext().getString(R.string.device_calibration)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            CalibrationSpo2MeasureFragmentBinding.inflate(inflater, container, false)
        // Stopping with status true comes before navigation, which then saves the data and
        // launches the next screen.
        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                viewModel.doStopWithStatus(true)
                navigationToInputBP()
            }
        })

        // 3: SpO2, 1: heart rate, 10: PI
        binding.measureDataRcv.setInitData(3, 1, 10)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every observer is bound to viewLifecycleOwner, so none of them touches the binding after
        // it is cleared.
        viewModel.errorMessage.observe(viewLifecycleOwner) { res ->
            binding.tvDeviceStatus.updateErrorMessage(res)
        }
        viewModel.graphStorageResult.observe(viewLifecycleOwner, ::updateGraph)
        viewModel.measureResult.observe(viewLifecycleOwner) { res ->
            res.oxygenSaturation?.let {
                val pi = StringHelper.formatPiValue(it.pi?.value)
                binding.measureDataRcv.updateData(
                    3,
                    "${it.oxygenSaturation?.value}"
                )
                binding.measureDataRcv.updateData(10, pi)
            }
            res.heartRate?.let {
                binding.measureDataRcv.updateData(1, "${it.heartRate.value}")
            }
        }

        viewModel.measureState.observe(viewLifecycleOwner) { state ->
            binding.indicator.setStep(1)
            // Step 1 is set on every state change, and step 2 is set only on the first MEASURING
            // state.
            if (state == MeasuringState.MEASURING && !showStep2Already) {
                binding.indicator.setStep(2)
                showStep2Already = true
            }
            binding.progress.updateState(state)
            binding.cvChart.updateState(state)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        viewModel.calibrationConfig.observe(viewLifecycleOwner) {
            if (it.status) {
                // Every entry is checked, so when a name appears twice, the later entry's min_len
                // wins.
                it.config?.calibration_info?.let { info ->
                    for (i in info) {
                        if (i.name == CalibSpo2ConfigName.PLETH.value) {
                            binding.progress.configLimitTime(i.min_len)
                        }
                        if (i.name == CalibSpo2ConfigName.BLOOD_PRESSURE.value) {
                            bpMin = i.min_len
                        }
                    }
                }

                // Measurement starts only after a successful config, and only after the limits
                // above are applied.
                startMeasure()
            } else {
                // A failed result is expected to carry a throwable; its parsed message falls back
                // to unexpected_error.
                val e = ErrorHandler.parseServerError(it.throwable!!)
                showDialog(
                    ErrorHandler.getMessage(
                        requireActivity(),
                        e,
                        R.string.unexpected_error
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Guarded because a dialog that stays shown would outlive the view it was opened for.
        if (this::loadingDialog.isInitialized) {
            loadingDialog.dismiss()
        }
    }

    internal fun updateGraph(points: List<Point>) {
        binding.cvChart.pushDataPoints(points)
    }

    fun navigationToInputBP() {
        // Nothing is saved or launched when no device is set; saveData's return value becomes the
        // asset_url extra.
        viewModel.mDevice?.let {
            val assetId = viewModel.saveData()

            val intent = Intent(requireContext(), FragmentFactoryActivity::class.java)
            intent.putExtra("fragment_name", "CalibrationSPO2Fragment")
            intent.putExtra(
                "measure_type",
                8
            )
            intent.putExtra("hwid", viewModel.mDevice!!.hwid)
            intent.putExtra("asset_url", assetId)
            intent.putExtra("start_measure_time", viewModel.startMeasureTime.get())
            intent.putExtra("BP_MIN", bpMin)
            requireActivity().startActivity(intent)
            // Finishing removes this screen from the back stack, so going back does not return to
            // a finished measurement.
            requireActivity().finish()
        }
    }

    companion object {
        const val CODE = "MeasureSPO2CalibFragment"
    }
}
