/*
 * Shows the setup guide for the model chosen earlier in the add-device flow and moves on to the
 * next step. It reads the model from the activity-scoped AddDeviceShareViewModel, looks it up in
 * HardwareMapper and loads that entry's guide page in the WebView. The Start button navigates to
 * the step-4 destination.
 */
package com.obvero.rpm.ui.connect_ble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentAddDeviceGuideLineBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddDeviceStep3GuideLineFragment : Hilt_AddDeviceStep3GuideLineFragment() {

    /**
     * Valid only between onCreateView and onDestroyView; touching it outside that window throws.
     */
    private val binding: FragmentAddDeviceGuideLineBinding get() = _binding!!
    private var _binding: FragmentAddDeviceGuideLineBinding? = null
    private val shareViewModel: AddDeviceShareViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment attaches the returned root itself.
        _binding = FragmentAddDeviceGuideLineBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view tree be collected while the fragment lives on the
        // back stack.
        _binding = null
    }

    private fun initView() {
        binding.wv.settings.apply {
            loadWithOverviewMode = true
            // A cached copy of the guide is used when one exists, even if stale, and the network
            // is used only otherwise.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        val deviceInfo = HardwareMapper.get(shareViewModel.deviceModel)

        // For an unknown model the method returns before the click listener is set, so Start does
        // nothing.
        deviceInfo ?: return
        binding.wv.loadUrl(deviceInfo.guideLinePage)

        binding.btnStart.setOnClickListener {
            // Disabling guards against a second tap firing another navigation while this one runs.
            it.isEnabled = false
            startClick()
            it.isEnabled = true
        }
    }

    private fun startClick() {
        findNavController().safeNavigate(R.id.action_navigation_connect_device_step4)
    }

}
