/*
 * Turns parts of a CheckBox label into tappable, underlined links. Each link text gets a
 * ClickableSpan, and its occurrences in the full text are replaced by a caret-numbered
 * placeholder. TextUtils.expandTemplate then puts the spanned text back in, so the spans survive.
 * LinkMovementMethod must be set for the spans to receive taps.
 */
package com.obvero.rpm.helper

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox

fun CheckBox.addClickableLink(fullText: String, linkText: SpannableString, callback: () -> Unit) {
    val actionSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Cancels the view's pending input events so a tap on the link is not also handled as
            // a press on the checkbox.
            widget.cancelPendingInputEvents()
            callback()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
        }
    }
    linkText.setSpan(actionSpan, 0, linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Every occurrence of the link text becomes ^1, and each one is expanded with the same spanned
    // text.
    val customLinkText = fullText.replace(linkText.toString(), "^1")
    setText(TextUtils.expandTemplate(customLinkText, linkText))
    movementMethod = LinkMovementMethod.getInstance()
}

fun CheckBox.add2ClickableLinks(fullText: String, linkTexts: ArrayList<SpannableString>, callback: (Int) -> Unit) {
    //append 2 spannable strings and 1 normal text into 1 string
    var i = 0
    var customLinkText = fullText
    linkTexts.forEach {
        // index is captured before i is incremented, so the callbacks get 0 and 1 while the
        // placeholders are ^1 and ^2.
        val index = i
        val actionSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.cancelPendingInputEvents()
                callback(index)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        i+=1
        it.setSpan(actionSpan, 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        customLinkText = customLinkText.replace(it.toString(), "^$i")
    }
    // Only the first two entries are expanded, and the list must hold at least two or the index
    // lookup throws.
    setText(TextUtils.expandTemplate(customLinkText, linkTexts[0], linkTexts[1]))
    movementMethod = LinkMovementMethod.getInstance()
}
