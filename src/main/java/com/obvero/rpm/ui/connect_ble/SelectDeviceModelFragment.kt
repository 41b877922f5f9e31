/*
 * Lists the device models for the device type already stored in the activity-scoped shared view
 * model, and records the model the user taps. onCreateView inflates the binding and fills the list
 * from AddDeviceHelper.getDevicesByType, onViewCreated sets the activity title, and onDestroyView
 * drops the binding. A tap writes deviceModel into the shared view model before navigating to the
 * next step, which reads it there.
 */
package com.obvero.rpm.ui.connect_ble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentAddDeviceListModelsBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.ui.connect_ble.adapter.ListDeviceAdapter
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectDeviceModelFragment : Hilt_SelectDeviceModelFragment() {
    // View Binding ==================================
    private var _binding: FragmentAddDeviceListModelsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so only touch it while the view
     * exists.
     */
    private val binding get() = _binding!!
    // ===============================================

    private val shareViewModel: AddDeviceShareViewModel by activityViewModels()

    /**
     * Lazy, so one adapter lives as long as the fragment and is reattached to each new
     * RecyclerView when the view is recreated.
     */
    private val adapter: ListDeviceAdapter by lazy {
        ListDeviceAdapter(::bleItemClick)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddDeviceListModelsBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // HardwareMapper returns a string resource id for the stored type, which getString turns
        // into the title text.
        requireActivity().title = getString( HardwareMapper.getTypeDescription(shareViewModel.deviceType, EnvironmentHelper.isVaProduct()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initView(){
        binding.rvDeviceTypes.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SelectDeviceModelFragment.adapter
        }
        // The list is read once per view creation, so a deviceType changed later is not reflected
        // until the view is rebuilt.
        adapter.setData(AddDeviceHelper.getDevicesByType(shareViewModel.deviceType))
    }

    private fun bleItemClick(item: DeviceTypeModel) {
        // Must be set before navigating, because the next destination reads the chosen model from
        // the shared view model.
        shareViewModel.deviceModel = item.model
        findNavController().safeNavigate(R.id.action_navigation_connect_device_step4)
    }
}
