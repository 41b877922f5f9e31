/*
 * Gives a view focus and shows the soft keyboard for it, or hides the keyboard for an activity's
 * window.
 */
package com.obvero.core.helper

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyBoardHelper {

    fun focusAndShowKB(context: Context, view: View) {
        with(view) {
            // Making the view focusable in touch mode first lets requestFocus succeed while the
            // device is in touch mode.
            isFocusableInTouchMode = true
            requestFocus()
            // From API 23 the typed service lookup is used. Older levels look the service up by
            // name and cast it.
            val imm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.getSystemService(InputMethodManager::class.java)
            } else {
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            }
            imm!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun hide(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, a new unattached View supplies the token, so a null focus does
        // not throw.
        imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
    }
}
