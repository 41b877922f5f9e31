/*
 * Base fragment for a measurement screen. It reads the device id and launch flags from the host
 * activity's intent, creates the subclass's view model from its generic type argument and loads
 * the device, so measuring can start on its own when asked. It turns the view model's Bluetooth,
 * device, connection, clock and measuring-state data into dialogs, error text and subclass hooks.
 * A Bluetooth state receiver and the KumoService.enterMeasure call made in onCreate are paired
 * with unregisterReceiver and quitMeasure in onDestroy. Leaving goes through finishMeasure, which
 * asks for confirmation while measuring and then returns the device id and session start to the
 * caller.
 */
package com.obvero.rpm.ui.measure_base_component

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.helper.DLog
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.ResourceHelper
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.bluetooth.BluUtils
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.PatientLogRepository
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.healthwidget.updateAllAppWidget
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.services.KumoService
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.base.BaseFragment
import com.obvero.rpm.ui.peripheral_setting.PeripheralService
import com.obvero.rpm.worker.BackgroundSyncWorker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.ParameterizedType
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * VM must be the direct type argument of the concrete subclass, because getVMClass reads the
 * runtime class's generic superclass.
 */
abstract class BaseMeasureFragment<VM : MeasureBaseViewModel> : BaseFragment() {
    @Inject
    lateinit var peripheralService: PeripheralService

    @Inject
    lateinit var logRepository: PatientLogRepository

    lateinit var viewModel: VM
    lateinit var hwid: String
    var autoStart = false
    private var autoFinish = false
    /**
     * Starts as true, so the first observed false notifies mqttOnConnected but a first observed
     * true does not.
     */
    private var isMqttConnected = true
    var isFromDmpFeature = false
    /**
     * Kept so startMeasure and onDestroyView can hide an auto-finish toast that is still showing.
     */
    private var finishAlert: DismissToast? = null
    private lateinit var btReceiver: BroadcastReceiver

    // Resolves the VM type argument declared by the concrete subclass
    @Suppress("UNCHECKED_CAST")
    private fun getVMClass(): Class<VM> {
        // The cast throws ClassCastException when the runtime class's direct superclass is not
        // parameterized, for example a subclass of a concrete measure fragment.
        return ((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]) as Class<VM>
    }

    private fun initViewModel(): VM {
        val factoryClass = getVMClass()
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance is
        // returned across configuration changes.
        return ViewModelProvider(this)[factoryClass]
    }

    private fun cacheDevice(hwid: String, model: String) {
        peripheralService.cacheDevice(hwid, model)
    }

    open fun startMeasure() {
        // Hides any auto-finish toast left from the last session before a new measurement begins.
        finishAlert?.hide()
        viewModel.startMeasure()
    }

    abstract fun mqttOnConnected(connected: Boolean)

    fun onMqttChanged(connected: Boolean) {
        // When useHttpsProvider is set, connection changes are ignored. Otherwise only real
        // transitions reach mqttOnConnected, so repeated equal values don't trigger it again.
        if (!viewModel.useHttpsProvider && connected != isMqttConnected) {
            isMqttConnected = connected
            mqttOnConnected(connected)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = requireActivity().intent
        // onCreate stops here when the intent has no device_id, leaving the rest of the setup
        // undone.
        hwid = intent.getStringExtra("device_id") ?: return
        autoStart = intent.getBooleanExtra("auto_start", false)
        autoFinish = intent.getBooleanExtra("auto_finish", false)
        isFromDmpFeature = intent.getBooleanExtra("is_from_dmp_feature", false)
        setupActivityTitle()

        // The view model must exist before setupDevice and the receiver, because both use it.
        viewModel = initViewModel()
        setupDevice()
        setupBackPressListener()
        btReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                when (action) {
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        when (intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE,
                            BluetoothAdapter.ERROR
                        )) {
                            // TURNING_OFF counts as off, so measuring stops as soon as shutdown
                            // begins. Every other state, including TURNING_ON and the ERROR
                            // default, is reported as on.
                            BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> {
                                onBluetoothDeviceChanged(true)
                            }

                            else -> {
                                onBluetoothDeviceChanged(false)
                            }
                        }
                    }
                }
            }
        }
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Registered on the context for the fragment's whole life, not just its view, and
        // unregistered in onDestroy.
        requireContext().registerReceiver(btReceiver, filter)
        KumoService.enterMeasure(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the date settings screen opened by the
        // clock warning.
        viewModel.checkTimeOfDevice()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BackgroundSyncWorker.startSyncBackgroundThread(requireContext())

        checkUsbSerialSetup()

        // Seeds bluetoothReady with the adapter's current state, since the receiver only reports
        // later changes.
        viewModel.bluetoothReady.postValue(BluUtils.isEnabled(requireContext()))
        viewModel.bluetoothReady.observe(viewLifecycleOwner) {
            if (!it) {
                viewModel.errorMessage.postValue(getString(R.string.bluetooth_off_warning_msg))
            } else {
                // Clears the error only when it is the Bluetooth warning, so other messages set by
                // the view model stay visible.
                if (viewModel.errorMessage.value == getString(R.string.bluetooth_off_warning_msg)) {
                    viewModel.errorMessage.postValue(null)
                }
            }
        }

        viewModel.healthDevice.observe(viewLifecycleOwner) {
            onDeviceUpdate(it)
        }
        viewModel.isConnectedLiveData.observe(viewLifecycleOwner) {
            onMqttChanged(it)
        }

        viewModel.flagShowAdjustTimeWarming.observe(viewLifecycleOwner) {
            // A value of 0 means no warning. Any other value is a time that is formatted into the
            // dialog message.
            if (it != 0L) {
                showAdjustTimeWarming(it) { allow ->
                    if (allow) startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                }
            }
        }

        viewModel.measureState.observe(viewLifecycleOwner) {
            // Auto-finish needs all three conditions: the auto_finish extra, a stopped state and
            // an ended session. Dismissing the toast then returns the result and closes the
            // activity.
            if (it.isStop() && autoFinish && viewModel.isMeasureSessionEnd()) {
                finishAlert = DismissToast(requireActivity(),
                    onDismiss = { setResultAndFinish() })
                finishAlert?.show()
            }
        }
    }

    override fun onDestroyView() {
        // The other observers registered with viewLifecycleOwner are removed by LiveData when that
        // owner is destroyed.
        viewModel.healthDevice.removeObservers(viewLifecycleOwner)
        viewModel.isConnectedLiveData.removeObservers(viewLifecycleOwner)
        finishAlert?.hide()
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Home screen widgets are refreshed each time the view is torn down, using the patient log
        // repository and shared preferences.
        updateAllAppWidget(
            requireContext(),
            appWidgetManager,
            logRepository, sharedPrefs
        )
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        requireContext().unregisterReceiver(btReceiver)
        // Receives the same hwid that onCreate read, pairing with the enterMeasure call made
        // there.
        KumoService.quitMeasure(requireContext(), hwid)
        // Requests an immediate sync when the screen is left; onViewCreated only started the
        // background sync thread.
        BackgroundSyncWorker.startSyncImmeBackgroundThread(requireContext())
    }

    open fun setupActivityTitle() {
        // measure_type defaults to 0 when missing. Subclasses can override this method to set a
        // different title.
        val measureType =
            requireActivity().intent.getIntExtra("measure_type", 0)
        val title = ResourceHelper.getMeasureName(requireContext(), measureType)
        requireActivity().title = title
    }

    private fun setupDevice() {
        viewModel.isFromDmpFeature = isFromDmpFeature
        // The view model calls back with the loaded device, and with autoStart set this goes on to
        // startMeasure.
        viewModel.getDevice(hwid) {
            onDeviceReady(it)
        }
    }

    open fun onDeviceReady(device: HealthDevice) {
        onReceiveDeviceDetail(device)
        if (autoStart) startMeasure()
    }

    open fun onBluetoothDeviceChanged(isTurnOff: Boolean) {
        viewModel.bluetoothReady.postValue(!isTurnOff)
        // In the RETRY state a Bluetooth change only updates bluetoothReady and never stops the
        // measurement.
        if (viewModel.measureState.value == MeasuringState.RETRY) {
            return
        }
        if (isTurnOff) {
            viewModel.stopMeasure()
        }
    }

    open fun onDeviceUpdate(device: HealthDevice) {
        // The !! throws if the updated device has no model.
        cacheDevice(device.hwid, device.model!!)
        onReceiveDeviceDetail(device)
    }

    private fun checkUsbSerialSetup() {
        viewModel.checkUsbSerialSetup().onFailure {
            SimpleAlertDialog.error(
                requireContext(),
                "Phone line device is detected but not setup yet. Go to setting to setup the connection"
            ).show()
        }
    }

    fun onReceiveDeviceDetail(device: HealthDevice) {
        // The tutorial key joins the DEVICE_DETAIL code, the model and the DEVICE_MEASURE code,
        // giving each model its own entry. It is shown only when the host is a BaseActivity.
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showTutorial(
                true, TutorialArg(
                    device.model,
                    TutorialKey.DEVICE_DETAIL.code + device.model + TutorialKey.DEVICE_MEASURE.code
                )
            )
        }
    }

    private fun setupBackPressListener() {
        requireActivity().onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // While measuring, choosing cancel keeps the screen open. When not measuring,
                    // finishMeasure closes the activity itself without calling back.
                    finishMeasure {
                        if (it) setResultAndFinish()
                    }
                }

            })
    }

    /**
     * Neither resolve nor reject runs when nothing is measuring, because finishMeasure then
     * finishes the activity directly.
     */
    fun finishMeasure(resolve: () -> Unit, reject: () -> Unit) {
        finishMeasure {
            if (it) resolve()
            else reject()
        }
    }

    fun finishMeasure(callback: (continueToFinish: Boolean) -> Unit) {
        // A null state counts as not measuring, so the activity finishes without a prompt.
        if (viewModel.measureState.value?.isMeasuring() == true) {
            SimpleAlertDialog.warning(
                requireActivity(),
                requireContext().getString(R.string.quit_measure_confirm)
            )
                .setTitle(requireContext().getString(R.string.application_message_dialog_title))
                .setCancelable(false)
                .setPositiveButton(
                    getString(R.string.ok),
                    R.drawable.ic_check_white_24dp
                ) { dialog, _ ->
                    dialog.dismiss()
                    callback(true)
                }
                .setNegativeButton(
                    requireContext().getString(R.string.cancel),
                    R.drawable.ic_close_24
                ) { dialog, _ ->
                    dialog.dismiss()
                    callback(false)
                }
                .build().show()
        } else {
            // The callback is not invoked on this path.
            setResultAndFinish()
        }
    }

    fun stopWithDelay() {
        lifecycleScope.launch {
            // Shows STOPPING for one second before stopMeasure. The coroutine is tied to the
            // fragment's lifecycle, so it is cancelled if the fragment is destroyed first.
            viewModel.updateMeasureState(MeasuringState.STOPPING)
            delay(1000)
            viewModel.stopMeasure()
        }
    }

    fun setResultAndFinish() {
        val intent = Intent().apply {
            putExtra("device_id", hwid)
            // The session id is the view model's startTime.
            putExtra("session_id", viewModel.startTime)
        }
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    fun showBleOffMessageWithCallback(callback: (Boolean) -> Unit) {
        SimpleAlertDialog.warning(
            requireActivity(),
            getString(R.string.bluetooth_off_warning_msg)
        )
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.turn_on),
                R.drawable.ic_check_white_24dp
            ) { dialog, _ ->
                dialog.dismiss()
                // Only the turn-on button goes on to the system request. Cancel just dismisses and
                // never calls the callback.
                requestEnableBle(callback)
            }
            .setNegativeButton(
                getString(R.string.cancel),
                R.drawable.ic_close_24
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .build().show()
    }

    private fun requestEnableBle(callback: (isSuccess: Boolean) -> Unit) {
        // The state is set to BLE_SETUP before the system enable request is made.
        viewModel.updateMeasureState(MeasuringState.BLE_SETUP)
        DLog.i(TAG, "Request enable Bluetooth")
        val disposable =
            BluUtils.enableForResult(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    DLog.i(TAG, "Request enable Bluetooth success")
                    callback(true)
                }, {
                    // A failed or refused request reports false, so the caller can tell it apart
                    // from success.
                    DLog.wc(TAG, "Request enable Bluetooth failed", it)
                    callback(false)
                })

        autoDispose(disposable)
    }

    /**
     * There is only a positive button, so the callback only ever receives true.
     */
    private fun showAdjustTimeWarming(time: Long, callback: (Boolean) -> Unit) {
        SimpleAlertDialog.warning(
            requireContext(),
            getString(R.string.application_message_dialog_title)
        )
            .setMessage(
                StringHelper.format(
                    getString(R.string.local_time_wrong_msg),
                    DateTimeHelper.convertToTimeString(time)
                )
            )
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.adjust_data_time),
                null
            ) { di, _ ->
                di.dismiss()
                callback(true)
            }
            .create()
            .show()
    }

    companion object {
        val TAG = "MeasureFragment"
    }
}
