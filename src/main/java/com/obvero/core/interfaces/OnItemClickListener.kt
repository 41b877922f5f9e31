package com.obvero.core.interfaces

/**
 * Interface that must be implemented for managing click events in recycler items where we do not need results
 *
 * @param T Data type
 */
fun interface OnItemClickListener<T> {
    /**
     * Called when the view is clicked.
     */
    fun onItemClick(data: T)
}
