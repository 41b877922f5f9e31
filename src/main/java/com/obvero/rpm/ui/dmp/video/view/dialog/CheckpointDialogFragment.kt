/*
 * Shows a full-screen bottom sheet listing checkpoint questions and reports which one the user
 * taps. newInstance packs the question list as JSON, plus the key, template version and profile,
 * into the arguments bundle and keeps the callback in a field. onViewCreated observes a boolean
 * event: on false it shows a spinning loader, and on true it reads the arguments back, builds a
 * locale and fills the list. onViewCreated posts true itself. Tapping a question closes the sheet
 * and hands the question to the callback, and every dismissal also calls the callback's onDismiss.
 */
package com.obvero.rpm.ui.dmp.video.view.dialog

import android.content.DialogInterface
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.view.isVisible
import com.obvero.core.data.local.db.converter.DmpMediaProfileConverter
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.jssurvey.help.DmpAdvanceHelpers
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.rpm.databinding.FragmentDmpCheckpointsBinding
import com.obvero.rpm.ui.dmp.adapter.CheckpointQuestionAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CheckpointDialogFragment : BottomSheetDialogFragment() {
    /**
     * Only newInstance sets this, and it is not saved in the arguments. After the system recreates
     * the fragment it stays null, and the safe calls skip every callback.
     */
    private var listener: CheckpointCallback? = null
    private val uiReady = SingleLiveEvent(false)
    private var _binding: FragmentDmpCheckpointsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView has cleared the backing field.
     */
    private val binding get() = _binding!!
    interface CheckpointCallback {
        fun onItemSelected(item: JsQuestion)
        fun onDismiss()
    }
    companion object {

        val TAG = CheckpointDialogFragment::class.java.name
        const val DATA_LIST = "_data_list"
        const val DMP_KEY = "_dmp_key"
        const val DMP_TEMPLATE_VERSION = "_template_version"
        const val DMP_PROFILE_DATA = "_dmp_profile_data"

        fun newInstance(
            dmpKey: String,
            dmpTemplateVersion: String,
            profile: DmpMediaProfile,
            data: List<JsQuestion>,
            listener: CheckpointCallback
        ): CheckpointDialogFragment {
            // The anonymous TypeToken keeps the generic element type, so the matching token in
            // onViewCreated can read back a List<JsQuestion>.
            val dataString = Gson().toJson(data, object : TypeToken<List<JsQuestion>>() {}.type)
            return CheckpointDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(DATA_LIST, dataString)
                    putString(DMP_KEY, dmpKey)
                    putString(DMP_TEMPLATE_VERSION, dmpTemplateVersion)
                    // Stored as a string through the converter. If toDmpMediaProfile later returns
                    // null for it, the list is never filled.
                    putString(DMP_PROFILE_DATA, DmpMediaProfileConverter.fromDmpMediaProfile(profile))
                }
                this.listener = listener
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDmpCheckpointsBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Tells the caller first, then resets the event to false and detaches observers from the
     * view's lifecycle.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
        uiReady.postValue(false)
        uiReady.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiReady.observe(viewLifecycleOwner) {
            if (it) {
                binding.animLoading.isVisible = false
                (binding.animLoading.drawable as Animatable).stop()
                // All four arguments and the parsed profile must be non-null. If any is missing,
                // the loader is already hidden but the list stays empty.
                arguments?.getString(DATA_LIST)?.let { json ->
                    arguments?.getString(DMP_KEY)?.let { key ->
                        arguments?.getString(DMP_TEMPLATE_VERSION)?.let { version ->
                            arguments?.getString(DMP_PROFILE_DATA)?.let { profileData ->
                                DmpMediaProfileConverter.toDmpMediaProfile(profileData)?.let { profile ->
                                    val gson = Gson()
                                    // The locale depends on the key, template version and profile
                                    // together, which is why all of them travel through the
                                    // arguments.
                                    val dmpLocale = DmpAdvanceHelpers.getDmpLocale(requireContext(), key, version, profile)
                                    val data: List<JsQuestion> =
                                        gson.fromJson(json, object : TypeToken<List<JsQuestion>>() {}.type)
                                    val adapter = CheckpointQuestionAdapter(dmpLocale, data)
                                    binding.rvPreview.adapter = adapter
                                    // The sheet is dismissed before the selected question reaches
                                    // the caller.
                                    adapter.setItemOnclick { item ->
                                        dismiss()
                                        listener?.onItemSelected(item)
                                    }
                                }
                            }

                        }
                    }
                }

            } else {
                binding.animLoading.isVisible = true
                (binding.animLoading.drawable as Animatable).start()
            }
        }
        // postValue hands the value to the main thread later, so the observer sees true only after
        // this method has returned.
        uiReady.postValue(true)
    }
    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }
    override fun onStart() {
        super.onStart()

        // Stretches the dialog window to fill the screen. This is done in onStart because the
        // window exists by then.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }
}
