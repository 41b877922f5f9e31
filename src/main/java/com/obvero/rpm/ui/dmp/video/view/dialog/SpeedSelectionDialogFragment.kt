/*
 * Shows a bottom sheet of playback speeds and reports the one the user picks. newInstance stores
 * the speed list as JSON and the current speed as a float, and keeps the callback in a field.
 * onCreate applies a rounded bottom-sheet theme, and onCreateDialog clears the window background
 * and opens the sheet fully expanded. onViewCreated observes a boolean event that toggles a loader
 * and, once true is posted, builds the list from the arguments. A tap dismisses the sheet and
 * passes the chosen speed to the callback, and any dismissal also calls onDismiss.
 */
package com.obvero.rpm.ui.dmp.video.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.view.isVisible
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentDmpSpeedSelectionBinding
import com.obvero.rpm.ui.dmp.adapter.SpeedInfo
import com.obvero.rpm.ui.dmp.adapter.SpeedSelectionAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SpeedSelectionDialogFragment : BottomSheetDialogFragment() {
    /**
     * Held outside the arguments, so a fragment recreated by the system has no listener and its
     * clicks reach nobody.
     */
    private var listener: SpeedCallback? = null
    private val uiReady = SingleLiveEvent(false)
    private var _binding: FragmentDmpSpeedSelectionBinding? = null
    private val binding get() = _binding!!
    interface SpeedCallback {
        fun onItemSelected(item: SpeedInfo)
        fun onDismiss()
    }
    companion object {
        val TAG = SpeedSelectionDialogFragment::class.java.name
        const val SPEED_DATA_LIST = "_speed_data_list"
        const val CURRENT_SPEED = "_current_speed"

        fun newInstance(
            data: List<SpeedInfo>,
            currentSpeed: Float? = 1f,
            listener: SpeedCallback
        ): SpeedSelectionDialogFragment {
            val dataString = Gson().toJson(data, object : TypeToken<List<SpeedInfo>>() {}.type)
            return SpeedSelectionDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(SPEED_DATA_LIST, dataString)
                    putFloat(CURRENT_SPEED, currentSpeed ?: 1f)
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
        _binding = FragmentDmpSpeedSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The transparent background lets the rounded corners from the theme show through.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onCreateDialog builds the dialog. onCreate comes earlier in the
        // lifecycle, so the theme takes effect.
        setStyle(STYLE_NORMAL, R.style.AppTheme_RoundBottomSheetDialog)

    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
        // Resets the event to false after the caller is told, then drops the observers tied to the
        // view.
        uiReady.postValue(false)
        uiReady.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiReady.observe(viewLifecycleOwner) {
            if (it) {
                binding.animLoading.isVisible = false
                (binding.animLoading.drawable as Animatable).stop()
                arguments?.getString(SPEED_DATA_LIST)?.let { json ->
                    arguments?.getFloat(CURRENT_SPEED)?.let { current ->
                        val dataList: List<SpeedInfo> = Gson().fromJson(
                            json,
                            object : TypeToken<List<SpeedInfo>>() {}.type
                        )
                        // The adapter receives the list, the current speed and a click lambda that
                        // closes the sheet before reporting the picked SpeedInfo.
                        binding.rvSelectionList.adapter =
                            SpeedSelectionAdapter(dataList, current) { item ->
                                dismiss()
                                listener?.onItemSelected(item)

                            }
                    }
                }

            } else {
                binding.animLoading.isVisible = true
                (binding.animLoading.drawable as Animatable).start()
            }
        }
        // Posted rather than set, so the list is filled on a later main-thread pass after the view
        // is in place.
        uiReady.postValue(true)
    }
    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }
    override fun onStart() {
        super.onStart()

        // Sized to match the parent in onStart, once the dialog window has been created.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }
}
