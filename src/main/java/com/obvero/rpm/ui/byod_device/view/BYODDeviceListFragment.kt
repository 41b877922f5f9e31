/*
 * Lists device templates from the view model and opens the add-device screen when one is tapped.
 * The list, error and loading streams are observed in onViewCreated before the list is requested.
 * Each list update refills the adapter, an error shows a dialog that pops back when dismissed, and
 * loading toggles a spinner. A tapped item goes on as JSON together with the view model's manual
 * template.
 */
package com.obvero.rpm.ui.byod_device.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentByodDeviceListBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.byod_device.adapter.BYODDeviceAdapter
import com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BYODDeviceListFragment : Hilt_BYODDeviceListFragment() {

    companion object {
        const val CODE = "BYODDeviceListFragment"
    }

    private var _binding: FragmentByodDeviceListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    val viewModel: BYODViewModel by viewModels()
    /**
     * Built with the fragment, but its handler reads the view model and nav controller only when
     * an item is tapped.
     */
    var adapter = BYODDeviceAdapter {
        val action =
            BYODDeviceListFragmentDirections.actionNavigationByodDeviceListToAddByodDevice(
                Gson().toJson(it),
                viewModel.getManualBYODDeviceModelTemplate()
            )
        findNavController().safeNavigate(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentByodDeviceListBinding.inflate(inflater, container, false);
        binding.byodDeviceRyc.adapter = adapter
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
        viewModel.byodDeviceList.removeObservers(this)
        viewModel.error.removeObservers(this)
        viewModel.loading.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().setTitle(requireContext().getString(R.string.choose_device_template))
        viewModel.byodDeviceList.observe(viewLifecycleOwner) {
            binding.cardList.visibility = View.VISIBLE
            // Submitting a copy gives the adapter a new list instance on each emission.
            adapter.submitList(it.toMutableList())
        }
        viewModel.error.observe(viewLifecycleOwner) {
            showError(it)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.loading.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Requested only after the observers are attached, so the first results and any error
        // reach them.
        viewModel.getBYODDeviceList(requireContext())
    }

    private fun showError(throwable: Throwable) {
        SimpleAlertDialog.error(
            requireActivity(), ErrorHandler.getMessage(
                requireActivity(), throwable, R.string.unexpected_error
            )
        ).onDismiss {
            // After an error the user leaves this screen instead of seeing an empty list.
            findNavController().popBackStack()
        }.show()
    }
}
