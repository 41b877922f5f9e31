/*
 * Shows and edits the VPN number and idle time, shows HTTP request counters, and offers buttons to
 * force a dial or hang-up. Field values and counters come from the view model when the view is
 * created and again on every resume. The editingMode LiveData, together with the text watchers,
 * decides which of the toggle, cancel and save icons are shown. updateButtonState posts to
 * supportDial and supportHangup, while the buttons follow supportDialUI and supportHangupUI, and
 * it runs again whenever the host activity reports a VPN state change. Activities launched through
 * PotsService intents return a "vpn_state" flag that is passed back to PotsService.
 */
package com.obvero.rpm.ui.vpn_configuration

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.obvero.core.helper.KeyBoardHelper
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentVpnConfigurationBinding
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.ui.base.BaseAuthActivity
import com.obvero.vpncontrol.PotsService
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class VpnConfigurationFragment : Hilt_VpnConfigurationFragment() {
    private var _binding: FragmentVpnConfigurationBinding? = null

    /**
     * Non-null accessor; it is only valid after onCreateView has set _binding, and before that it
     * throws.
     */
    private val binding get() = _binding!!

    private val vm: VpnConfigurationViewModel by viewModels()

    /**
     * Receives results from the force dial and force hang-up intents. On RESULT_OK it reads the
     * boolean extra "vpn_state", and missing data or a missing extra counts as false. Any other
     * result code is ignored.
     */
    private val vpnResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                //get callback
                val data: Intent? = result.data
                val vpnState = data?.getBooleanExtra("vpn_state", false) ?: false
                PotsService.updateVpnState(vpnState)
            }
        }

    /**
     * Handles results the same way as vpnResult, but is used only for the intent that updates the
     * POTS number and idle time.
     */
    private val vpnUpdateNumberResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                //get callback
                val data: Intent? = result.data
                val vpnState = data?.getBooleanExtra("vpn_state", false) ?: false
                PotsService.updateVpnState(vpnState)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the fragment framework attaches the
        // returned root itself.
        _binding = FragmentVpnConfigurationBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Refreshes fields and counters each time the screen returns to the foreground. The setText
     * calls fire the text watchers, so onValidate runs as well.
     */
    override fun onResume() {
        super.onResume()
        binding.kfiPhoneNumber.setText(vm.potsVpnNumber)
        binding.kfiLiveTime.setText(vm.potsVpnIdleTime.toString())
        binding.tvTotalRequestHttps.text = vm.totalHttpRequest.toString()
        binding.tvFailedRequestHttps.text = vm.totalHttpRequestFail.toString()
        binding.tvSuccessRequestHttps.text = vm.totalHttpRequestSuccess.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The watchers are added before the setText calls below, so the first fill already
            // runs onValidate.
            kfiPhoneNumber.addTextChangedListener(object : AfterTextChangedWatcher {
                override fun afterTextChanged(it: Editable) {
                    onValidate()
                }
            })

            kfiLiveTime.addTextChangedListener(object : AfterTextChangedWatcher {
                override fun afterTextChanged(it: Editable) {
                    onValidate()
                }
            })

            kfiPhoneNumber.setText(vm.potsVpnNumber)
            kfiLiveTime.setText(vm.potsVpnIdleTime.toString())

            btnDiagnostic.setOnClickListener {
                navigateToHubDiagnosis()
            }

            // The button is disabled on the first press to block repeat clears, and the counters
            // are read back from the view model after clearCache.
            btnClearCache.setOnClickListener {
                it.isEnabled = false
                vm.clearCache()
                tvTotalRequestHttps.text = vm.totalHttpRequest.toString()
                tvFailedRequestHttps.text = vm.totalHttpRequestFail.toString()
                tvSuccessRequestHttps.text = vm.totalHttpRequestSuccess.toString()
            }

            btnForceDial.setOnClickListener {
                forceDial()
            }

            btnForceHangup.setOnClickListener {
                forceHangup()
            }

            ivEditToggle.setOnClickListener {
                doEnableEditMode()
            }

            ivEditSave.setOnClickListener {
                saveConfig()
            }

            ivEditCancel.setOnClickListener {
                doCancelEditMode()
            }

            // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
            vm.supportDialUI.observe(viewLifecycleOwner, Observer {
                btnForceDial.isEnabled = it
            })
            vm.supportHangupUI.observe(viewLifecycleOwner, Observer {
                btnForceHangup.isEnabled = it
            })
            // Computes the initial button state once; after that it is recomputed only on
            // vpnStateChanged.
            updateButtonState()

            // While editing, the toggle is hidden and cancel is shown. Save appears only if both
            // fields are non-empty, which is the same rule as onValidate.
            vm.editingMode.observe(viewLifecycleOwner, Observer {
                ivEditToggle.isVisible = !it
                ivEditCancel.isVisible = it
                if (it) {
                    val numProvider = kfiPhoneNumber.text?.toString()
                    val timeout = kfiLiveTime.text?.toString()

                    ivEditSave.isVisible = !(TextUtils.isEmpty(numProvider) || TextUtils.isEmpty(timeout))
                } else {
                    ivEditSave.isGone = true
                }

            })

            (requireActivity() as BaseAuthActivity).vpnStateChanged.observe(viewLifecycleOwner) {
                // Re-evaluates dial and hang-up availability on every VPN state change that the
                // host activity reports. The cast requires the host to be a BaseAuthActivity.
                updateButtonState()
            }
        }
    }

    /**
     * Removes the activity's vpnStateChanged observers tied to this view's lifecycle owner before
     * the view goes away.
     */
    override fun onDestroyView() {
        (requireActivity() as BaseAuthActivity).vpnStateChanged.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    /**
     * Uses postValue, so the new values arrive asynchronously. Dial needs the VPN running and PPP
     * not connected, and hang-up needs it running and PPP not hung up. For example, running and
     * connected but not hung up gives dial false and hang-up true.
     */
    private fun updateButtonState() {
        //Check VPN State before calling
        val vpnRunning = PotsService.isVPNRunning()
        vm.supportDial.postValue(vpnRunning && !PotsService.isPppConnected())
        vm.supportHangup.postValue(vpnRunning && !PotsService.isPppHangup())
    }

    private fun navigateToHubDiagnosis() {
        findNavController().safeNavigate(R.id.action_navigation_to_hub_diagnostic)
    }

    private fun forceDial() {
        // The dial lock is taken before any check, so it is taken even when POTS is unsupported or
        // the VPN is down. When POTS is unsupported, nothing else happens.
        vm.lockDial()
        if (EnvironmentHelper.isSupportPOTS()) {
            if (PotsService.isVPNRunning()) {
                if (PotsService.isPppConnected()) {
                    Toasty.warning(requireContext(), "Already in connected state").show()
                } else {
                    // The catch covers any exception thrown while building or launching the dial
                    // intent.
                    try {
                        Toasty.success(requireContext(), "Send dial request successful").show()
                        vpnResult.launch(PotsService.intentForceDial())
                    } catch (e: Exception) {
                        Toasty.warning(
                            requireContext(),
                            "Can't check VPN, reason = ${e.message}"
                        ).show()
                    }
                }
            } else {
                Toasty.warning(requireContext(), "VPN is not running!").show()
            }
        }
    }

    private fun forceHangup() {
        // Toasts here use the application context instead of the fragment context.
        val context = requireContext().applicationContext
        vm.lockHangup()
        if (EnvironmentHelper.isSupportPOTS()) {
            if (PotsService.isVPNRunning()) {
                if (PotsService.isPppHangup()) {
                    Toasty.warning(context, "Already in hang up state").show()
                } else {
                    try {
                        Toasty.success(context, "Send hangup request successful").show()
                        // The hang-up result returns through the same launcher as dial.
                        vpnResult.launch(PotsService.intentForceHangup())
                    } catch (e: Exception) {
                        Toasty.warning(
                            context,
                            "Can't check VPN, reason = ${e.message}"
                        ).show()
                    }
                }
            } else {
                Toasty.warning(context, "VPN is not running!").show()
            }
        }
    }

    /**
     * Enables both inputs and switches their borders to the editable style. The icon changes
     * follow once the posted editingMode value is delivered.
     */
    private fun doEnableEditMode() {
        vm.editingMode.postValue(true)
        binding.kfiLiveTime.isEnabled = true
        binding.kfiPhoneNumber.isEnabled = true
        binding.llIdleBorder.setBackgroundResource(R.drawable.bg_input_round)
        binding.llPhoneBorder.setBackgroundResource(R.drawable.bg_input_round)
    }

    /**
     * Throws away unsaved edits by reloading the stored values, then locks the inputs again.
     */
    private fun doCancelEditMode() {
        binding.kfiPhoneNumber.setText(vm.potsVpnNumber)
        binding.kfiLiveTime.setText(vm.potsVpnIdleTime.toString())
        vm.editingMode.postValue(false)
        binding.kfiLiveTime.isEnabled = false
        binding.kfiPhoneNumber.isEnabled = false
        binding.llIdleBorder.setBackgroundResource(R.drawable.bg_disable_input_round)
        binding.llPhoneBorder.setBackgroundResource(R.drawable.bg_disable_input_round)
    }

    /**
     * Checks run in a fixed order: empty number, then empty idle time, then an idle time that is
     * not an integer. Each failure shows a warning and returns with editing mode still on. For
     * example, "abc" or "99999999999" fails toInt and never reaches the launch.
     */
    private fun saveConfig() {
        val activity = requireActivity()
        KeyBoardHelper.hide(activity)
        val numProvider = binding.kfiPhoneNumber.text?.toString()
        val timeout = binding.kfiLiveTime.text?.toString()

        if (numProvider == null || TextUtils.isEmpty(numProvider)) {
            Toasty.warning(requireContext(), "Please input a valid phone number").show()
            return
        }
        if (timeout == null || TextUtils.isEmpty(timeout)) {
            Toasty.warning(requireContext(), "Please input a valid idle time").show()
            return
        }

        val timeoutInt: Int = try {
            timeout.toInt()
        } catch (e: Exception) {
            Toasty.warning(requireContext(), "Idle time or phone number is not valid!").show()
            return
        }

        // Leaves edit mode only after every check has passed.
        vm.editingMode.postValue(false)
        binding.llIdleBorder.setBackgroundResource(R.drawable.bg_disable_input_round)
        binding.llPhoneBorder.setBackgroundResource(R.drawable.bg_disable_input_round)
        binding.kfiLiveTime.isEnabled = false
        binding.kfiPhoneNumber.isEnabled = false

        // The view model is updated only if launching the update intent did not throw.
        try {
            Toasty.success(requireContext(), "The configuration is sent to VPN!").show()
            vpnUpdateNumberResult.launch(PotsService.intentUpdatePotsNumber(numProvider, timeoutInt))
            vm.updateVpnConfig(numProvider, timeoutInt)
        } catch (e: Exception) {
            Toasty.warning(
                requireContext(),
                "Can not call VPN service, reason = ${e.message}"
            ).show()
        }


    }

    /**
     * Reads editingMode synchronously, so a value posted but not yet delivered still counts as the
     * old one. Right after doEnableEditMode, save can stay hidden until the editingMode observer
     * recomputes it.
     */
    private fun onValidate() {
        val numProvider = binding.kfiPhoneNumber.text?.toString()
        val timeout = binding.kfiLiveTime.text?.toString()
        val isValid = !TextUtils.isEmpty(numProvider) && !TextUtils.isEmpty(timeout)

        binding.ivEditSave.isVisible = isValid && (vm.editingMode.value == true)
    }


}
