package com.obvero.core.interfaces

import android.widget.AdapterView

/**
 * Interface that must be implemented for managing nonNullable events in spinners
 *
 */
interface StrictItemSelected : AdapterView.OnItemSelectedListener {
    /**
     * Callback method to be invoked when the selection disappears from this
     * view. The selection can disappear for instance when touch is activated
     * or when the adapter becomes empty.
     *
     * @param parent The AdapterView that now contains no selected item.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
