/*
 * Lists the supported appearance modes, lets the user pick one and applies it app-wide once the
 * view model reports that the choice was saved. onCreate builds the adapter, and its click
 * callback forwards the chosen code to the view model. onCreateView inflates the layout and fills
 * the list with the stored selection. onViewCreated wires three view-model events: loading state
 * toggles the dialog, a successful save applies the night mode, and errors go to showError.
 */
package com.obvero.rpm.ui.setting_appearance

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import com.obvero.core.helper.units.Converter
import com.obvero.core.helper.units.LocalizedUnitHelper
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentSettingAppearanceModeBinding
import com.obvero.rpm.ui.adapter.UnitAdapter
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingAppearanceFragment : Hilt_SettingAppearanceFragment() {

    private var _binding: FragmentSettingAppearanceModeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private var loadingDialog: Dialog? = null
    val vm by viewModels<SettingAppearanceViewModel>()

    /**
     * Created in onCreate rather than onCreateView, so the same adapter instance is attached again
     * to each new RecyclerView when the view is rebuilt.
     */
    private var distanceAdapter: UnitAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.loadingDialog = CoreLoadingDialog(requireContext(), false, null)

        // The tapped row is marked before the save starts, so the selection moves at once while
        // the save is still pending.
        distanceAdapter = UnitAdapter { converter: Converter ->
            distanceAdapter?.setSelected(converter.code)
            vm.updateAppearanceMode(converter.code)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingAppearanceModeBinding
            .inflate(inflater, container, false)
        setUpList()
        binding.btnBack.setOnClickListener {
            it.isEnabled = false
            findNavController().navigateUp()
            it.isEnabled = true
        }

        // The tutorial call is made only when the host extends BaseActivity; other hosts skip it.
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showTutorial(false, null)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vm.isLoading.observe(viewLifecycleOwner) { isLoading->
            if(isLoading) CoreLoadingDialog.show(loadingDialog)
            else CoreLoadingDialog.dismiss(loadingDialog)
        }
        vm.isSaveSuccess.observe(viewLifecycleOwner) {
            try {
                // Reads the mode back from the view model instead of using the posted value, so
                // the night mode applied is whatever the save stored.
                AppCompatDelegate.setDefaultNightMode(vm.currentAppearanceMode())
                CoreLoadingDialog.dismiss(loadingDialog)
            }catch (_:Exception){}
        }
        vm.error.observe(viewLifecycleOwner) { throwable -> showError(throwable,R.string.unexpected_error_with_retry) }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The dialog is also dismissed here, so it is not left showing after the view that
        // observed isLoading is gone.
        CoreLoadingDialog.dismiss(loadingDialog)
    }

    private fun setUpList() {
        binding.rcvAppearanceOptions.setHasFixedSize(true)
        binding.rcvAppearanceOptions.itemAnimator = DefaultItemAnimator()
        // Passing the current code lets the adapter preselect the mode that is already stored.
        distanceAdapter?.setData(loadSupportedMode(), vm.currentAppearanceCode())
        binding.rcvAppearanceOptions.adapter = distanceAdapter
    }


    private fun loadSupportedMode(): List<Converter> = LocalizedUnitHelper.getSupportedAppearanceModes()


}
