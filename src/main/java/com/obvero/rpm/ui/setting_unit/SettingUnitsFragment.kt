/*
 * Shows four unit pickers (temperature, weight, height, distance) and saves the chosen units
 * through SettingUnitsViewModel. onCreateView builds one UnitAdapter per RecyclerView, each filled
 * from the view model's supported list and its current selection. onViewCreated then observes the
 * view model's config, loading, save-result and error streams and asks it for a remote refresh.
 * Each config emission re-marks every list from the view model. A tap on a row goes to the view
 * model first, and the row is then re-marked from the view model's value. Save calls
 * storeRemoteData, and its outcome arrives only through the observers.
 */
package com.obvero.rpm.ui.setting_unit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentSettingUnitsBinding
import com.obvero.rpm.ui.adapter.UnitAdapter
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class SettingUnitsFragment : Hilt_SettingUnitsFragment() {

    private var _binding: FragmentSettingUnitsBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException through the !! operator.
     */
    private val binding get() = _binding!!

    /**
     * The @AndroidEntryPoint annotation on the class is required,
     * which make sure Hilt can generate the base class for this Fragment
     * to inject the dependencies.
     */
    val vm: SettingUnitsViewModel by viewModels()

    /**
     * A fresh dialog is made for each view; the isLoading observer shows and dismisses it, and
     * onDestroyView dismisses it again.
     */
    private var loadingDialog: Dialog? = null

    /**
     * These stay null until the setUp methods run, so the safe calls in updateConfig and in the
     * tap handlers do nothing for a list that is not built yet.
     */
    private var tempAdapter: UnitAdapter? = null
    private var weightAdapter: UnitAdapter? = null
    private var heightAdapter: UnitAdapter? = null
    private var distanceAdapter: UnitAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingUnitsBinding.inflate(inflater, container, false)

        loadingDialog = CoreLoadingDialog(requireContext(), false, null)

        // These run here, before the observers are registered in onViewCreated, so the first
        // userConfig emission finds every adapter already created.
        setUpHeightList()
        setUpWeightList()
        setUpTemperatureList()
        setUpDistanceList()
        binding.btnCancel.setOnClickListener {
            it.isEnabled = false
            findNavController().navigateUp()
            it.isEnabled = true
        }

        binding.btnSave.setOnClickListener {
            it.isEnabled = false
            // Nothing is returned here; progress, success and failure come back through the
            // isLoading, isSaveSuccess and getError observers.
            vm.storeRemoteData()
            it.isEnabled = true
        }

        // The tutorial is requested only when the host activity is a BaseActivity; any other host
        // skips it.
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showTutorial(true, TutorialArg("", TutorialKey.UNIT_SETTING.code))
        }

        return binding.root
    }

    /**
     * The emitted config value is ignored; each adapter is re-marked from the view model's
     * selected field for its own unit type.
     */
    private fun updateConfig() {
        tempAdapter?.setSelected(vm.selectedTemperature)
        weightAdapter?.setSelected(vm.selectedWeightUnit)
        heightAdapter?.setSelected(vm.selectedHeightUnit)
        distanceAdapter?.setSelected(vm.selectedDistanceUnit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vm.userConfig.observe(viewLifecycleOwner) {
            updateConfig()
        }
        vm.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                CoreLoadingDialog.show(loadingDialog)
            } else {
                CoreLoadingDialog.dismiss(loadingDialog)
            }
        }

        vm.isSaveSuccess.observe(viewLifecycleOwner) {
            // Exceptions are swallowed here, such as requireContext throwing IllegalStateException
            // when the fragment is no longer attached as the result arrives.
            try {
                CoreLoadingDialog.dismiss(loadingDialog)
                Toasty.success(
                    requireContext(),
                    R.string.update_config_successful
                ).show()
                findNavController().navigateUp()
            } catch (ignored: Exception) {
            }
        }

        vm.getError().observe(viewLifecycleOwner) {
            showError(it, R.string.unexpected_error_with_retry)
        }

        // The refresh is called after every observer is registered, so its loading and result
        // emissions reach this fragment.
        vm.refreshRemoteData()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null

        vm.userConfig.removeObservers(this)
        vm.isLoading.removeObservers(this)
        vm.isSaveSuccess.removeObservers(this)
        vm.getError().removeObservers(this)
        // This closes the dialog if the view is torn down while a load or save is still showing
        // it.
        CoreLoadingDialog.dismiss(loadingDialog)
    }


    private fun setUpTemperatureList() {
        binding.rcvTemperatureUnits.setHasFixedSize(true)
        binding.rcvTemperatureUnits.itemAnimator = DefaultItemAnimator()
        // The tapped item goes to the view model, and the highlight is then re-read from
        // selectedTemperature, so the list shows whatever value the view model holds after the
        // update.
        tempAdapter = UnitAdapter { item ->
            vm.updateTemperatureUnit(item)
            tempAdapter?.setSelected(vm.selectedTemperature)
        }
        // Starts with the supported temperatures and the current selection; a later userConfig
        // emission corrects the selection through updateConfig.
        tempAdapter?.setData(vm.supportedTemperature, vm.selectedTemperature)
        binding.rcvTemperatureUnits.adapter = tempAdapter
    }

    private fun setUpWeightList() {

        binding.rcvWeightUnits.setHasFixedSize(true)
        binding.rcvWeightUnits.itemAnimator = DefaultItemAnimator()
        weightAdapter = UnitAdapter { item ->
            vm.updateWeightUnit(item)
            weightAdapter?.setSelected(vm.selectedWeightUnit)
        }
        weightAdapter?.setData(vm.supportedWeightUnits, vm.selectedWeightUnit)
        binding.rcvWeightUnits.adapter = weightAdapter
    }

    private fun setUpHeightList() {
        binding.rcvHeightUnits.setHasFixedSize(true)
        binding.rcvHeightUnits.itemAnimator = DefaultItemAnimator()
        // The same update-then-reselect pattern as the other lists, with the listener passed as a
        // named argument.
        heightAdapter = UnitAdapter(listener = { item ->
            vm.updateHeightUnit(item)
            heightAdapter?.setSelected(vm.selectedHeightUnit)
        })
        heightAdapter?.setData(vm.supportedHeightUnits, vm.selectedHeightUnit)
        binding.rcvHeightUnits.adapter = heightAdapter
    }

    private fun setUpDistanceList() {
        binding.rcvDistance.setHasFixedSize(true)
        binding.rcvDistance.itemAnimator = DefaultItemAnimator()
        distanceAdapter = UnitAdapter { item ->
            vm.updateDistanceUnit(item)
            distanceAdapter?.setSelected(vm.selectedDistanceUnit)
        }
        distanceAdapter?.setData(vm.supportedDistanceUnits, vm.selectedDistanceUnit)
        binding.rcvDistance.adapter = distanceAdapter
    }
}
