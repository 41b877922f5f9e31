/*
 * Builds its layout and Dialog once at construction from the activity's inflater, so the same
 * instance can be shown again after hide().
 */
package com.obvero.rpm.ui.activity

import android.app.Dialog
import com.obvero.rpm.R
import com.obvero.rpm.databinding.DialogDetectedFreestyleDeviceBinding

/**
 * Asks whether a FreeStyle reading that arrived over the phone line should be recorded: OK runs
 * flow, closing the dialog any other way runs consume. hide() closes it without either.
 */
class DialogFreeStyleLogDetected(
    mainActivity: MainActivity,
    private val flow: () -> Unit,
    private val consume: () -> Unit
) {
    private val binding = DialogDetectedFreestyleDeviceBinding.inflate(mainActivity.layoutInflater)
    private val dialog = Dialog(mainActivity).apply { setContentView(binding.root) }

    init {
        binding.tvMessage.setText(R.string.detected_freestyle_lite_device)
        // hide() comes first. Dismissing does not fire the cancel listener, so pressing OK runs
        // flow and not consume.
        binding.btnOk.setOnClickListener {
            hide()
            flow()
        }
        dialog.setOnCancelListener { consume() }
    }

    fun show() = dialog.show()

    /**
     * Checking isShowing makes repeated calls, or a call before show(), do nothing.
     */
    fun hide() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
