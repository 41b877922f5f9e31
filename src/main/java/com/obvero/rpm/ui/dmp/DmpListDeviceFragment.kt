/*
 * Shows the devices of a DMP session in two lists, pending and done, using the activity-scoped
 * DmpListDeviceViewModel, which onCreate seeds from DmpShareDataViewModel. Observers set up in
 * onViewCreated turn view model signals into UI: they re-render both lists, show or hide a loading
 * dialog, ask whether to reuse old local logs or cloud data, and print a summary of cloud
 * readings. A measurement runs in FragmentFactoryActivity for a result, and the returned device
 * and session ids are recorded as done in the view model. Binding is only valid between
 * onCreateView and onDestroyView, and onCreate needs dmpSelectResponse to be set already.
 */
package com.obvero.rpm.ui.dmp

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.annimon.stream.Stream
import com.obvero.core.data.api.response.NearHealthData
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.db.entity.LocalPatientLog
import com.obvero.core.data.model.VSCapability
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.StringHelper
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentDmpWorkingBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel
import com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

@AndroidEntryPoint
class DmpListDeviceFragment : Hilt_DmpListDeviceFragment() {
    /**
     * Both view models are scoped to the activity, so their state outlives this fragment's view
     * and is shared with other fragments of the same activity.
     */
    private val vm: DmpListDeviceViewModel by activityViewModels()
    private val shareDataViewModel: DmpShareDataViewModel by activityViewModels()

    private var _binding: FragmentDmpWorkingBinding? = null
    /**
     * Throws if read outside the view lifecycle, for example after onDestroyView has cleared
     * _binding.
     */
    private val binding get() = _binding!!
    /**
     * Holds the loading dialog on screen so that dismissLoading can close it; the loading observer
     * keeps at most one open.
     */
    private var spotsDialog: Dialog? = null

    /**
     * Pending devices; doneAdapter shows finished ones in DISABLED mode. Both are rebuilt by
     * prepareUI on every onCreateView.
     */
    private lateinit var adapter: DeviceAdapter
    private lateinit var doneAdapter: DeviceAdapter

    /**
     * Kept so the confirm button can remove it; after removal, back presses fall through to
     * default handling and the dialog does not reappear.
     */
    var callback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to this fragment's lifecycle, so it is only active while the fragment is started
        // and is dropped when the fragment is destroyed.
        callback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }

        // The !! throws if an earlier step did not set dmpSelectResponse.
        vm.initData(
            shareDataViewModel.dmpSelectResponse!!,
            null,
            shareDataViewModel.nearHealthDatas
        )
    }

    private fun handleBackPress() {
        // Cancel only closes the dialog and leaves the callback registered, so the next back press
        // asks again.
        SimpleAlertDialog.warning(requireContext(), R.string.exit_dmp_warning)
            .setNegativeButton(requireContext().getString(R.string.cancel)) { di, _ ->
                di.dismiss()
            }
            .setPositiveButton(requireContext().resources.getString(R.string.ok)) { di, _ ->
                callback?.remove()

                di.dismiss()
                requireActivity().finish()
            }
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDmpWorkingBinding.inflate(inflater, container, false)
        prepareUI()
        return binding.root
    }

    private fun prepareUI() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        val itemDecoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        adapter = DeviceAdapter(requireContext()).apply {
            setOnItemClick {
                redirectToPreCondition(it)
            }
        }
        binding.rcvDevices.layoutManager = linearLayoutManager
        binding.rcvDevices.addItemDecoration(itemDecoration)
        // Tells RecyclerView that adapter content changes never change the view's own size, which
        // lets it skip relayout.
        binding.rcvDevices.setHasFixedSize(true)
        binding.rcvDevices.adapter = adapter

        // Done Device
        doneAdapter = DeviceAdapter(requireContext(), DeviceAdapter.AdapterMode.DISABLED).apply {
            setOnItemClick {
                redirectToPreCondition(it)
            }
        }
        binding.rcvDoneDevices.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvDoneDevices.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rcvDoneDevices.setHasFixedSize(true)
        binding.rcvDoneDevices.adapter = doneAdapter

        binding.btnSkipMeasure.setOnClickListener {
            handleSkipMeasure()
        }
    }

    private fun handleSkipMeasure() {
        // If the view model already reports measuring as finished, it goes on without asking;
        // otherwise the user must confirm skipping the remaining devices.
        if (vm.isFinishMeasuring()) doAfterMeasureCompleted()
        else
            SimpleAlertDialog.warning(requireContext(), R.string.dmp_skip_measuring_warning)
                .setNegativeButton(
                    requireContext().getString(R.string.cancel)
                ) { di, _ -> di.dismiss() }
                .setPositiveButton(
                    requireContext().resources.getString(R.string.ok)
                ) { di, _ ->
                    di.dismiss()
                    doAfterMeasureCompleted()
                }
                .show()
    }

    private fun doAfterMeasureCompleted() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vm.error.observe(viewLifecycleOwner) {
            showError(it, R.string.unexpected_error_with_retry)
        }

        vm.loading.observe(viewLifecycleOwner) {
            // Any existing dialog is closed first, so repeated true values never stack dialogs;
            // false or null just closes it.
            if (it == true) {
                dismissLoading()
                spotsDialog = CoreLoadingDialog.load(requireContext())
            } else dismissLoading()
        }

        vm.renderDeviceReady.observe(viewLifecycleOwner) {
            renderDevices()
        }

        vm.renderDialogCheckingOldData.observe(viewLifecycleOwner) {
            val device = vm.findDeviceOfLog(it)
            // The !! throws if the log does not match any device the view model knows.
            showDialogToConfirmOldData(device!!, it)
        }

        vm.renderDialogCheckingCloudData.observe(viewLifecycleOwner) {
            showDialogToConfirmCloudData()
        }

        vm.listCloudHealthDataLiveData.observe(viewLifecycleOwner) { listMap ->
            renderCloudData(listMap)
        }

        // Falls back to the generic DMP title when no selection or name is available.
        requireActivity().title = shareDataViewModel.dmpSelectResponse?.dmpName
            ?: getString(R.string.dmp)
    }

    /**
     * Builds one line per capability from the latest reading. For example, two readings with the
     * same n at d=100 and d=200 give one line from the d=200 reading: "- <name>: <value> <unit> at
     * HH:mm". An empty list hides the whole section.
     */
    private fun renderCloudData(cloudHealths: ArrayList<NearHealthData>) {
        if (cloudHealths.isEmpty()) {
            binding.llCloudData.visibility = View.GONE
            return
        }
        binding.llCloudData.visibility = View.VISIBLE

        // One line per capability, showing its most recent reading
        val listInfo = cloudHealths.groupBy {
            it.n
        }.mapNotNull {
            // groupBy never yields an empty group, so last() always has an element; sorting by d
            // makes it the newest reading.
            val healthData = it.value.sortedBy { d -> d.d }.last()
            // A key that VSCapability does not recognise drops the whole group from the summary.
            val eligible = VSCapability.fromValue(it.key) ?: return@mapNotNull null

            // Uses the capability's string resource when it has one, else its raw value.
            val name = eligible.nameRes?.let { id -> getString(id) } ?: eligible.value
            val value =
                if (healthData.v == null) "---" else (StringHelper.formatFloat2(healthData.v!!) + " " + healthData.u)
            val date =
                DateTimeHelper.convertToTimeString(healthData.d, "HH:mm")
            return@mapNotNull "- $name: $value at $date\n"
        }.joinToString(separator = "")

        binding.tvCloudDataInfo.text = listInfo
    }

    private fun showDialogToConfirmOldData(device: HealthDevice, log: LocalPatientLog) {
        // Both !! throw if the log has no inner log or no start time.
        val oldDataTime = DateTimeHelper.convertToTimeString(Calendar.getInstance().apply {
            timeInMillis = log.log!!.startTime!!
        })

        SimpleAlertDialog.info(
            requireContext(),
            getString(R.string.dmp_old_db_detected_msg, HardwareMapper.get(device.model)?.commonName, oldDataTime)
        )
            .setTitle(getString(R.string.dmp_old_db_detected_title))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.btn_yes)) { di, _ ->
                di.dismiss()
                // Yes records the choice and passes the device on with the old log; No only
                // records the choice.
                vm.confirmUseOldData(true, log)
                redirectToPreCondition(device, true, log)
            }
            .setNegativeButton(getString(R.string.btn_no)) { di, _ ->
                di.dismiss()
                vm.confirmUseOldData(false, log)
            }
            .show()
    }

    private fun showDialogToConfirmCloudData() {
        // Reuses the old-data title for the cloud-data question.
        SimpleAlertDialog.info(
            requireContext(), R.string.eligible_cloud_data
        )
            .setTitle(getString(R.string.dmp_old_db_detected_title))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.btn_yes)) { di, _ ->
                di.dismiss()
                vm.confirmUseCloudData(true)
            }
            .setNegativeButton(getString(R.string.btn_no)) { di, _ ->
                di.dismiss()
                vm.confirmUseCloudData(false)
            }
            .show()
    }

    private fun renderDevices() {
        // Reads the current value rather than the observer's payload, so any trigger of
        // renderDeviceReady re-renders from the latest device list.
        val data = vm.allDeviceLiveData.value
        val listDeviceActive: ArrayList<HealthDevice> = arrayListOf()
        val listDoneDevice: ArrayList<HealthDevice> = arrayListOf()

        // Counts every device in both lists; for example, 3 devices with 1 done gives 2 active, 1
        // done and a count of 3.
        var deviceCount = AtomicInteger()
        if (!data.isNullOrEmpty()) Stream.of(data).forEach {
            deviceCount.getAndIncrement()
            if (!vm.doneDevices.contains(it.hwid)) listDeviceActive.add(it)
            else listDoneDevice.add(it)
        }

        adapter.updateDevices(listDeviceActive)
        doneAdapter.updateDevices(listDoneDevice)

        // Only an empty device list with cloudDeviceStep above 1 raises this dialog; Continue
        // moves on and Cancel closes the activity.
        if (deviceCount.get() == 0 && vm.cloudDeviceStep > 1) SimpleAlertDialog.warning(
            requireContext(), R.string.dmp_no_qualified_devices
        )
            .setCancelable(false)
            .setPositiveButton(getString(R.string.continue_msg)) { di, _ ->
                di.dismiss()
                doAfterMeasureCompleted()
            }.setNegativeButton(getString(R.string.cancel)) { di, _ ->
                di.dismiss()
                requireActivity().finish()
            }.show()
    }

    private fun dismissLoading() {
        spotsDialog?.dismiss()
        spotsDialog = null
    }

    private fun redirectToPreCondition(
        it: HealthDevice,
        isHasOldDb: Boolean = false,
        log: LocalPatientLog? = null
    ) {

    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is created,
     * before it is started, as the Activity Result API requires.
     */
    private val saveMeasureActivityIntent =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Activity.RESULT_OK == result.resultCode && result.data != null) {
                val deviceHwId = result.data!!.getStringExtra("device_id")
                // session_id falls back to 0 when absent, while a missing device_id makes the !!
                // below throw.
                val sessionId = result.data!!.getLongExtra("session_id", 0)
                vm.addDoneDevice(deviceHwId!!, sessionId)

                // The done label becomes visible once at least one device is done.
                binding.tvDoneDevicesLabel.visibility = View.VISIBLE

                if (vm.isFinishMeasuring()) {
                    // The skip button is relabelled Next once the view model reports all measuring
                    // finished.
                    binding.btnSkipMeasure.text = getString(R.string.next)
                }
            }

        }

    private fun redirectToMeasure(
        it: HealthDevice, isUseOldDb: Boolean = false, log: LocalPatientLog? = null
    ) {
        // The old-data path marks the device as done with the log's session and opens no activity.
        // The log must be non-null with a sessionId, or the !! throws.
        if (isUseOldDb == true) {
            vm.addDoneDevice(it.hwid, log?.sessionId!!)
            binding.tvDoneDevicesLabel.visibility = View.VISIBLE
            if (vm.isFinishMeasuring()) {
                binding.btnSkipMeasure.text = getString(R.string.next)
                doAfterMeasureCompleted()
            }
            return
        }

        // These extras are read back by the result callback through device_id; the started
        // activity uses fragment_name to choose its screen.
        val intent = Intent(requireContext(), FragmentFactoryActivity::class.java)
        intent.putExtra("device_id", it.hwid)
        intent.putExtra("auto_start", true)
        intent.putExtra("is_from_dmp_feature", true)

        // Maps the device type to a fragment name and measure_type, e.g. "spo2" gives
        // MeasureSPO2Fragment with 3. A null type throws, and an unknown type returns without
        // launching anything.
        when (Objects.requireNonNull(it.type)) {
            "bpm" -> {
                intent.putExtra("fragment_name", "MeasureBPMFragment")
                intent.putExtra("measure_type", 2)
            }

            "spo2" -> {
                intent.putExtra("fragment_name", "MeasureSPO2Fragment")
                intent.putExtra("measure_type", 3)
            }

            "thermo" -> {
                intent.putExtra("fragment_name", "MeasureBodyTemperatureFragment")
                intent.putExtra("measure_type", 4)

            }

            "scale" -> {
                intent.putExtra("fragment_name", "MeasureScaleFragment")
                intent.putExtra("measure_type", 5)
            }

            "pedometer" -> {
                intent.putExtra("fragment_name", "PedometerFragment")
                intent.putExtra("measure_type", 11)
            }

            "physical_glucose" -> {
                intent.putExtra("fragment_name", "MeasureGlucoseFragment")
                intent.putExtra("measure_type", 6)
            }

            else -> return
        }
        saveMeasureActivityIntent.launch(intent)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes these three observers explicitly. Observers tied to viewLifecycleOwner are also
        // detached by LiveData once the view is destroyed.
        vm.error.removeObservers(viewLifecycleOwner)
        vm.loading.removeObservers(viewLifecycleOwner)
        vm.renderDeviceReady.removeObservers(viewLifecycleOwner)
        // Drops the view references so the binding getter throws until the next onCreateView.
        _binding = null
    }

    companion object {
        const val PRE_CONDITION_REQUEST = "_pre_condition_request"
    }
}
