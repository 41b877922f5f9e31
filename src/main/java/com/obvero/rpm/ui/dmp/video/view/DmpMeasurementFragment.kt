/*
 * Drives a measurement checklist screen: it shows one row per vital sign, lets the user measure a
 * row with a paired device or type a value in by hand, and then submits the collected data.
 * Measurements on a device run in a separate activity, and its result is fed back through an
 * activity-result callback. Both the device results and the manual entries are recorded in the
 * measurement view model, which then signals the list to redraw. Submission, loading state and
 * errors come from the other view model. Both view models are scoped to the host activity, so
 * other screens in the same activity see the same state.
 */
package com.obvero.rpm.ui.dmp.video.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.exceptions.NoInternetConnection
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentDmpMeasurementBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogFragment
import com.obvero.rpm.ui.dmp.video.vm.DmpMeasurementViewModel
import com.obvero.rpm.ui.dmp.video.vm.DmpVideoViewModel
import com.obvero.rpm.ui.dmp.video.widget.ItemVitalSignView
import com.obvero.rpm.ui.dmp.video.widget.JsMeasureWidgetListener
import com.obvero.rpm.worker.WorkerUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DmpMeasurementFragment : Hilt_DmpMeasurementFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so reading binding outside that window
     * throws.
     */
    private var _binding: FragmentDmpMeasurementBinding? = null
    private val binding get() = _binding!!

    /**
     * Activity-scoped, so this instance is shared with any other fragment in the same activity
     * that asks for it.
     */
    private val vm: DmpVideoViewModel by activityViewModels()
    private val vmMeasure: DmpMeasurementViewModel by activityViewModels()

    /**
     * Kept so the confirm path can unregister it before finishing; otherwise the dispatcher would
     * keep routing back presses here.
     */
    var callback: OnBackPressedCallback? = null
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment reaches STARTED.
     */
    private val saveMeasureActivityIntent =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val hwid: String = it.data?.getStringExtra("device_id").orEmpty()
                // A missing session_id extra yields 0L, which is still passed on as a completed
                // log.
                val logId: Long = it.data?.getLongExtra("session_id", 0L) ?: 0L
                vmMeasure.addDoneDevice(logId)
            }
        }

    private var manualInputDialogFragment: ManualInputDialogFragment? = null
    /**
     * Shared by the system back button and the cancel button. Only the positive button caches the
     * entered data and closes the activity.
     */
    private fun handleBackPress() {
        SimpleAlertDialog.warning(
            requireContext(), R.string.exit_dmp_warning
        ).setNegativeButton(requireContext().getString(R.string.cancel)) { di, _ ->
            di.dismiss()
        }.setPositiveButton(requireContext().resources.getString(R.string.ok)) { di, _ ->
            vm.cachedUserDmpData()
            this.callback?.remove()
            di.dismiss()
            requireActivity().finish()
        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle, so it only intercepts back presses while the
        // fragment is at least STARTED.
        this.callback =
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                handleBackPress()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDmpMeasurementBinding.inflate(inflater, container, false)

        binding.vsViews.setListener(object : JsMeasureWidgetListener {
            override fun doMeasure(item: ItemVitalSignView) {
                val supported = vmMeasure.devicesSupported(item.vs)
                if (supported.isNotEmpty()) {
                    // A device screen opens only when exactly one supported device is found; with
                    // two or more, the tap has no effect here.
                    if (supported.size < 2) {
                        redirectToMeasure(supported[0])
                    }
                }
            }

            override fun doManual(item: ItemVitalSignView) {
                // Dismisses and drops any earlier dialog first, so at most one manual-input dialog
                // is tracked.
                manualInputDialogFragment?.dismiss()
                manualInputDialogFragment = null
                manualInputDialogFragment = ManualInputDialogFragment.newInstance(
                    item.vs,
                    arrayListOf()
                ) { log ->
                    vmMeasure.addDoneDevice(log)
                    // Redraws the rows right after saving, so the manual value appears without
                    // waiting for an observer.
                    binding.vsViews.bindData(vmMeasure.listViews)
                }
                manualInputDialogFragment?.show(
                    requireActivity().supportFragmentManager,
                    ManualInputDialogFragment.TAG
                )
            }
        })
        binding.btnSubmit.setOnClickListener {
            // Taps are ignored while the loading animation is showing, which keeps a submission
            // already in flight from being sent twice.
            if (binding.animLoading.isVisible) return@setOnClickListener

            // If any vital sign is still missing, the user must confirm in a warning dialog before
            // the same submitDmp call runs.
            if (vmMeasure.isFinishMeasuring()) {
                vm.submitDmp()
            } else {
                SimpleAlertDialog.warning(
                    requireContext(),
                    "Some health data is missing data, Do you want to go next?"
                ).setNegativeButton(getString(R.string.dismiss), null) { dialog, _ ->
                    dialog.dismiss()
                }.setPositiveButton(getString(R.string.next), null) { dialog, _ ->
                    dialog.dismiss()
                    vm.submitDmp()
                }.show()
            }
        }
        binding.btnCancel.setOnClickListener {
            if (binding.animLoading.isVisible) return@setOnClickListener
            handleBackPress()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both the ready signal and the update signal redraw from listViews, but only when they
        // emit true.
        vmMeasure.readyToUse.observe(viewLifecycleOwner) {
            if (it) binding.vsViews.bindData(vmMeasure.listViews)
        }

        vmMeasure.measuredDeviceUpdated.observe(viewLifecycleOwner) {
            if (it) binding.vsViews.bindData(vmMeasure.listViews)
        }

        // SUBMIT DMP DATA
        vm.flagSubmitDmpSuccess.observe(viewLifecycleOwner) {
            // Start a one-time data sync
            WorkerUtils.startOneTimeSyncData(requireContext())
            // The dialog cannot be cancelled, so the only way out after a successful submit is OK,
            // which also finishes the activity.
            SimpleAlertDialog.success(
                requireContext(), getString(R.string.dmp_submit_success)
            ).setCancelable(false)
                .setPositiveButton(requireContext().getString(R.string.ok), null) { di, _ ->
                    di.dismiss()
                    requireActivity().finish()
                }.show()
        }

        // Either kind of submit error leads to a non-cancellable warning that closes the activity.
        // Only the message text differs between a lost connection and any other error.
        vm.errorSubmitDmp.observe(viewLifecycleOwner) {
            when (it) {
                is NoInternetConnection -> {
                    SimpleAlertDialog.warning(
                        requireContext(), R.string.no_internet_sync_later
                    ).setCancelable(false)
                        .setPositiveButton(getString(R.string.dismiss), null) { di, _ ->
                            di.dismiss()
                            requireActivity().finish()
                        }.show()
                }

                else -> {
                    SimpleAlertDialog.warning(
                        requireContext(), R.string.unexpected_error_sync_later
                    ).setCancelable(false)
                        .setPositiveButton(getString(R.string.dismiss), null) { di, _ ->
                            di.dismiss()
                            requireActivity().finish()
                        }.show()
                }
            }
        }

        // A true value shows the spinner. False or null hides it.
        vm.loading.observe(viewLifecycleOwner) {
            when (it) {
                true -> startLoading()
                else -> stopLoading()
            }
        }

        // Unlike submit errors, these errors show a warning and leave the screen open.
        vm.error.observe(viewLifecycleOwner) {
            when (it) {
                is NoInternetConnection -> showWarning(R.string.no_internet_sync_later)
                else -> showWarning(R.string.unexpected_error_sync_later)
            }
        }

    }

    /**
     * The drawable must implement Animatable; any other drawable makes this cast throw.
     */
    private fun startLoading() {
        binding.animLoading.isVisible = true
        (binding.animLoading.drawable as Animatable).start()
    }

    private fun stopLoading() {
        binding.animLoading.isVisible = false
        (binding.animLoading.drawable as Animatable).stop()
    }

    /**
     * Dismisses the manual dialog whenever the fragment pauses, so a half-filled dialog is never
     * kept across a pause.
     */
    override fun onPause() {
        super.onPause()
        manualInputDialogFragment?.dismiss()
        manualInputDialogFragment = null
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Clears the binding so that the view hierarchy is not kept alive after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Maps a device type to a screen name and a numeric measure type for the host activity. For
     * example, a "bpm" device sends MeasureBPMFragment with measure_type 2, and a "pedometer"
     * sends PedometerFragment with 11. Any type without a mapping returns before anything is
     * launched.
     */
    private fun redirectToMeasure(device: HealthDevice) {
        val intent = Intent(requireContext(), FragmentFactoryActivity::class.java)
        intent.putExtra("device_id", device.hwid)
        intent.putExtra("auto_start", true)
        intent.putExtra("is_from_dmp_feature", true)
        when (device.type) {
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

            "physical_glucose" -> {
                intent.putExtra("fragment_name", "MeasureGlucoseFragment")
                intent.putExtra("measure_type", 6)
            }

            "pedometer" -> {
                intent.putExtra("fragment_name", "PedometerFragment")
                intent.putExtra("measure_type", 11)
            }

            else -> return
        }
        // The result comes back through saveMeasureActivityIntent, which records the session as
        // done.
        saveMeasureActivityIntent.launch(intent)
    }
}
