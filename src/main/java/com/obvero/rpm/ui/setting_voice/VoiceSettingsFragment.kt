/*
 * Shows two settings lists, text-to-speech voices and DMP profiles, and fills them from a view
 * model shared with the host activity. onViewCreated observes the view model's LiveData, passes
 * each list to its adapter and hides a section when its list is empty, then starts TTS and
 * requests the data. To play a voice sample, doSpeak marks the row as speaking and asks a TTS
 * engine for sample text; the result comes back through onSampleTextReceived, which hands it to
 * the view model. The done, error and not-ready events all end in doPauseSpeak, which clears the
 * shared tempSelectedVoiceItem. Changing a voice or profile opens a picker dialog, and a profile
 * change needs a confirmation before the view model is updated.
 */
package com.obvero.rpm.ui.setting_voice

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentSettingVoicesListBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.setting_voice.dialogs.PickAProfileBottomDialogFragment
import com.obvero.rpm.ui.setting_voice.dialogs.PickAVoiceDialogFragment
import com.obvero.rpm.ui.setting_voice.dialogs.PickProfileListener
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import java.util.Locale

@AndroidEntryPoint
class VoiceSettingsFragment : Hilt_VoiceSettingsFragment() {

    companion object {
        const val CODE = "VoiceSettingsFragment"
    }

    private var _binding: FragmentSettingVoicesListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because onDestroyView sets
     * _binding back to null.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the loaded lists and TTS state are kept when this fragment's view
     * is recreated.
     */
    private val vm: VoiceSettingsViewModel by activityViewModels()

    /**
     * References are kept so that opening a picker again dismisses the previous one and
     * onDestroyView can close whichever is still showing.
     */
    private var dialogPickProfile: PickAProfileBottomDialogFragment? = null
    private var dialogPickVoice: PickAVoiceDialogFragment? = null

    /**
     * The single voice whose sample is playing, or null when none is. doSpeak sets it,
     * doPauseSpeak clears it, and onSampleTextReceived reads it to choose the voice.
     */
    private var tempSelectedVoiceItem: VoiceInfo? = null

    // Recibe el texto de ejemplo devuelto por el motor TTS
    private val launchSampleText =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The result code is not checked; only the returned Intent, which may be null, is
            // examined.
            onSampleTextReceived(it.data)
        }

    private val adapterTtsVoices =
        VoiceListAdapter(
            object : VoiceConfigurationItemListener {
                override fun doSpeakSampleByVoice(item: VoiceInfo) = doSpeak(item)
                override fun doPauseByVoice(item: VoiceInfo) = doPauseSpeak()
                override fun doConfigVoice(item: VoiceInfo) {
                    dialogPickVoice?.dismiss()
                    dialogPickVoice = null

                    // The callback pairs the row's item with the voice picked in the dialog and
                    // passes both to vm.selectVoice.
                    dialogPickVoice = PickAVoiceDialogFragment.newInstance(item.languageCode) {
                        vm.selectVoice(item, it)
                    }

                    // Not cancelable, so the dialog can only be closed through its own controls.
                    dialogPickVoice?.isCancelable = false
                    dialogPickVoice?.show(requireActivity().supportFragmentManager, "TTSPickAVoiceFragment")
                }
            }
        )

    private val adapterDmpProfile =
        DmpProfileListAdapter(
            object : DmpProfileConfigurationItemListener {
                override fun doConfigProfile(item: DmpProfileInfo) {
                    dialogPickProfile?.dismiss()
                    dialogPickProfile = null

                    dialogPickProfile = PickAProfileBottomDialogFragment.newInstance(
                        item.dmpId,
                        object : PickProfileListener {
                            override fun onSave(profileSelected: DmpProfileInfo?) {
                                profileSelected?.let { selected ->
                                    if (item.profileData.profileId != selected.profileData.profileId) {
                                        confirmationToSwitchProfile(selected)
                                    }
                                }
                            }

                            override fun onDownloadAProfile(profile: DmpProfileInfo) {
                                confirmationToDownloadProfile(profile)
                            }
                        }
                    )

                    dialogPickProfile?.isCancelable = false
                    dialogPickProfile?.show(
                        requireActivity().supportFragmentManager,
                        "TTSPickAProfileFragment"
                    )
                }

                override fun doSpeakSampleByProfile(item: DmpProfileInfo) {
                }
            }
        )

    /**
     * The view model is updated only after OK is pressed; Cancel just closes the alert.
     */
    internal fun confirmationToSwitchProfile(item: DmpProfileInfo) {
        val message = getString(R.string.switch_profile_confirm, item.dmpName)
        SimpleAlertDialog
            .info(requireContext(), message)
            .setPositiveButton(getString(R.string.ok), null) { dialog, _ ->
                dialog.dismiss()
                vm.selectProfileForDmp(requireContext(), item)
                Toasty.success(requireContext(), R.string.successful).show()
            }
            .setNegativeButton(getString(R.string.cancel), null) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Same pattern as the profile switch: vm.addProfileToDownloadable runs only after the user
     * confirms.
     */
    internal fun confirmationToDownloadProfile(item: DmpProfileInfo) {
        val message = getString(R.string.download_profile_confirm, item.profileData.profileName, item.dmpName)
        SimpleAlertDialog
            .info(requireContext(), message)
            .setPositiveButton(getString(R.string.ok), null) { dialog, _ ->
                dialog.dismiss()
                vm.addProfileToDownloadable(requireContext(), item)
                Toasty.success(requireContext(), R.string.successful).show()
            }
            .setNegativeButton(getString(R.string.cancel), null) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun doSpeak(item: VoiceInfo) {
        // Pausing first resets any other row that is playing. This must come before the assignment
        // below, because doPauseSpeak sets tempSelectedVoiceItem to null.
        doPauseSpeak()
        tempSelectedVoiceItem = item
        item.isSpeaking = true
        adapterTtsVoices.updateItem(item)

        // The one-argument constructor fills only the language, so the country and variant extras
        // are sent empty.
        val locale = Locale(item.languageCode)
        val speakIntent = Intent("android.speech.tts.engine.GET_SAMPLE_TEXT")

        speakIntent.putExtra("language", locale.language)
        speakIntent.putExtra("country", locale.country)
        speakIntent.putExtra("variant", locale.variant)
        // Limits the intent to one engine package. If no activity in that package handles the
        // action, launch throws ActivityNotFoundException, which is caught below.
        speakIntent.setPackage("com.google.android.tts")

        try {
            launchSampleText.launch(speakIntent)
        } catch (e: ActivityNotFoundException) {
            println("Failed to get sample text, no activity found for $speakIntent)")
            // Clears the speaking flag that was set above, since no sample text will arrive.
            doPauseSpeak()
        }
    }

    private fun doPauseSpeak() {
        // Does nothing when no sample is playing, so all the observers below can call it without
        // checking first.
        tempSelectedVoiceItem?.let {
            it.isSpeaking = false
            adapterTtsVoices.updateItem(it)
            vm.stopSpeak()
            tempSelectedVoiceItem = null
        }
    }

    private fun onSampleTextReceived(data: Intent?) {
        // Speaks only when the sampleText extra is present and a voice is still selected. A result
        // that arrives after a pause is dropped.
        data?.getStringExtra("sampleText")?.let { sampleSpeechText ->
            tempSelectedVoiceItem?.let { vm.speakSample(it, sampleSpeechText) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().title = getString(R.string.dmp_voice_configurations)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingVoicesListBinding.inflate(inflater, container, false)
        // The adapters are fields created with the fragment, so the same instances are reattached
        // each time the view is recreated.
        binding.rvTtsVoice.adapter = adapterTtsVoices
        binding.rvVideoVoice.adapter = adapterDmpProfile
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vm.listDmpProfileData.observe(viewLifecycleOwner) { list ->
            adapterDmpProfile.setData(list)
            binding.apply {
                // The whole section is hidden while its list is empty. For example, when TTS is
                // unsupported no voice list is requested, so the TTS section stays hidden.
                llVideoVoice.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

        vm.listTTSVoiceData.observe(viewLifecycleOwner) { list ->
            adapterTtsVoices.setData(list)
            binding.apply {
                llTtsVoice.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

        vm.loading.observe(viewLifecycleOwner) { loading ->
            binding.apply {
                progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            }
        }

        vm.ttsSpeakNotReady.observe(viewLifecycleOwner) { config ->
            doPauseSpeak()
            if (config) showIntentInstallTTSData()
        }

        vm.onSpeakerErrorLive.observe(viewLifecycleOwner) {
            doPauseSpeak()
            Toasty.warning(requireContext(), getString(R.string.data_voice_not_ready)).show()
        }

        vm.configVoiceFailed.observe(viewLifecycleOwner) {
            doPauseSpeak()
            Toasty.warning(requireContext(), getString(R.string.data_voice_not_ready)).show()
        }

        // When a sample finishes, the row's speaking indicator is cleared.
        vm.onSpeakerDoneLive.observe(viewLifecycleOwner) { doPauseSpeak() }

        // DMP profiles are loaded in both branches, but languages, and so voices, are requested
        // only when TTS is supported.
        vm.initTts(requireContext()) { isTtsSupported ->
            if (!isTtsSupported) {
                // Without TTS only the DMP profiles are loaded
                Toast.makeText(
                    requireContext(),
                    "TTS is not supported on this device!",
                    Toast.LENGTH_LONG
                ).show()
                vm.loadDmpProfile()
            } else {
                vm.loadDmpProfile()
                vm.loadSupportedLanguages()
            }
        }
    }

    private fun showIntentInstallTTSData() {
        Toasty.warning(requireContext(), getString(R.string.data_voice_not_ready)).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Open pickers are dismissed along with the view so that their callbacks do not reach a
        // fragment whose binding is now null.
        dialogPickProfile?.dismiss()
        dialogPickProfile = null
        dialogPickVoice?.dismiss()
        dialogPickVoice = null
    }
}
