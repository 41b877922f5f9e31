/*
 * Item-selection listener whose implementers only need to handle onItemSelected.
 */
package com.obvero.rpm.interfaces

import android.widget.AdapterView

interface StrictItemSelected : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
