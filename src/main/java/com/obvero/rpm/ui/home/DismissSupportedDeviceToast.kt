/*
 * Wraps a plain Dialog with a timer: show arms a ten-second auto-close on the main looper, and
 * every close path goes through hide.
 */
package com.obvero.rpm.ui.home

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import com.obvero.rpm.R
import com.obvero.rpm.databinding.DialogDismissDetectedDeviceBinding

/**
 * Tells the user a supported device was found nearby; OK calls action. It closes by itself after
 * a few seconds, and hide() closes it at once.
 */
class DismissSupportedDeviceToast(
    activity: Activity,
    message: String,
    image: Int,
    private val action: () -> Unit
) {
    private val binding = DialogDismissDetectedDeviceBinding.inflate(activity.layoutInflater)
    private val dialog = Dialog(activity).apply { setContentView(binding.root) }
    private val handler = Handler(Looper.getMainLooper())

    init {
        binding.tvMessage.setText(R.string.detected_support_health_device_nearby)
        binding.tvDeviceName.text = message
        binding.ivDeviceIcon.setImageResource(image)
        binding.btnOk.setOnClickListener {
            hide()
            action()
        }
    }

    fun show() {
        dialog.show()
        handler.postDelayed(::hide, SHOW_MILLIS)
    }

    fun hide() {
        // Clearing every pending message cancels the timer, so OK or an early hide leaves no
        // delayed close behind.
        handler.removeCallbacksAndMessages(null)
        // The guard skips dismiss when the dialog is already closed, for example by back or an
        // outside tap.
        if (dialog.isShowing) dialog.dismiss()
    }

    companion object {
        private const val SHOW_MILLIS = 10_000L
    }
}
