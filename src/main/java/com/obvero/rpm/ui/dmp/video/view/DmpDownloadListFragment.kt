/*
 * Shows the list of DMP media downloads and lets the user clear media so it downloads again.
 * onCreate starts loading with the current language code. onCreateView inflates the binding and
 * wires the list and the clean actions. onViewCreated then observes the view model's errors,
 * loading state, full list data and per-item refreshes, and routes download changes back into the
 * view model. The binding is only valid between onCreateView and onDestroyView.
 */
package com.obvero.rpm.ui.dmp.video.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.core.helper.LocaleHelper
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentDmpDownloadListBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.dmp.adapter.DMPDownloadListItemAdapter
import com.obvero.rpm.ui.dmp.video.vm.DmpDownloadListViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DmpDownloadListFragment : Hilt_DmpDownloadListFragment() {
    private val tag = "DmpDownloadListFragment"
    private var _binding: FragmentDmpDownloadListBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    private val vm: DmpDownloadListViewModel by viewModels()
    private var spotsDialog: Dialog? = null

    /**
     * Created once per fragment instance, so the same adapter is reattached whenever the view is
     * recreated.
     */
    private val adapter = DMPDownloadListItemAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDmpDownloadListBinding.inflate(inflater, container, false)
        initView()

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val langCode = LocaleHelper.getCurrentLangCode()
        // Runs in onCreate rather than onCreateView, so a view recreation does not start the load
        // again.
        vm.loadDmp(requireContext(), langCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.error.observe(viewLifecycleOwner) {
            showError(it, R.string.unexpected_error_with_retry)
        }
        vm.loading.observe(viewLifecycleOwner) {
            if (it) {
                // Dismisses any earlier dialog first, so two true emissions in a row leave only
                // one dialog showing.
                spotsDialog?.dismiss()
                spotsDialog = CoreLoadingDialog.load(requireContext())
            } else {
                spotsDialog?.dismiss()
            }
        }

        vm.dmpViewDataLive.observe(viewLifecycleOwner) {
            adapter.updateData(it)
        }

        // Download-change events are passed straight back to the view model, and the adapter is
        // not touched here.
        vm.downloadingChanging.observe(viewLifecycleOwner) { item ->
            vm.onDownloadChanging(item)
        }

        vm.updateIndexDataLive.observe(viewLifecycleOwner) {
            // Refreshes only the given items, while dmpViewDataLive replaces the whole list.
            adapter.refreshItems(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initView() {
        binding.rvList.adapter = adapter
        binding.rvList.setHasFixedSize(true)

        binding.btnClean.setOnClickListener { v ->
            SimpleAlertDialog.warning(requireContext(), "Are you sure you want to clean media file and download again?")
                .setNegativeButton(getString(R.string.btn_no), null) { d, _ -> d?.dismiss() }
                .setPositiveButton(getString(R.string.btn_yes), null) { d, _ ->
                    d?.dismiss()
                    // The call without an item is used for the clear-all button, and the per-row
                    // listener below passes the tapped item.
                    vm.cleanMediaToDownloadAgain(requireContext())
                }
                .show()
        }

        adapter.setListener { item ->
            SimpleAlertDialog.warning(requireContext(), "Are you sure you want to delete this media file and download again?")
                .setNegativeButton(getString(R.string.btn_no), null) { d, _ -> d?.dismiss() }
                .setPositiveButton(getString(R.string.btn_yes), null) { d, _ ->
                    d?.dismiss()
                    vm.cleanMediaToDownloadAgain(requireContext(), item)
                }
                .show()
        }
    }
}
