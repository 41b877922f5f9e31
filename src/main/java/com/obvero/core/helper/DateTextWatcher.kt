package com.obvero.core.helper

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ReplacementSpan
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * This is a typing helper to help users with typing date strings
 * in the MMDDYYYY format. It will put field separators whenever the
 * user finishes writing the month or day, and will perform simple
 * input verification.
 */
class DateTextWatcher : TextWatcher {
    // configuration for the error allowance level.
    enum class AllowanceLevel {
        /**
         * Try to repair invalid content, dropping the last
         * typed character when it cannot be repaired.
         */
        ALLOW_ALL,

        /**
         * Allow only valid content, this too may cause interruption
         * if user misunderstood the format.
         */
        DISALLOW_CURRENT,

        /**
         * Like ALLOW_ALL, but the repair runs with the watcher paused.
         * For example, a single 5 typed as the month becomes 05.
         */
        SUGGEST_FIX
    }

    // currently the error allowance level.
    private val errorAllowanceLevel: AllowanceLevel

    // match pattern
    private val datePattern: Pattern

    // date parser
    private val dateFormat: SimpleDateFormat

    // the current validation is actually a valid date--.
    private var isValid = false

    // if isValid is true, then this will contain the date value parsed.
    private var parsedValidDate: Date? = null

    private var internalStopFlag = false

    init {
        // create internal context.
        datePattern = Pattern.compile("(0[1-9]|1[0-2])(0[1-9]|1[0-9]|2[0-9]|3[0-1])((1[8-9]\\d\\d)|(20[0-2]\\d))")
        dateFormat = SimpleDateFormat("MMddyyyy", Locale.ENGLISH)
        dateFormat.isLenient = false
        // Fixed at DISALLOW_CURRENT, so the other levels' branches are never reached by this class
        // as constructed.
        errorAllowanceLevel = AllowanceLevel.DISALLOW_CURRENT
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // no-op.
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // validate whether the content matches the pattern.
        if (s.isEmpty()) return

        // do an exact pattern match first, if failed, then validate the full date for content.
        isValid = validateContent(s)
    }

    private fun validateContent(s: CharSequence): Boolean {
        val matcher = datePattern.matcher(s)
        // hitEnd accepts a prefix that could still grow into a match, so partial input such as "1"
        // or "123" counts as valid while typing.
        isValid = matcher.matches() || matcher.hitEnd()
        // Only a full eight-digit string is parsed. The pattern allows day 31 in any month, so the
        // parse check decides whether the date really exists.
        if (isValid && s.length == DATE_MAX_LENGTH) {
            // try to parse it, this will make sure it's actually valid.
            try {
                parsedValidDate = dateFormat.parse(s.toString())
            } catch (e: ParseException) {
                parsedValidDate = null
                isValid = false
            }
        }
        return isValid
    }

    override fun afterTextChanged(s: Editable) {
        // skip blank, or internal skip.
        if (s.isEmpty() || internalStopFlag) return

        // validate first.
        if (!validate(s.length, s)) return

        // oh, great, we're currently look good, format it to make sure we don't mess up.
        format(s, s.length)
    }

    private fun validate(textLength: Int, editable: Editable): Boolean {
        // well, start the process of validation.
        if (!isValid) when (errorAllowanceLevel) {
            AllowanceLevel.ALLOW_ALL -> return onInvalidContent(editable)
            AllowanceLevel.DISALLOW_CURRENT ->                 // if previously is valid, we know that
                // this pressed key is bad. so get rid of it!
                if (textLength != 0) truncate(editable)
            AllowanceLevel.SUGGEST_FIX -> {
                // let's do our best to help user here!
                if (textLength == 0) return false

                // we need some local protection here because onInvalidContent
                // may modify the editable.
                internalStopFlag = true
                val result = onInvalidContent(editable)
                internalStopFlag = false
                return result
            }
        }
        return true
    }

    private fun truncate(editable: Editable) {
        editable.replace(editable.length - 1, editable.length, "")
    }

    ///
    /// content offering and fixing.
    ///
    private fun onInvalidContent(editable: Editable): Boolean {
        val length = editable.length
        // A leading month digit 2 to 9 cannot begin a valid month, so it is padded. For example,
        // "5" becomes "05".
        if (length == 1 && arrayOf(2, 3, 4, 5, 6, 7, 8, 9).contains(pInteger(editable.toString())))
            editable.insert(0, "0")
        else if (editable.length == 3 && arrayOf(4, 5, 6, 7, 8, 9).contains(pInteger(editable.toString())))
            // At length 3 the last digit is the day's first digit. A 4 to 9 cannot start a day, so
            // "127" becomes "1207".
            editable.insert(2, "0")
        else {
            truncate(editable)
            return false
        }
        return true
    }

    private fun pInteger(s: String): Int {
        var digital = -1

        try {
            // Returns the last character as a digit, or -1 when it is not numeric. -1 never
            // matches the arrays above.
            digital = s.substring(s.length - 1).toInt()
        } catch (ignored: Exception) {
        }

        return digital
    }

    fun format(editable: Editable, textLength: Int) {
        // disable internal recursion.
        internalStopFlag = true

        // first, remove any previously applied masks.
        removeAppliedMask(editable)

        // drop the character beyond the maximum length.
        if (DATE_MAX_LENGTH <= textLength - 1) {
            truncate(editable)
        }

        // now lets first place the mask over the entire stuff.

        for (i in 1..textLength) {
            // Slashes are drawn after character positions 2 and 4, so "12252020" displays as
            // 12/25/2020. The text itself never contains slashes.
            if (i.shouldAppendMask()) {
                editable.applyMask(i)
            }

            if (i == textLength) break
        }

        onRoundCompleted(editable.toString())

        // we've already writen everything, well let's enable
        // the watcher back.
        internalStopFlag = false
    }

    private fun onRoundCompleted(currentContent: String) {
        // when everything's been parsed and verified, it's time
        // to update to whoever asking for the value!
        if (isValid && currentContent.length == DATE_MAX_LENGTH) {
            if (parsedValidDate != null) {
                val calendar = Calendar.getInstance()
                calendar.time = parsedValidDate!!
            }
        }
    }

    private fun removeAppliedMask(s: Editable) {
        val spans = s.getSpans(0, s.length, SlashSpan::class.java)
        for (span in spans) s.removeSpan(span)
    }

    private fun Editable.applyMask(index: Int) {
        setSpan(SlashSpan(), index - 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun Int.shouldAppendMask(): Boolean = (DIVIDER_INDEX_1 == this || DIVIDER_INDEX_2 == this)

    // format span to draw the slash.

    class SlashSpan : ReplacementSpan() {
        override fun getSize(
                paint: Paint,
                text: CharSequence,
                start: Int,
                end: Int,
                fm: Paint.FontMetricsInt?
        ): Int {
            // The reported width covers the covered character plus the slash, so following text is
            // laid out after the drawn divider.
            val width = paint.measureText(DIVIDER, 0, 1) + paint.measureText(text, start, end)
            return width.toInt()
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
            val value = String.format(Locale.getDefault(), "%s%s", text.subSequence(start, end), DIVIDER)
            canvas.drawText(value, x, y.toFloat(), paint)
        }

        companion object {
            private const val DIVIDER = "/"
        }
    }

    // constants.

    companion object {
        // DIVIDER_INDEX
        private const val DIVIDER_INDEX_1 = 2
        private const val DIVIDER_INDEX_2 = 4

        // DATE_MAX_LENGTH
        private const val DATE_MAX_LENGTH = 8
    }
}
