/*
 * Shows a height typed as bare digits as feet and inches, such as 5'07", while the Editable keeps
 * only the digits. onTextChanged checks the text against the pattern and stores the result in
 * isValid, then afterTextChanged pads, trims or re-masks it. The marks come from the two
 * ReplacementSpan classes, drawn after the feet digit and after the last inch digit.
 * internalStopFlag makes afterTextChanged return at once while the watcher edits the text itself.
 */
package com.obvero.core.helper

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ReplacementSpan

import java.util.regex.Pattern

import timber.log.Timber

class FeetInchesTextWatcher : TextWatcher {
    companion object {
        private const val DIVIDER_INDEX_1 = 1
        private const val DIVIDER_INDEX_2 = 3
        private const val FEET_HEIGHT_MAX_LENGTH = 4
    }

    /**
     * One feet digit, then optional inches "10", "11", "0" or "0" plus a digit.
     */
    private val feetInchPattern = Pattern.compile("([0-9])(1[0-1]|0[0-9]?)?")

    private var isValid = false
    private var internalStopFlag = false

    class SingleQuoteSpan : ReplacementSpan() {
        companion object {
            private const val DIVIDER_1 = "'"
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // Reserves room for the covered text plus one mark, which draw appends after it.
            return (paint.measureText(DIVIDER_1, 0, 1) +
                    paint.measureText(text, start, end)).toInt()
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            canvas.drawText(text.subSequence(start, end).toString() + DIVIDER_1, x, y.toFloat(), paint)
        }
    }

    class DoubleQuoteSpan : ReplacementSpan() {
        companion object {
            private const val DIVIDER_1 = "\""
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            return (paint.measureText(DIVIDER_1, 0, 1) +
                    paint.measureText(text, start, end)).toInt()
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            canvas.drawText(text.subSequence(start, end).toString() + DIVIDER_1, x, y.toFloat(), paint)
        }
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // afterTextChanged reads this result, and it is refreshed even for the watcher's own
        // edits.
        isValid = validateContent(s)
    }

    /**
     * Example: "51" is a prefix of "510" and passes through hitEnd; "52" neither matches nor
     * reaches the end, so it fails.
     */
    private fun validateContent(s: CharSequence): Boolean {
        // valid if the string matches the pattern or is a prefix of a match
        isValid =
            feetInchPattern.matcher(s).let { it.matches() || it.hitEnd() }

        // if it's valid, make sure feet and inches parse as numbers
        if (isValid && s.isNotEmpty()) {
            try {
                // The parsed values only feed the log; a parse failure just clears isValid.
                val feet = s.toString().substring(0, 1).toInt()
                val inches =
                    if (s.length <= 1) 0 else s.toString().substring(1).toInt()

                Timber.tag("LDEV").i("s: $s feet=$feet inches=$inches")
            } catch (ex: Exception) {
                isValid = false
            }
        }

        return isValid
    }


    override fun afterTextChanged(s: Editable) {
        if (internalStopFlag) return

        if (!validate(s.length, s)) return

        format(s, s.length)
    }

    private fun validate(
        textLength: Int,
        editable: Editable
    ): Boolean {
        // pad a single inch digit 2..9 with a leading zero
        if (editable.length == 2 &&
            listOf(2, 3, 4, 5, 6, 7, 8, 9).contains(pInteger(editable.toString()))
        ) {
            // Example: "52" becomes "502", shown as 5'02". The insert runs this watcher again, and
            // its onTextChanged re-validates the padded text before isValid is checked below.
            editable.insert(1, "0")
        }

        if (!isValid) {
            var result = false
            if (textLength != 0) {
                // The flag makes the afterTextChanged raised by truncate return early, while
                // onTextChanged still refreshes isValid; for example "515" drops back to "51".
                internalStopFlag = true
                result = onInvalidContent(
                    editable
                )
                internalStopFlag = false
            }
            return result
        }
        return true
    }

    /**
     * Returns the last character as a digit, or -1 if the text is empty or that character isn't a
     * digit.
     */
    private fun pInteger(s: String): Int {
        var number = -1
        try {
            number = s.substring(s.length - 1).toInt()
        } catch (_: Exception) {
        }
        return number
    }

    private fun truncate(editable: Editable) {
        editable.replace(editable.length - 1, editable.length, "")
    }

    private fun onInvalidContent(editable: Editable): Boolean {
        truncate(editable)
        return false
    }

    fun format(editable: Editable, textLength: Int) {
        // Keeps the afterTextChanged raised by the truncate below from re-entering format.
        internalStopFlag = true

        // remove old mask
        removeAppliedMask(editable)

        if (textLength >= FEET_HEIGHT_MAX_LENGTH + 1) truncate(editable)

        // Example: "507" puts the single quote on "5" and the double quote on "7", drawing 5'07";
        // "51" draws 5'1"; "5" draws 5'.
        if (textLength >= DIVIDER_INDEX_1) applySingleQuote(editable, DIVIDER_INDEX_1) else applySingleQuote(editable, textLength)
        if (textLength >= DIVIDER_INDEX_2) applyDoubleQuote(editable, DIVIDER_INDEX_2) else if (textLength > DIVIDER_INDEX_1) applyDoubleQuote(editable, textLength)

        internalStopFlag = false
    }

    private fun removeAppliedMask(editable: Editable) {
        // Removes every ReplacementSpan, including any not set here, so marks never stack across
        // edits.
        editable
            .getSpans(0, editable.length, ReplacementSpan::class.java)
            .forEach { editable.removeSpan(it) }
    }

    private fun applySingleQuote(editable: Editable, index: Int) {
        // Index 0, from empty text, sets no span; otherwise the span covers the character before
        // index.
        if (index <= 0) return
        editable.setSpan(
            SingleQuoteSpan(),
            index - 1,
            index,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun applyDoubleQuote(editable: Editable, index: Int) {
        if (index <= 0) return
        editable.setSpan(
            DoubleQuoteSpan(),
            index - 1,
            index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
