/*
 * Builds the cancelable autopilot help dialog from a view binding. Its hide checkbox saves its
 * state to shared preferences under a fixed key, and its skip button closes the dialog.
 */
package com.obvero.rpm.helper

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.rpm.databinding.LayoutDialogAutopilotHelpBinding

object CustomizedDialog {

    fun autoPilotHelp(activity: Activity, sharedPrefs: SharedPrefs): Dialog {
        val inflater = activity.layoutInflater
        val dialogBinding = LayoutDialogAutopilotHelpBinding.inflate(inflater, null, false)

        val dialogBuilder = AlertDialog.Builder(activity)
        dialogBuilder.setView(dialogBinding.root)
        dialogBuilder.setCancelable(true)
        val dialog = dialogBuilder.create()

        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        // Each toggle writes at once, so the preference keeps the last checkbox state even if the
        // dialog is cancelled rather than skipped.
        dialogBinding.cbHide.setOnCheckedChangeListener { buttonView, isChecked ->
            sharedPrefs.put("_hide_ap_tut", isChecked)
        }
        dialogBinding.btnSkip.setOnClickListener {
            dialog.dismiss()
        }
        // The dialog is returned unshown, so the caller must call show().
        return dialog
    }
}
