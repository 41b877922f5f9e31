/*
 * Only afterTextChanged stays abstract, so implementers write that one method and still register
 * through addTextChangedListener.
 */
package com.obvero.core.interfaces

import android.text.TextWatcher

/**
 * A TextWatcher whose implementers only give afterTextChanged.
 */
interface AfterTextChangedWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
