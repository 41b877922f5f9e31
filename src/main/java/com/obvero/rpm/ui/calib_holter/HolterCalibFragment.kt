/*
 * Runs a device calibration screen that draws pleth points on a chart and shows heart rate, oxygen
 * saturation and pi readings from the view model. When the device is ready, it configures the
 * chart, shows a loading dialog and asks the view model for calibration config. The reply closes
 * the dialog and either sets the progress bar's time limit or shows an error. When the progress
 * bar finishes, the measurement is stopped as a success and the pleth data is stored. It then
 * opens FragmentFactoryActivity with the stored path and measurement details, and finishes this
 * activity.
 */
package com.obvero.rpm.ui.calib_holter

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.VitalSignValidator
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.schema.Point
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentCalibrationHolterBinding
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.calib_spo2.CalibrationConfigStatus
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.widgets.ECGLineChart
import com.obvero.rpm.widgets.ProgressListener

import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

@AndroidEntryPoint
class HolterCalibFragment : Hilt_HolterCalibFragment<HolterCalibViewModel>() {
    private var _binding: FragmentCalibrationHolterBinding? = null;
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is set and then cleared;
     * any access outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!;
    private var loadingDialog: Dialog? = null;


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        requireActivity().title = requireContext().getString(R.string.device_calibration)
        _binding = FragmentCalibrationHolterBinding.inflate(inflater, container, false)
        // Finishing the progress widget is the only success path: the view model is told to stop
        // with success before the data is stored and the screen navigates away.
        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                viewModel.doStopWithStatus(isSuccess = true);
                navigateToInputBP();
            }
        })
        // Runs at inflation, so the result list is initialised before any observer can push
        // readings into it.
        resetMeasureResultView();
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.measureState.observe(viewLifecycleOwner) { onMeasureStateUpdate(it) };
        viewModel.errorMessage.observe(viewLifecycleOwner) { onErrorMessageUpdate(it); }
        viewModel.measureResults.observe(viewLifecycleOwner) { onMeasureResultsUpdate(it) }
        viewModel.ppgPoints.observe(viewLifecycleOwner) { onPpgPointsUpdate(it) }
        viewModel.progressStep.observe(viewLifecycleOwner) { onProgressStepUpdate(it) }
        viewModel.calibrationConfig.observe(viewLifecycleOwner) { onReceiveCalibrationInfo(it); }
    }

    override fun onDestroyView() {
        // Stops measuring whenever the view is torn down, including after navigateToInputBP
        // finishes the activity; observers are removed before super clears the view lifecycle.
        viewModel.stopMeasure();
        viewModel.measureState.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.measureResults.removeObservers(viewLifecycleOwner)
        viewModel.ppgPoints.removeObservers(viewLifecycleOwner)
        viewModel.progressStep.removeObservers(viewLifecycleOwner)
        viewModel.calibrationConfig.removeObservers(viewLifecycleOwner);
        super.onDestroyView()
        _binding = null
    }

    /***************************************************** -------- Viewmodel callbacks ---------------***************************************************/
    private fun onProgressStepUpdate(updateStep: Int) {
        binding.indicator.setStep(updateStep);
    }

    private fun onPpgPointsUpdate(points: List<Point>) {
        binding.cvPpg.pushDataPoints(points)
    }

    private fun onMeasureResultsUpdate(newResultData: MeasureRecord) {
        // Each reading is written only when VitalSignValidator accepts it, so an invalid value
        // leaves the previously shown text in place.
        if (VitalSignValidator.isValidHeartRate(newResultData.heartRate))
            binding.measureDataRcv.updateData(
                1,
                newResultData.heartRate.toString()
            )

        if (VitalSignValidator.isValidOxygenSaturation(newResultData.bloodOxygen)) {
            binding.measureDataRcv.updateData(
                3,
                newResultData.bloodOxygen.toString()
            )
            // Entry 10 takes pi formatted by formatFloat2, and it is refreshed only when the
            // oxygen saturation is valid.
            binding.measureDataRcv.updateData(
                10,
                StringHelper.formatFloat2(newResultData.pi)
            );
        }

    }

    private fun onMeasureStateUpdate(newState: MeasuringState) {
        binding.progress.updateState(newState);
        binding.cvPpg.updateState(newState);
    }

    private fun onErrorMessageUpdate(msg: String?) {
        binding.tvDeviceStatus.updateErrorMessage(msg);
    }

    override fun mqttOnConnected(connect: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(isConnected = connect);
    }

    override fun onDeviceReady(device: HealthDevice) {
        super.onDeviceReady(device)
        // Built from MAX_XAXIS_SPO (400), 0f, 200f and DEVICE_TS (8). The chart is configured
        // before calibration info is fetched.
        val chartConfig = ECGLineChart.ChartOptions(
            MAX_XAXIS_SPO.toFloat(),
            0f,
            200f,
            DEVICE_TS
        )
        binding.cvPpg.configChart(chartConfig)
        binding.deviceView.updateDevice(device, viewModel.mHardware);
        fetchCalibrationInfo(device);
    }

    private fun resetMeasureResultView() {
        binding.measureDataRcv.setInitData(3, 10)
    }

    private fun onReceiveCalibrationInfo(calibInfo: CalibrationConfigStatus) {
        // Dismisses on both outcomes; the safe call does nothing if no dialog was ever created.
        loadingDialog?.dismiss();
        if (!calibInfo.status) {
            // The failure path requires throwable to be set whenever status is false; otherwise !!
            // throws here.
            showError(
                ErrorHandler.parseServerError(calibInfo.throwable!!),
                R.string.unexpected_error
            )
            return;
        }
        // The time limit is applied only on success, so after a failure the progress widget keeps
        // whatever limit it had.
        var blowingTime = viewModel.getMinPlethTime();
        binding.progress.configLimitTime(blowingTime);
    }

    private fun fetchCalibrationInfo(device: HealthDevice) {
        // The dialog is kept in a field so that onReceiveCalibrationInfo can dismiss it;
        // device.model must be non-null.
        loadingDialog = CoreLoadingDialog.load(requireContext());
        viewModel.fetchCalibrationInfo(device.model!!);
    }

    private fun navigateToInputBP() {
        try {
            // DEVICE_TS is passed both to storePlethData and as the measure_type extra.
            val info = viewModel.storePlethData(DEVICE_TS);
            val i = Intent(requireContext(), FragmentFactoryActivity::class.java);
            i.putExtra("fragment_name", "CalibrationSPO2Fragment")
            i.putExtra("measure_type", DEVICE_TS);
            // A null mDevice throws a NullPointerException here, which falls through to the
            // generic Exception handler rather than the IllegalStateException one.
            i.putExtra("hwid", viewModel.mDevice!!.hwid);
            i.putExtra("asset_url", info.path);
            i.putExtra("start_measure_time", viewModel.startTime);
            i.putExtra("BP_MIN", viewModel.getMinBloodPressureItems());
            requireActivity().startActivity(i)
            // Finishing removes the calibration screen from the back stack and triggers
            // onDestroyView, which stops the measurement.
            requireActivity().finish()
        } catch (ise: IllegalStateException) {
            Timber.d("can not navigate to input bp fragment");
        } catch (e: Exception) {
            Timber.e(e, "navigate to input bp failed")
        }
    }


    companion object {
        const val CODE = "HolterCalibFragment"
        /**
         * Shared by chart configuration, pleth storage and the intent's measure_type extra, so
         * changing it affects all three.
         */
        private const val DEVICE_TS = 8
        private const val MAX_XAXIS_SPO = 400
        fun newInstance(): HolterCalibFragment {
            return HolterCalibFragment()
        }
    }
}
