/*
 * Keeps an Android text field limited to a four-digit 24-hour time and draws a colon after the
 * hour digits without putting it into the text. onTextChanged records whether the text is a full
 * time or can still become one. afterTextChanged then handles invalid text according to the
 * allowance level and, if formatting is allowed, re-applies the colon span through format. Edits
 * made inside the watcher call it again, so internalStopFlag is raised while format and the
 * SUGGEST_FIX repair run, and the nested afterTextChanged returns at once.
 */
package com.obvero.core.helper

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ReplacementSpan
import java.util.Locale
import java.util.regex.Pattern

class TimeTextWatcher : TextWatcher {
    companion object {
        private const val TIME_MAX_LENGTH = 4
        private const val DIVIDER_INDEX_1 = 2
    }

    /**
     * Hours 00–23 followed by minutes 00–59, four digits with no colon; the colon exists only as a
     * drawn span.
     */
    private val timePattern: Pattern = Pattern.compile("((2[0-3]|[0-1][0-9])([0-5][0-9]))")
    private var isValid = false
    /**
     * Fixed at DISALLOW_CURRENT, so validate takes the truncate branch; the ALLOW_ALL and
     * SUGGEST_FIX branches run only if this value is changed.
     */
    private val errorAllowanceLevel: AllowanceLevel = AllowanceLevel.DISALLOW_CURRENT
    private var internalStopFlag = false

    enum class AllowanceLevel {
        ALLOW_ALL,
        DISALLOW_CURRENT, // 如果输入非数字进行drop处理
        SUGGEST_FIX // 如果是非数字,依据上下文进行修复 输入x x -> 06
    }


    /**
     * 在UI主线程回调
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        isValid = validateContent(s)
    }


    private fun validateContent(s: CharSequence): Boolean {
        val matcher = timePattern.matcher(s)
        // hitEnd keeps partial input valid while more characters could still complete a match: "2"
        // passes because the matcher ran out of input, but "25" fails at the '5' and "9" fails at
        // its first character.
        isValid = matcher.matches() || matcher.hitEnd()
        return isValid
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Handles invalid input, then re-applies the ":" mask to the text.
     */
    override fun afterTextChanged(s: Editable) {
        if (internalStopFlag) {
            return
        }

        // validate may shorten the text, so num is read afterwards and format sees the length
        // after the cut.
        if (!validate(s.length, s)) return

        val num = s.length
        format(s, num)
    }

    /**
     * Handles invalid input according to [errorAllowanceLevel].
     * Returns false when the text should not be formatted.
     */
    private fun validate(textLength: Int, editable: Editable): Boolean {
        var status = true
        if (!isValid) {
            when (errorAllowanceLevel) {
                AllowanceLevel.ALLOW_ALL -> {
                    status = onInvalidContent(editable)
                }

                AllowanceLevel.DISALLOW_CURRENT -> {
                    // Only the last, just-typed character is removed; the replace calls this
                    // watcher again, which checks and formats the shorter text before this call
                    // goes on.
                    if (textLength != 0) {
                        truncate(editable)
                    }
                }

                AllowanceLevel.SUGGEST_FIX -> {
                    if (textLength != 0) {
                        // The flag stops the "0" inserted by onInvalidContent from running
                        // afterTextChanged again.
                        internalStopFlag = true
                        status = onInvalidContent(editable)
                        internalStopFlag = false
                    } else {
                        status = false
                    }
                }
            }
        }
        return status
    }

    private fun truncate(editable: Editable) {
        // trim tail, delete last one char
        editable.replace(editable.length - 1, editable.length, "")
    }


    /**
     * Pads a lone digit that cannot start a valid pair: "7" becomes "07", and "127" becomes "1207"
     * by inserting at index 2. Any other invalid text loses its last character, and false is
     * returned so format is skipped.
     */
    private fun onInvalidContent(editable: Editable): Boolean {
        var fix = false
        if (editable.length == 1 &&
            listOf(6, 7, 8, 9).contains(pInteger(editable.toString()))
        ) {
            fix = true
            editable.insert(0, "0")
        } else if (editable.length == 3 &&
            listOf(6, 7, 8, 9).contains(pInteger(editable.toString()))
        ) {
            fix = true
            editable.insert(DIVIDER_INDEX_1, "0")
        }

        if (!fix) {
            truncate(editable)
            return false
        }

        return true
    }

    /**
     * Returns the last character as a digit, or -1 for empty text or a non-digit, so those never
     * match the 6–9 checks.
     */
    private fun pInteger(s: String): Int {
        var int = -1
        try {
            int = s.substring(s.length - 1).toInt()
        } catch (e: Exception) {
        }
        return int
    }

    fun format(editable: Editable, textLength: Int) {
        internalStopFlag = true
        removeAppliedMask(editable)

        // Only text of five or more characters is cut, by one character; textLength still holds
        // the length before the cut.
        if (TIME_MAX_LENGTH <= textLength - 1) {
            // 最大长度截取
            truncate(editable)
        }

        if (1 <= textLength) {
            for (i in 1..textLength) {
                // Only index 2 qualifies, so the span covers the second character: "1230" is drawn
                // as "12:30" while the Editable still holds "1230", and one-character text gets no
                // span.
                if (shouldAppendMask(i)) {
                    applyMask(editable, i)
                }

                if (i == textLength) {
                    break
                }
            }
        }

        // callback completed
        onRoundCompleted()
        internalStopFlag = false
    }

    private fun onRoundCompleted() {
    }


    fun removeAppliedMask(editable: Editable) {
        // Old spans are cleared first so repeated rounds never stack colons.
        val list = editable.getSpans(0, editable.length, SlashSpan::class.java)
        for (span in list) {
            editable.removeSpan(span)
        }
    }

    fun applyMask(editable: Editable, index: Int) {
        editable.setSpan(SlashSpan(), index - 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun shouldAppendMask(index: Int): Boolean {
        return index == DIVIDER_INDEX_1
    }

    /**
     * ":"replacing span
     */
    class SlashSpan : ReplacementSpan() {
        companion object {
            private const val DIVIDER = ":"
        }

        override fun getSize(
            paint: Paint, text: CharSequence, start: Int, end: Int,
            fontMetricsInt: Paint.FontMetricsInt?,
        ): Int {
            // The width is the covered text plus one colon, so layout leaves room for the glyph
            // that draw appends.
            return (paint.measureText(DIVIDER, 0, 1) + paint
                .measureText(text, start, end)).toInt()
        }

        override fun draw(
            canvas: Canvas, text: CharSequence, start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
        ) {
            val str = String.format(Locale.getDefault(), "%s%s", text.subSequence(start, end),
                DIVIDER)
            canvas.drawText(str, x, y.toFloat(), paint)
        }
    }


}
