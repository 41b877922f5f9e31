/*
 * Defines a single-method callback that receives the clicked item's data.
 */
package com.obvero.rpm.interfaces

fun interface OnMethodItemClickListener<T> {
    fun onItemClick(data: T)
}
