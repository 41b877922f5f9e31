/*
 * Shows a non-cancelable dialog whose button counts down the seconds left. onDismiss runs once per
 * show, from either the button or the timer, because dismiss hides the dialog and cancels the
 * timer before calling it.
 */
package com.obvero.rpm.ui.measure_base_component

import android.app.Activity
import android.app.Dialog
import android.os.CountDownTimer
import com.obvero.rpm.R
import com.obvero.rpm.databinding.DialogDismissToastBinding

/**
 * Tells the user the measuring session is over and closes itself after [seconds]; both the
 * timeout and the dismiss button call onDismiss. hide() closes it without calling onDismiss.
 */
class DismissToast(
    activity: Activity,
    private val seconds: Int = 5,
    private val onDismiss: () -> Unit
) {
    private val binding = DialogDismissToastBinding.inflate(activity.layoutInflater)
    private val dialog = Dialog(activity).apply {
        setContentView(binding.root)
        setCancelable(false)
    }
    private val dismissText = activity.getString(R.string.dismiss)

    private val timer = object : CountDownTimer(seconds * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // The count rounds up to whole seconds. With the default of 5, 4999 ms left shows 5
            // and 1 ms left shows 1, so the label never reads 0 before onFinish.
            binding.btnDismiss.text = "$dismissText (${(millisUntilFinished + 999) / 1000})"
        }

        override fun onFinish() = dismiss()
    }

    init {
        binding.tvMessage.setText(R.string.finish_autopilot)
        binding.btnDismiss.setOnClickListener { dismiss() }
    }

    private fun dismiss() {
        // hide cancels the timer first, so after a button press onFinish cannot call onDismiss a
        // second time.
        hide()
        onDismiss()
    }

    fun show() {
        dialog.show()
        timer.start()
    }

    fun hide() {
        timer.cancel()
        if (dialog.isShowing) dialog.dismiss()
    }
}
