/*
 * Calibrates a watch from one screen: the user picks a skin colour, a wrist and systolic and
 * diastolic values, then submits them through CalibrationViewModel. The form is prefilled from the
 * view model's watchCalibration, and the last blood-pressure log from a device can overwrite it by
 * reposting that value. Edits are written back into the view model, and the systolicStatus and
 * diastolicStatus results switch the submit button and the red message banner. Once
 * submitCompleted is true, a countdown dialog runs on a timer stored in the view model; that timer
 * is disposed by Skip, at the end of the countdown and in onDestroyView.
 */
package com.obvero.rpm.ui.watch_calibration

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.SkinColor
import com.obvero.core.data.model.WatchCalibration
import com.obvero.core.data.model.WatchPosition
import com.obvero.core.devices.device_api.bp.BloodPressureRecord
import com.obvero.core.helper.KeyBoardHelper
import com.obvero.core.helper.ResourceHelper
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.extension.getSingleTopNavOptions
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.CalibrationFragmentBinding
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.adapter.SkinColorAdapter
import com.obvero.rpm.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import dmax.dialog.SpotsDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import retrofit2.HttpException
import timber.log.Timber

@AndroidEntryPoint
class CalibrationFragment : Hilt_CalibrationFragment() {

    /**
     * Built once in onCreate and shared by the loading observer and submitAction, so a show from
     * one can be dismissed by the other.
     */
    private lateinit var spotsDialog: AlertDialog
    private var _binding: CalibrationFragmentBinding? = null
    private lateinit var recyclerAdapter: SkinColorAdapter
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the `!!` throws.
     */
    private val binding get() = _binding!!
    internal val viewModel: CalibrationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate rather than with the view, so the adapter and its selected colour
        // outlive view recreation; it is filled with every SkinColor entry.
        recyclerAdapter = SkinColorAdapter(requireContext())
        recyclerAdapter.setData(SkinColor.entries.toTypedArray())

        spotsDialog =
            SpotsDialog.Builder().setContext(requireContext())
                .setTheme(R.style.LoadingLoginDialog)
                .build()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = CalibrationFragmentBinding.inflate(inflater, container, false)
        requireActivity().setTitle(getString(R.string.device_calibration))

        // Must run after inflation because it may relabel the cancel button through the binding.
        parseBundleArguments()

        binding.rcvColors.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvColors.adapter = recyclerAdapter
        recyclerAdapter.setItemClickListener { }
        val that = this
        binding.edtBpSys.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.edtBpDia.requestFocus()
                binding.edtBpDia.setSelection(binding.edtBpDia.text.toString().length)
            }
            // Returning false lets the keyboard's default handling of the action still run after
            // the focus move or hide.
            false
        }

        binding.edtBpDia.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                KeyBoardHelper.hide(that.requireActivity())
            }
            false
        }
        binding.btnCancel.setOnClickListener {
            // Cancel, or Skip when opened through navigate(), leaves through the activity's back
            // dispatcher.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.btnSubmit.setOnClickListener {
            submitAction()
        }
        return binding.root
    }

    /**
     * With isShow true it sets the text and a red background, makes the banner visible and fades
     * it in over one second; the default call only fades alpha to 0 and leaves visibility as it
     * is.
     */
    private fun showMsg(msg: String = "", isShow: Boolean = false) {
        if (isShow) {
            binding.validateMsg.text = msg
            binding.validateMsg.setBackgroundColor(
                ResourceHelper.getColor(requireContext(), R.color.cl_red)
            )
            binding.validateMsg.visibility = View.VISIBLE
            binding.validateMsg.animate().alpha(1f).setDuration(1000L)
        } else {
            binding.validateMsg.animate().alpha(0f).setDuration(1000L)
        }
    }

    private fun parseBundleArguments() {
        // A missing bundle or key turns into the text "null" here, because toString on a null
        // String? returns "null".
        val hwid = arguments?.getString("device_id").toString()
        if (arguments?.getBoolean("is_skip_activity") == true) {
            binding.btnCancel.text = getText(R.string.skip)
        }
        Timber.i("get device information for hwid: %s", hwid)
        viewModel.init(hwid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.systolicStatus.observe(viewLifecycleOwner) {
            if (it is ValidateResult.Error) {
                binding.btnSubmit.isEnabled = false
                binding.edtBpSys.setTextColor(
                    ResourceHelper.getColor(
                        requireContext(),
                        R.color.cl_red
                    )
                )
                showMsg(it.errorMsg, true)
            } else {
                // Whichever status arrives last decides the button: only Success enables it, and
                // any other non-error state disables it.
                binding.btnSubmit.isEnabled = it is ValidateResult.Success
                // Either field becoming valid resets both colours to black; submit is enabled once
                // both values are valid.
                binding.edtBpDia.setTextColor(
                    ResourceHelper.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                binding.edtBpSys.setTextColor(
                    ResourceHelper.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                showMsg()
            }
        }
        viewModel.diastolicStatus.observe(viewLifecycleOwner) {
            if (it is ValidateResult.Error) {
                binding.btnSubmit.isEnabled = false
                binding.edtBpDia.setTextColor(
                    ResourceHelper.getColor(
                        requireContext(),
                        R.color.cl_red
                    )
                )
                showMsg(it.errorMsg, true)
            } else {
                binding.btnSubmit.isEnabled = it is ValidateResult.Success
                binding.edtBpDia.setTextColor(
                    ResourceHelper.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                binding.edtBpSys.setTextColor(
                    ResourceHelper.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                showMsg()
            }
        }
        binding.edtBpSys.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(it: Editable) {
                // This also fires for setText in the watchCalibration observer, so prefilled
                // values reach the view model as if typed.
                viewModel.systolic = it.toString()
            }
        })
        binding.edtBpDia.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(it: Editable) {
                viewModel.diastolic = it.toString()
            }
        })
        viewModel.watchCalibration.observe(viewLifecycleOwner) {
            if (it.wearPosition == WatchPosition.LEFT_HAND) {
                binding.rdoWearPosition.check(R.id.rdoLeft)
            } else {
                binding.rdoWearPosition.check(R.id.rdoRight)
            }
            // A stored sys of 120 becomes the text "120", which in turn goes through the text
            // watcher into viewModel.systolic.
            binding.edtBpSys.setText(it.bpCalibration.sys.toString())
            binding.edtBpDia.setText(it.bpCalibration.dia.toString())
            recyclerAdapter.setSelected(it.skinColor)
        }
        viewModel.bmpLastLog.observe(viewLifecycleOwner) {
            if (it != null) {
                // Falls back to a fresh WatchCalibration when none is loaded yet; otherwise the
                // current object's bpCalibration is changed in place and reposted, so the observer
                // above refills both fields.
                val watchCalibration = viewModel.watchCalibration.value ?: WatchCalibration()
                watchCalibration.bpCalibration.sys = it.systolic
                watchCalibration.bpCalibration.dia = it.diastolic
                viewModel.watchCalibration.postValue(watchCalibration)
                // Only the time of day is shown, for example 14:05:09.
                val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                // mDevice must already be set when a log arrives, or the `!!` throws.
                binding.tvFillBy.text = StringHelper.format(
                    getString(R.string.bpm_taken_by),
                    HealthDeviceHelper.formatDeviceShortName(viewModel.mDevice!!),
                    sdf.format(it.time)
                )
                binding.tvFillBy.visibility = View.VISIBLE
            } else {
                // A null log resets the form to a default WatchCalibration and hides the source
                // line.
                viewModel.watchCalibration.postValue(WatchCalibration())
                binding.tvFillBy.text = ""
                binding.tvFillBy.visibility = View.GONE
            }
        }
        viewModel.loading.observe(this.viewLifecycleOwner) {
            if (it) {
                spotsDialog.show()
            } else {
                spotsDialog.dismiss()
            }
        }
        viewModel.submitCompleted.observe(this.viewLifecycleOwner) {
            if (it) {
                showGettingDataDialog()
            }
        }
        viewModel.error.observe(this.viewLifecycleOwner) {
            // Retrofit HTTP failures get the server-error text; every other throwable gets the
            // generic calibration failure text.
            if (it is HttpException) {
                showError(R.string.internal_server_error)
            } else {
                showError(R.string.device_calibration_failed)
            }
        }
        viewModel.getDevice().observe(viewLifecycleOwner) {
            // The emitted device is asserted non-null before being handed to updateDevice.
            viewModel.updateDevice(requireContext(), it!!)
            val activity = requireActivity()
            if (activity is BaseActivity) {
                // The tutorial key joins the DEVICE_DETAIL code, the model and the CALIBRATION
                // code; a null model is inserted as the text "null".
                activity.showTutorial(
                    true, TutorialArg(
                        viewModel.mDevice?.model,
                        TutorialKey.DEVICE_DETAIL.code + viewModel.mDevice?.model + TutorialKey.CALIBRATION.code
                    )
                )
            }
        }
        viewModel.getLastPatientLogBPM().observe(viewLifecycleOwner) {
            // Relays the latest log into bmpLastLog so that the bmpLastLog observer above does the
            // form update.
            viewModel.bmpLastLog.postValue(it)
        }
    }

    override fun onDestroyView() {
        viewModel.watchCalibration.removeObservers(viewLifecycleOwner)
        viewModel.bmpLastLog.removeObservers(viewLifecycleOwner)
        viewModel.getDevice().removeObservers(viewLifecycleOwner)
        viewModel.getLastPatientLogBPM().removeObservers(viewLifecycleOwner)
        viewModel.loading.removeObservers(viewLifecycleOwner)
        viewModel.submitCompleted.removeObservers(viewLifecycleOwner)
        viewModel.error.removeObservers(viewLifecycleOwner)
        // Stops the countdown so no later tick writes to the dialog or calls requireActivity after
        // the view is gone.
        viewModel.mTimerDisposable?.dispose()
        super.onDestroyView()
        // Cleared after super so later binding access fails fast instead of touching a stale view.
        _binding = null
    }

    private fun submitAction() {
        KeyBoardHelper.hide(requireActivity())
        spotsDialog.show()
        // Submitting needs a selected skin colour; without one the method returns here.
        val skinColor = recyclerAdapter.getSelected() ?: return
        val wearPosition = if (binding.rdoLeft.isChecked) {
            WatchPosition.LEFT_HAND
        } else {
            WatchPosition.RIGHT_HAND
        }
        // Empty or non-numeric text such as "12a" gives null, and the spinner is then dismissed
        // with nothing sent.
        val sys = binding.edtBpSys.text.toString().toIntOrNull()
        val dia = binding.edtBpDia.text.toString().toIntOrNull()
        if (sys == null || dia == null) {
            spotsDialog.dismiss()
            return
        }
        // Only sys and dia come from the form; the other record fields are passed as 0 and 0L.
        val bloodPressure =
            BloodPressureRecord(
                0,
                sys,
                dia,
                0,
                0L
            )
        viewModel.submitAction(skinColor, wearPosition, bloodPressure)
    }

    @SuppressLint("InflateParams")
    private fun showGettingDataDialog() {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(
                requireActivity()
            )
        val inflater: LayoutInflater =
            LayoutInflater.from(requireContext())
        val view: View = inflater.inflate(R.layout.dialog_callibration_progress, null)
        val textViewCount: TextView = view.findViewById(R.id.textView_count)!!
        val buttonSkip: Button = view.findViewById(R.id.button_skip)!!
        builder.setView(view)
        val alertDialog: AlertDialog = builder.create()
        // Not cancelable, so only Skip or the end of the countdown closes it.
        alertDialog.setCancelable(false)
        alertDialog.show()
        buttonSkip.setOnClickListener {
            alertDialog.dismiss()
            // The timer is disposed before navigating back so its ticks stop with the dialog.
            viewModel.mTimerDisposable?.dispose()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Counts down once per second; after LIMIT_PROCESS_TIME seconds the calibration is reported as done
        viewModel.mTimerDisposable = Observable
            .interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                {
                    // interval emits 0, 1, 2, … one second apart, starting one second in: tick 0
                    // shows 90, tick 90 shows 0, and tick 91, about 92 seconds after start, ends
                    // the countdown.
                    if (it <= LIMIT_PROCESS_TIME) {
                        textViewCount.text =
                            StringHelper.formatTimerSimple(LIMIT_PROCESS_TIME - it)
                    } else {
                        // Disposed first so no further tick can run this branch a second time.
                        viewModel.mTimerDisposable?.dispose()
                        alertDialog.dismiss()
                        SimpleAlertDialog.success(
                            requireActivity(),
                            R.string.device_calibration_success
                        ).onDismiss {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        }.show()
                    }
                },
                {
                    // Timer errors are only logged; the dialog stays open until Skip is pressed.
                    Timber.e(it, "calibration timer error")
                })
    }


    companion object {
        const val CODE = "CalibrationFragment"
        /**
         * Length of the countdown in seconds, compared against the tick index above.
         */
        const val LIMIT_PROCESS_TIME = 90

        /**
         * Creates the fragment with no arguments, so parseBundleArguments reads hwid as "null" and
         * keeps the Cancel label.
         */
        fun newInstance() = CalibrationFragment()

        /**
         * Passes the device hwid and sets is_skip_activity, which turns Cancel into Skip; the
         * single-top options are used for this navigation.
         */
        fun navigate(navController: NavController, healthDevice: HealthDevice) {
            val bundleData = Bundle()
            bundleData.putString("device_id", healthDevice.hwid)
            bundleData.putBoolean("is_skip_activity", true)
            navController.navigate(
                R.id.navigation_calibration,
                bundleData,
                navOptions = getSingleTopNavOptions()
            )
        }
    }
}
