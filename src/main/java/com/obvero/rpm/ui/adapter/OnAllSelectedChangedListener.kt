/*
 * Reports whether all entries are selected and how many are checked.
 */
package com.obvero.rpm.ui.adapter

fun interface OnAllSelectedChangedListener {
    fun onAllSelected(
        isAllSelected: Boolean,
        checkedCount: Int,
    )
}
