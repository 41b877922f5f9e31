/*
 * Shows a bottom-sheet dialog that lists text-to-speech voices for one language code and hands the
 * chosen voice to a PickVoiceListener. The language code travels in the fragment arguments, and
 * onCreate passes it to PickAVoiceViewModel, whose LiveData fill the list, drive the progress and
 * empty views, and report when a speaker finishes or fails. Tapping a voice asks the engine's
 * activity for sample text in that voice's locale. When the result returns, the remembered voice
 * speaks it through the view model, and a pick also marks it selected in the adapter. Save passes
 * the adapter's selected voice to the listener and closes the dialog.
 */
package com.obvero.rpm.ui.setting_voice.dialogs

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentSettingVoicesPickAVoiceBinding
import com.obvero.rpm.ui.setting_voice.VoiceItemListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class PickAVoiceDialogFragment : Hilt_PickAVoiceDialogFragment() {

    companion object {
        const val LOCALE_DATA = "_locale_data"
        const val CODE = "TTSPickAVoiceFragment"
        /**
         * The listener is kept only on this instance, not in the arguments, so a fragment the
         * system recreates has a null listener, and Save's safe call then reports nothing.
         */
        fun newInstance(langCode: String, listener: PickVoiceListener): PickAVoiceDialogFragment {
            val fragment = PickAVoiceDialogFragment()
            val args = Bundle()
            args.putString(LOCALE_DATA, langCode)
            fragment.arguments = args
            fragment.listener = listener
            return fragment
        }
    }

    private val vm: PickAVoiceViewModel by viewModels()

    private var _binding: FragmentSettingVoicesPickAVoiceBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!


    var listener: PickVoiceListener? = null

    /**
     * Holds the voice whose sample-text request is in flight; a later tap overwrites it, so a
     * returning result is applied to the most recently tapped voice.
     */
    private var tempSelectedVoiceItem: Voice? = null;

    /**
     * Pick path: same request as a preview, but launched through the launcher whose callback
     * passes true, so the voice is selected as well as spoken.
     */
    private fun selectVoice(item: Voice) {
        tempSelectedVoiceItem = item
        val locale = item.locale
        val sampleTextIntent = Intent(TextToSpeech.Engine.ACTION_GET_SAMPLE_TEXT).apply {
            putExtra("language", locale.language)
            putExtra("country", locale.country)
            putExtra("variant", locale.variant)
            setPackage("com.google.android.tts") // Hardcoded google package
        }
        try {
            launchSampleTextAndSelectVoice.launch(sampleTextIntent)
        } catch (e: ActivityNotFoundException) {
            println("Failed to get sample text, no activity found for $sampleTextIntent)")
        }
    }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created; two launchers exist so the callback knows whether this was a pick
     * or a preview.
     */
    private val launchSampleTextAndSelectVoice =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onSampleTextReceived(it.data, true)
        }


    /**
     * Does nothing when the result has no data, carries no sample text, or no voice is remembered,
     * for example when the user backs out of the engine activity; the selection then stays
     * unchanged.
     */
    private fun onSampleTextReceived(data: Intent?, selectVoiceAfterSpeak: Boolean = false) {
        data?.getStringExtra(TextToSpeech.Engine.EXTRA_SAMPLE_TEXT)?.let { sampleText ->
            tempSelectedVoiceItem?.let {
                if (selectVoiceAfterSpeak) {
                    adapter.setSelected(it.name)
                }
                vm.speakSampleByVoice(it, sampleText, selectVoiceAfterSpeak)
            }
        }
    }


    /**
     * The listener reads launchSampleText only when a row is tapped, long after construction, so
     * it can refer to a launcher declared below it.
     */
    private val adapter = VoiceListForLocaleAdapter(object : VoiceItemListener {
        override fun doSpeakSampleByVoice(item: Voice) {
            val locale = item.locale
            tempSelectedVoiceItem = item
            val sampleTextIntent = Intent(TextToSpeech.Engine.ACTION_GET_SAMPLE_TEXT).apply {
                putExtra("language", locale.language)
                putExtra("country", locale.country)
                putExtra("variant", locale.variant)
                setPackage("com.google.android.tts") // Hardcoded google package
            }
            try {
                launchSampleText.launch(sampleTextIntent)
            } catch (e: ActivityNotFoundException) {
                println("Failed to get sample text, no activity found for $sampleTextIntent)")
            }
        }

        override fun doPickVoice(item: Voice) {
            selectVoice(item)
        }

    })

    private val launchSampleText =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onSampleTextReceived(it.data)
        }

    /**
     * The dialog opens fully expanded when it is a BottomSheetDialog; the safe cast leaves any
     * other dialog type as it is.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // remove default wider BG
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it is here rather than in
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.AppTheme_RoundBottomSheetDialog)
        // Without a language argument the view model is never initialised.
        arguments?.getString(LOCALE_DATA)?.let {
            vm.setLocaleAndInit(requireContext(), it)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingVoicesPickAVoiceBinding.inflate(inflater, container, false)
        binding.rcvList.adapter = adapter
        // The button is disabled during the callback to block double taps; with no voice selected
        // the dialog still closes, without calling the listener.
        binding.btnSave.setOnClickListener {
            it.isEnabled = false
            adapter.selectedVoice?.let {
                listener?.onSave(it)
            }
            dismiss()
            it.isEnabled = true
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)




        // An empty result shows tvEmpty in place of the list; the stored voice name for langCode
        // lets the adapter preselect the current voice.
        vm.listVoicesForPickup.observe(viewLifecycleOwner) { result ->

            binding.tvEmpty.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
            binding.rcvList.visibility = if (result.isEmpty()) View.GONE else View.VISIBLE
            adapter.setData(result, vm.getVoiceNameOf(vm.langCode))
        }

        vm.loading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        // When the engine is not ready, the picking flag is cleared so the progress bar hides
        // before the warning appears.
        vm.ttsSpeakNotReady.observe(viewLifecycleOwner) {
            if (it) {
                vm.onPickingVoice.postValue(false)
                showIntentInstallTTSData()
            }
        }

        // The warning always shows; only a voice id present in voicesMaps is removed, and then the
        // selection reverts to the stored voice for the language.
        vm.onSpeakerErrorLive.observe(viewLifecycleOwner) {
            Toasty.warning(
                requireContext(),
                getString(R.string.data_voice_not_ready)
            ).show()
            if (vm.voicesMaps.containsKey(it ?: "")) {
                vm.voicesMaps.remove(it)
                vm.onPickingVoice.postValue(false)
                adapter.setSelected(vm.getVoiceNameOf(vm.langCode))
            }
        }
        vm.configVoiceFailed.observe(viewLifecycleOwner) {
            Toasty.warning(
                requireContext(),
                getString(R.string.data_voice_not_ready)
            ).show()
            vm.onPickingVoice.postValue(false)
            adapter.setSelected(vm.getVoiceNameOf(vm.langCode))
        }
        // Ids that are not in voicesMaps are ignored; for a known one the progress bar is hidden
        // and the entry is dropped.
        vm.onSpeakerDoneLive.observe(viewLifecycleOwner) {
            if (vm.voicesMaps.containsKey(it ?: "")) {
                vm.onPickingVoice.postValue(false)
                if (vm.voicesMaps[it] != null) {
                    vm.voicesMaps.remove(it)
                }
            }
        }
        // loading and onPickingVoice drive the same progress bar, so whichever of them was emitted
        // last decides its visibility.
        vm.onPickingVoice.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        vm.localeName.observe(viewLifecycleOwner) {
            binding.tvLanguageName.text = it
        }
    }

    private fun showIntentInstallTTSData() {
        Toasty.warning(requireContext(), getString(R.string.data_voice_not_ready)).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog fragment can outlive its view, so the binding is released here to stop it
        // holding the destroyed views.
        _binding = null
    }

}
