/*
 * Shows a bottom-sheet dialog for picking one voice profile for the id passed in the arguments.
 * onCreate reads that id and asks the view model to load data. onViewCreated then observes the
 * profile list, two loading flags and a display name. It feeds the list into the adapter with the
 * current profile id marked. Adapter callbacks mark a profile as selected or hand a download
 * request to the listener. Save passes the adapter's selected profile to the listener and closes.
 */
package com.obvero.rpm.ui.setting_voice.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentSettingVoicesPickAProfileBinding
import com.obvero.rpm.ui.custom.SingleClickListener
import com.obvero.rpm.ui.setting_voice.DmpProfileInfo
import com.obvero.rpm.ui.setting_voice.ProfileItemListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PickAProfileBottomDialogFragment : Hilt_PickAProfileBottomDialogFragment() {
    private var _binding: FragmentSettingVoicesPickAProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val vm: PickAProfileViewModel by viewModels()
    /**
     * Built with the fragment, so it outlives each view; its callbacks reach fragment fields and
     * the dialog.
     */
    private val adapter = ProfileListForDmpAdapter(object :
        ProfileItemListener {
        override fun doSpeakSample(item: DmpProfileInfo) {
            tempSelectedVoiceItem = item
        }

        override fun doPickProfile(item: DmpProfileInfo) {
            selectProfile(item)
        }

        override fun doDownloadProfile(item: DmpProfileInfo) {
            listener?.onDownloadAProfile(item)
            // Download is handed off to the listener and the sheet closes without saving a
            // selection.
            dismiss()
        }
    })

    private var tempSelectedVoiceItem: DmpProfileInfo? = null

    var listener: PickProfileListener? = null

    private fun selectProfile(item: DmpProfileInfo) {
        adapter.setSelected(item.profileData.profileId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window lets the sheet's own layout background show instead of the default
        // window fill.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before onCreateDialog builds the dialog, or the theme is not
        // applied.
        setStyle(
            STYLE_NORMAL,
            R.style.AppTheme_RoundBottomSheetDialog
        )
        // With no id in the arguments, initData is never called and the list keeps the view
        // model's starting value.
        arguments?.getString(DMP_ID_DATA)?.let { dmpId ->
            vm.initData(requireContext(), dmpId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingVoicesPickAProfileBinding.inflate(inflater, container, false)
        binding.rcvList.adapter = adapter

        binding.btnSave.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View) {
                v?.isEnabled = false
                listener?.onSave(adapter.selectedProfile)
                this@PickAProfileBottomDialogFragment.dismiss()
                v?.isEnabled = true
            }
        })
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.listProfileForPickup.observe(viewLifecycleOwner) {
            // An empty list shows the empty text and hides the list; any other list does the
            // reverse.
            binding.tvEmpty.isVisible = it.isEmpty()
            binding.rcvList.isGone = it.isEmpty()
            // The current profile's id, or null, tells the adapter which row to preselect.
            adapter.setData(it, vm.getCurrentProfile()?.profileId)
        }

        vm.loading.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
        }
        // Both flags drive the same progress bar, so whichever emits last decides its visibility.
        vm.onPickingVoice.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
        }

        vm.dmpName.observe(viewLifecycleOwner) {
            binding.tvLanguageName.text = it
        }

    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references once the view is gone, since the fragment can outlive its view.
        _binding = null
    }
    companion object {
        const val DMP_ID_DATA = "_dmp_ID_data"
        const val CODE = "TTSPickAProfileFragment"
        /**
         * The listener is held in a plain field, not in the arguments bundle, so only the id
         * survives recreation.
         */
        fun newInstance(dmpId: String, listener: PickProfileListener): PickAProfileBottomDialogFragment {
            val f = PickAProfileBottomDialogFragment()
            f.arguments = bundleOf(DMP_ID_DATA to dmpId)
            f.listener = listener
            return f
        }
    }

}
