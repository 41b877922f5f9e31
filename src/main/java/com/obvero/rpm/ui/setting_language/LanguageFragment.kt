/*
 * Shows the supported languages in a list, preselects the one matching the current locale, and on
 * save passes the chosen item to the hosting BaseActivity before going back. The view model
 * supplies the list, and the adapter keeps track of the user's selection. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.obvero.rpm.ui.setting_language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import com.obvero.core.helper.LocaleHelper
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentSettingLanguageBinding
import com.obvero.rpm.ui.adapter.UnitAdapter
import com.obvero.rpm.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LanguageFragment : Hilt_LanguageFragment() {

    private var _binding: FragmentSettingLanguageBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val vm: LanguageViewModel by viewModels()

    private var languageAdapter: UnitAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingLanguageBinding.inflate(inflater, container, false)

        setupSupportedLanguages()

        binding.btnSave.setOnClickListener {
            // The button stays disabled while onSaveConfig runs on the main thread, then is
            // enabled again.
            it.isEnabled = false
            onSaveConfig()
            it.isEnabled = true
        }

        binding.btnCancel.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }


        // The tutorial for the language key is requested only when the host is a BaseActivity.
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showTutorial(
                true, TutorialArg(
                    "", TutorialKey.LANGUAGE.code
                )
            )
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    private fun onSaveConfig() {
        (requireActivity() as BaseActivity).customSetLanguage(languageAdapter!!.selectedItem)

        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Supported languages
     */
    private fun setupSupportedLanguages() {
        binding.rcvLanguages.setHasFixedSize(true)
        binding.rcvLanguages.itemAnimator = DefaultItemAnimator()

        val currentLocale = LocaleHelper.getCurrentLocale()
        // The click callback reads languageAdapter when a click happens, after the field has been
        // assigned, so it updates this same adapter's selection.
        languageAdapter = UnitAdapter {
            languageAdapter?.setSelected(it.code)
        }.apply {
            // The initial selection is the current locale's language code, for example "en" for an
            // English locale.
            setData(vm.loadSupportedLanguages(), currentLocale.language)
        }

        binding.rcvLanguages.adapter = languageAdapter
    }
}
