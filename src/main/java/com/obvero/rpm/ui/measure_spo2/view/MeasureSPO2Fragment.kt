/*
 * Runs an SpO2 measurement screen. It inflates the view binding and ties view-model LiveData to
 * the device status, chart visibility, measuring state, plotted points and result rows, and it
 * sends button presses to start, stop and close. A separate PPG socket view model is connected in
 * onCreate and disconnected in onDestroy, and its processed data fills blood-pressure and
 * respiratory-rate rows. The binding exists only between onCreateView and onDestroyView, so every
 * observer uses viewLifecycleOwner. When the view is torn down, the loading dialog is dismissed,
 * observers are removed and all home-screen widgets are refreshed.
 */
package com.obvero.rpm.ui.measure_spo2.view

import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureResult
import com.obvero.core.helper.StringHelper
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.schema.Point
import com.obvero.rpm.R
import com.obvero.rpm.databinding.LayoutMeasureSpo2Binding
import com.obvero.rpm.healthwidget.updateAllAppWidget
import com.obvero.rpm.ui.base.PPGSocketViewModel
import com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel
import com.obvero.rpm.widgets.ChartConfig
import com.obvero.rpm.widgets.ContinueButtonToggle
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint
import dmax.dialog.SpotsDialog

@AndroidEntryPoint
class MeasureSPO2Fragment :
    Hilt_MeasureSPO2Fragment<MeasureSPO2ViewModel>() {

    companion object {
        const val CODE = "MeasureSPO2Fragment"
    }

    override fun mqttOnConnected(connected: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(connected)
    }

    private var _binding: LayoutMeasureSpo2Binding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null outside that window.
     */
    private val binding get() = _binding!!
    private var spotsDialog: AlertDialog? = null
    /**
     * Scoped to this fragment by viewModels(), so the socket connection outlives view recreation
     * and lasts until the fragment itself is destroyed.
     */
    private val ppgSocketViewModel: PPGSocketViewModel by viewModels()

    /**
     * After the base handling, shows the device with viewModel.mHardware and rebuilds the chart
     * config from devicePlethTs.
     */
    override fun onDeviceReady(device: HealthDevice) {
        super.onDeviceReady(device)

        binding.deviceView.updateDevice(device, viewModel.mHardware)
        binding.pvChart.setConfig(ChartConfig(viewModel.devicePlethTs))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The socket connects in onCreate rather than onCreateView, so it is opened once per
        // fragment instance; it is disconnected in onDestroy.
        ppgSocketViewModel.connect()
    }

    /**
     * Converts each Point to a (time, value) pair and appends it to the chart.
     */
    fun updateGraph(points: List<Point>) {
        binding.pvChart.addPoints(points.map { it.time to it.value })
    }

    /**
     * Sends one state to the buttons, progress and chart so the three stay in step.
     */
    fun updateMeasureState(state: MeasuringState) {
        binding.buttonGroups.updateState(state)
        binding.progress.updateState(state)
        binding.pvChart.updateState(state)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutMeasureSpo2Binding.inflate(inflater, container, false)
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            binding.tvDeviceStatus.updateErrorMessage(message)
        }

        viewModel.isSupportPleth.observe(viewLifecycleOwner) { supportPleth ->
            binding.cvChartContainer.visibility = if (supportPleth) View.VISIBLE else View.GONE
        }

        viewModel.measureState.observe(viewLifecycleOwner) { state ->
            updateMeasureState(state)
        }

        viewModel.graphStorageResult.observe(viewLifecycleOwner) { points ->
            updateGraph(points)
        }

        // The label is "next" when the screen was opened from the DMP feature and "close"
        // otherwise.
        binding.buttonGroups.setNextButtonName(
            getString(if (viewModel.isFromDmpFeature) R.string.next else R.string.close)
        )
        binding.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
            override fun close() {
                // Only a true result from finishMeasure stops the measurement, and stopping
                // happens before the result is set and the screen finishes.
                finishMeasure { isClosed ->
                    if (isClosed) {
                        viewModel.stopMeasure()
                        setResultAndFinish()
                    }
                }
            }

            override fun start() {
                // Clears the result rows before every start. If BLE is not ready, the user is
                // prompted and the measurement starts only if the callback reports ready.
                if (viewModel.isBleReady) {
                    resetAdapterAndProgress()
                    startMeasure()
                } else {
                    showBleOffMessageWithCallback { ready ->
                        if (ready) {
                            resetAdapterAndProgress()
                            startMeasure()
                        }
                    }
                }
            }

            override fun stop() {
                stopWithDelay()
            }
        })

        // Applies the view model's saved continuous-mode setting to the progress toggle.
        binding.progress.setOnOffContinuousMeasurement(viewModel.continuousMode, true)
        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                // When the progress run completes on its own, the measurement is stopped with
                // status true.
                viewModel.doStopWithStatus(true)
            }
        })
        binding.progress.setToggleListener(object : ContinueButtonToggle {
            override fun onToggle(isOn: Boolean) {
                viewModel.onContinuousMeasurementToggle(isOn)
            }
        })

        viewModel.measureResult.observe(viewLifecycleOwner) { res ->
            updateResultToUI(res)
        }

        ppgSocketViewModel.processedData.observe(viewLifecycleOwner) {
            // Writes row 2 as "systolic/diastolic", for example 120 and 80 give "120/80", and row
            // 9 as the respiratory rate. Each row is written only when its value is present.
            it.bloodPressure?.let { bloodPressure ->
                binding.measureDataRcv.updateData(
                    2,
                    "${bloodPressure.systolic.value}/${bloodPressure.diastolic.value}"
                )
            }
            it.respiratoryRate?.let { respiratoryRate ->
                binding.measureDataRcv.updateData(
                    9,
                    respiratoryRate.rr.value.toString()
                )
            }
        }

        // Sets the initial empty rows when the view is first created.
        resetAdapterAndProgress()


        // Built again for each view and dismissed in onDestroyView.
        spotsDialog = SpotsDialog.Builder().setContext(context)
            .setTheme(R.style.LoadingLoginDialog).build()
        return binding.root
    }

    /**
     * Called when the view is created and before each start, so every measurement begins with the
     * same rows.
     */
    fun resetAdapterAndProgress() {
        // Result items: SpO2 (3), heart rate (1), PI (10)
        binding.measureDataRcv.setInitData(
            3,
            1,
            10
        )

    }

    override fun onDestroyView() {
        spotsDialog?.dismiss()
        // These observers are removed before super.onDestroyView and before _binding is cleared.
        viewModel.measureState.removeObservers(viewLifecycleOwner)
        viewModel.graphStorageResult.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.isSupportPleth.removeObservers(viewLifecycleOwner)
        super.onDestroyView()

        _binding = null
        val appWidgetManager =
            AppWidgetManager.getInstance(context)

        // Refreshes every home-screen widget using the app widget manager, logRepository and
        // sharedPrefs.
        updateAllAppWidget(
            requireContext(),
            appWidgetManager,
            logRepository,
            sharedPrefs
        )
    }

    override fun onDestroy() {
        // Pairs with connect in onCreate, so the socket closes once per fragment instance.
        ppgSocketViewModel.disconnect()
        super.onDestroy()
    }

    private fun updateResultToUI(res: MeasureResult) {
        // SpO2 and PI are filled only when oxygenSaturation is present. The PI text comes from
        // StringHelper.formatPiValue.
        res.oxygenSaturation?.let {
            val pi = StringHelper.formatPiValue(it.pi?.value)
            binding.measureDataRcv.updateData(
                3,
                it.oxygenSaturation?.value.toString()
            )
            binding.measureDataRcv.updateData(
                10,
                pi
            )
        }
        // The heart-rate row updates only when heartRate is present, independently of SpO2.
        res.heartRate?.let {
            binding.measureDataRcv.updateData(
                1,
                it.heartRate.value.toString()
            )
        }


    }


}
