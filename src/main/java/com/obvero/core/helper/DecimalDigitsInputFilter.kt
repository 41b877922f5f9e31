/*
 * Tests every keystroke or paste against the whole text it would produce. A comma also counts as
 * the decimal point, and empty text is allowed.
 */
package com.obvero.core.helper

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets through only edits that leave a number with at most digitsBeforeZero integer digits and
 * digitsAfterZero decimals, e.g. (4, 1) accepts "1234.5" and rejects "12345" or "1.23".
 */
class DecimalDigitsInputFilter(digitsBeforeZero: Int, digitsAfterZero: Int) : InputFilter {
    private val pattern = Regex("[0-9]{0,$digitsBeforeZero}([.,][0-9]{0,$digitsAfterZero})?")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Splices the edit into the current text: dest "12.3" with "4" typed at the end gives
        // "12.34", which (4, 1) rejects.
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        // Returning null keeps the edit as typed; returning an empty string discards it.
        return if (pattern.matches(result)) null else ""
    }
}
