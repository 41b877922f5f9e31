/*
 * Shows one health device's picture, its title and a menu of the actions it supports, with a
 * settings entry always last. The hardware id comes from the host activity's intent and is handed
 * to the view model in onCreate. onViewCreated then observes the device LiveData, and each
 * emission rebuilds the title, image and menu through showDeviceInfo. Tapping settings opens a
 * settings screen for a result, and that result can close the host activity.
 */
package com.obvero.rpm.ui.device_preview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentDevicePreviewBinding
import com.obvero.rpm.devices.DeviceFactory
import com.obvero.rpm.devices.device_method.DeviceMethodHandler
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DevicePreviewFragment : Hilt_DevicePreviewFragment() {
    companion object { const val CODE = "DevicePreviewFragment" }

    private var _binding: FragmentDevicePreviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val vm by viewModels<DevicePreviewViewModel>()
    /**
     * Created once in onCreate so it outlives view recreation; each onCreateView attaches it to
     * the new recycler.
     */
    var adapter: DevicePreviewMenuAdapter? = null

    private lateinit var mHwid: String
    /**
     * The last device shown; click handlers read it to pass the device to DeviceMethodHandler and
     * to send its hwid to settings.
     */
    private var mHealthDevice: HealthDevice? = null

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment reaches the started state.
     */
    private val openDeviceSettings = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onSettingPageFinish(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = DevicePreviewMenuAdapter()
        // Without a "device_id" extra this returns early, so neither mHwid nor the view model's id
        // is set.
        val hwid = requireActivity().intent.getStringExtra("device_id") ?: return
        mHwid = hwid
        // Must run before loadDevice in onViewCreated, which reads the id stored here.
        vm.initData(mHwid)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDevicePreviewBinding.inflate(inflater, container, false)
        binding.rvDeviceOperation.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so no
        // emission reaches a null binding.
        vm.loadDevice().observe(viewLifecycleOwner) { device ->
            showDeviceInfo(device)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
    }

    private fun onSettingPageFinish(result: ActivityResult) {
        // The host finishes only on RESULT_OK with "is_skip_activity" true; a cancel, null data or
        // missing extra leaves the preview open.
        if (result.resultCode != Activity.RESULT_OK) return
        val isSkipChild = result.data?.getBooleanExtra("is_skip_activity", false)
        if (isSkipChild == true) requireActivity().finish()
    }

    private fun showDeviceInfo(healthDevice: HealthDevice) {
        mHealthDevice = healthDevice

        // If the factory builds nothing for this model, the menu is emptied but the title and
        // image keep their earlier values.
        val device = DeviceFactory.create(requireContext(), healthDevice.model, healthDevice.hwid) ?: run {
            adapter?.clearData()
            return
        }

        // An unknown model returns before any title, image or menu update, so the menu keeps its
        // previous items.
        val hardware = HardwareMapper.get(healthDevice.model) ?: return
        updateActivityTitle(healthDevice)

        binding.ivDevice.setImageResource(hardware.image)

        // Keeps only methods whose handler flag is true, then appends SETTING; for example
        // supported [A(handler), B(no handler)] becomes [A, SETTING].
        val methods = device.supportedMethods()
            .filter { it.handler }
            .toMutableList() as ArrayList

        methods.add(DeviceMethod.SETTING)

        adapter?.let {
            it.updateMethod(methods)
            // The listener is replaced on every emission, and only the latest one is kept.
            it.setMethodItemOnclick { method -> onMethodClick(method) }
        }
    }

    private fun onMethodClick(method: DeviceMethod) {
        // SETTING is handled on this screen; every other method is delegated with the host
        // activity and the current device.
        if (method == DeviceMethod.SETTING) {
            redirectToDeviceDetail()
        } else {
            DeviceMethodHandler.onHandlerDeviceMethod(method, requireActivity(), mHealthDevice!!)
        }
    }

    private fun updateActivityTitle(device: HealthDevice) {
        // A manual device shows its own name when it has one; otherwise the title is the type
        // description resource chosen by type and by isVaProduct.
        val name = if (device.type == "manual") {
            device.deviceName ?: getString(HardwareMapper.getTypeDescription(device.type, EnvironmentHelper.isVaProduct()))
        } else {
            getString(HardwareMapper.getTypeDescription(device.type, EnvironmentHelper.isVaProduct()))
        }
        requireActivity().title = name

        // The tutorial runs only when the host is a BaseActivity; its key is the DEVICE_DETAIL
        // code followed by the model, so each model has its own key.
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showTutorial(true, TutorialArg(device.model, "${TutorialKey.DEVICE_DETAIL.code}${device.model}"))
        }
    }

    private fun redirectToDeviceDetail() {
        // The settings screen gets its fragment name and the device id, which is null if no device
        // has been shown yet.
        val intent = Intent(requireContext(), FragmentFactoryActivity::class.java).apply {
            putExtra("fragment_name", "DeviceSettingsFragment")
            putExtra("device_id", mHealthDevice?.hwid)
        }
        openDeviceSettings.launch(intent)
    }
}
