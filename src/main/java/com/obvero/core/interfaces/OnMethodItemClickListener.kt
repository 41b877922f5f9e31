package com.obvero.core.interfaces

/**
 * Interface that must be implemented for managing click events in recycler items where the clicked view is also needed
 *
 * @param T Data type
 * @param V Type of the clicked view
 */
interface OnMethodItemClickListener<T, V> {
    /**
     * Called when the view is clicked.
     */
    fun onItemClick(data: T, view: V)
}
