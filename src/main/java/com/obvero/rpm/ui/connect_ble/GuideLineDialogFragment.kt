/*
 * Shows a model's guide page in a full-screen dialog and lets the user choose, per model, to skip
 * it next time. onCreate applies the full-screen style, onCreateView inflates the layout and runs
 * initView, onViewCreated restores the checkbox from AppRepository, and onStart stretches the
 * window. The Start button saves the checkbox under this model and closes the dialog. With no
 * HardwareMapper entry for the model, the dialog dismisses itself before the button is wired.
 */
package com.obvero.rpm.ui.connect_ble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.DialogFragment
import com.obvero.rpm.R
import com.obvero.rpm.data.repository.AppRepository
import com.obvero.rpm.databinding.FragmentAddDeviceGuideLineBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A guide the system re-creates (rotation, process restore) gets no model, so it closes as an
 * unknown model does; DeviceScanFragment shows the guide again when its own view is re-created.
 */
@AndroidEntryPoint
class GuideLineDialogFragment(val deviceModel: String = "") : Hilt_GuideLineDialogFragment() {
    /**
     * Valid only while the view exists; it is cleared in onDestroyView.
     */
    private val binding: FragmentAddDeviceGuideLineBinding get() = _binding!!
    private var _binding: FragmentAddDeviceGuideLineBinding? = null

    @Inject
    lateinit var appRepo: AppRepository

    private fun initView() {
        binding.wv.settings.apply {
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        val deviceInfo = HardwareMapper.get(deviceModel)

        if (deviceInfo == null) {
            dismiss()
            return
        } else {
            val guideLink = deviceInfo.guideLinePage
            if (guideLink.isEmpty()) {
                dismiss()
            }
            binding.wv.loadUrl(guideLink)
        }

        binding.btnStart.setOnClickListener {
            onStartPress(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the full-screen size is set here and not
        // earlier.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The stored choice for this exact model string pre-checks the box, so each model keeps
        // its own setting.
        binding.cbSkipDialog.isChecked = appRepo.isSkipConnectHelp(deviceModel)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddDeviceGuideLineBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun onStartPress(v: View) {
        v.isEnabled = false
        // The choice is saved only on Start; closing the dialog any other way leaves the stored
        // value unchanged.
        appRepo.setSkipConnectHelp(deviceModel, binding.cbSkipDialog.isChecked)
        dismiss()
        v.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    companion object {
        /**
         * Uses the class name as the tag for adding and finding this dialog.
         */
        val TAG: String = GuideLineDialogFragment::class.java.getName()
        fun newInstance(model: String) = GuideLineDialogFragment(model)
    }

}
