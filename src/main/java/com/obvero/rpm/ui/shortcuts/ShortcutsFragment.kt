/*
 * Shows a searchable list of feature shortcuts and sends each tap to the matching screen.
 * onCreateView inflates the binding and sets up the adapter and search bar. onViewCreated reports
 * biometric support to the view model and observes its live list of items. Search text goes to the
 * view model's filter, and the filtered list returns through that observer into updateFeatureToUI,
 * which refreshes the adapter and shows or hides an empty-state label. Taps go through
 * navigateToFeature, which maps each FeatureItem to a navigation action, an activity launch or a
 * helper.
 */
package com.obvero.rpm.ui.shortcuts

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvero.core.helper.BiometricUtils
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.coreui.kforminput.SearchBarCallBack
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentShortcutsBinding
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.autopilot.AutoPilotActivity
import com.obvero.rpm.ui.dmp.video.DmpAdvanceActivity
import com.obvero.rpm.ui.home.FeatureItem
import com.obvero.rpm.ui.home.HomeFeatureAdapter
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class ShortcutsFragment : Hilt_ShortcutsFragment() {
    private val vm: ShortcutsViewModel by viewModels()

    private var _binding: FragmentShortcutsBinding? = null
    /**
     * Non-null accessor that throws if read before onCreateView assigns _binding or after
     * onDestroyView clears it, so it is only valid while the view exists.
     */
    private val binding get() = _binding!!

    private var adapter: HomeFeatureAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShortcutsBinding.inflate(inflater, container, false)
        // Runs after _binding is assigned and before onViewCreated starts observing, so the
        // adapter and search callback are already in place when the first list arrives.
        initView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from holding the old view hierarchy; any later
        // read through binding would throw until a new view is created.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the device's biometric check to the view model before the list is observed.
        vm.supportFinger(BiometricUtils.hasBiometricFeature(requireContext()))

        // Delivery is tied to viewLifecycleOwner, so it stops at onDestroyView and
        // updateFeatureToUI only reads binding while _binding is set.
        vm.currentFeatureItemsLive.observe(viewLifecycleOwner) { featureItems ->
            updateFeatureToUI(featureItems)
        }
    }

    private fun initView() {
        adapter = HomeFeatureAdapter()
        binding.rvListFeature.adapter = adapter

        adapter?.setItemOnclick {
            navigateToFeature(it)
        }

        // Every search from the bar, including null text, is forwarded to vm.filter; results come
        // back through the observer, not as a return value.
        binding.kfiSearchBar.searchCallback = object : SearchBarCallBack {
            override fun doSearch(searchText: String?) {
                vm.filter(searchText)
            }
        }
    }

    internal fun updateFeatureToUI(featureItems: List<FeatureItem>) {
        adapter?.updateData(featureItems)
        // For example, a search that matches nothing gives an empty list and shows tvEmpty, while
        // any non-empty list hides it again.
        if (featureItems.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.tvEmpty.visibility = View.GONE
        }
    }

    private fun navigateToFeature(featureItem: FeatureItem) {
        // Each listed FeatureItem opens a fragment through safeNavigate, starts an activity or
        // calls a helper; any value not listed falls to the else branch and shows an error toast
        // instead of navigating.
        when (featureItem) {
            FeatureItem.MY_HEALTH -> {
                findNavController().safeNavigate(R.id.action_navigate_to_myhealth)
            }
            FeatureItem.AUTO_PILOT -> {
                startActivity(Intent(requireContext(), AutoPilotActivity::class.java))
            }
            FeatureItem.DMP_ADVANCE -> {
                startActivity(Intent(requireContext(), DmpAdvanceActivity::class.java))
            }
            FeatureItem.DEVICE_MANAGEMENT -> {
                findNavController().safeNavigate(R.id.action_navigation_to_device_management)
            }
            FeatureItem.CONTACT_INFO -> onSaveContact()
            FeatureItem.FINGERPRINT -> {
                navigateToFingerPrintSetup()
            }
            FeatureItem.UNITS_SETTINGS -> onMeasureUnitClicked()
            FeatureItem.LANGUAGE -> onLanguageClicked()
            FeatureItem.UPDATE_INFORMATION -> onUpdateUserInformationClick()
            FeatureItem.SET_PASSWORD_BY_OPT -> onChangePassword()
            FeatureItem.SCHEDULER -> {
                findNavController().safeNavigate(R.id.action_navigation_to_scheduler)
            }
            FeatureItem.REPORT_PROBLEMS -> onReportLogClicked()
            FeatureItem.UTILITY_TOOL -> onUtilityToolClicked()
            FeatureItem.TUTORIAL -> onTutorial()
            FeatureItem.PERMISSIONS -> onPermissions()
            FeatureItem.LOGBOOK -> {
                findNavController().safeNavigate(R.id.action_navigation_to_logbook)
            }
            else -> {
                Toasty.error(requireContext(), R.string.ThermoError_unexpectedError).show()
            }
        }
    }

    private fun navigateToFingerPrintSetup() {
        BiometricUtils.startFingerprintSetup(requireActivity())
    }

    private fun onUpdateUserInformationClick(){
        findNavController().safeNavigate(R.id.action_navigation_to_navigation_update_profile)
    }

    private fun onChangePassword(){
        // The directions object carries a typed isChangePassword argument, which must be set
        // before navigating so the target screen opens in change-password mode.
        val navigateToChange = ShortcutsFragmentDirections.actionNavigationToChangePassword()
        navigateToChange.setIsChangePassword(true)
        findNavController().safeNavigate(navigateToChange)
    }

    fun onMeasureUnitClicked(){
        // Navigates by destination id, not by an action id like the other handlers.
        findNavController().safeNavigate(R.id.navigation_setting_units)
    }

    fun onReportLogClicked() {
        findNavController().safeNavigate(R.id.action_navigation_to_report_problem)
    }

    private fun onPermissions() {
        findNavController().safeNavigate(R.id.action_navigation_to_permissions)
    }

    private fun onTutorial() {
        // The tutorial destination reads a TutorialArg under "destination_tag"; here it carries
        // the HOME key code and null for its first field.
        val args = Bundle().apply {
            putSerializable("destination_tag", TutorialArg(null, TutorialKey.HOME.code))
        }
        findNavController().safeNavigate(R.id.action_navigate_to_tutorial, args)
    }

    private fun onUtilityToolClicked() {
        // Opens a generic host activity whose extras name the fragment to show, the address it
        // loads and a title taken from the password_generator string.
        val intent = Intent(requireActivity(), FragmentFactoryActivity::class.java)
        intent.putExtra("fragment_name", "AssetWebViewFragment")
        intent.putExtra("asset_url", "https://app.example/password-generator")
        intent.putExtra("activity_title", getString(R.string.password_generator))
        startActivity(intent)
    }

    private fun onLanguageClicked() {
        findNavController().safeNavigate(R.id.action_navigation_to_language_set)
    }

    private fun onSaveContact(){
        findNavController().safeNavigate(R.id.action_navigation_to_contact)
    }
}
