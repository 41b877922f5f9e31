/*
 * Receives each output item, then a completion or an error.
 */
package com.obvero.core.helper.rxjava

interface SingleItemCallback<T> {
    fun onItem(item: T)
    fun onComplete()
    fun onError(throwable: Throwable)
}
