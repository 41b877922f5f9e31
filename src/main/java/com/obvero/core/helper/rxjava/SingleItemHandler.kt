/*
 * Maps one input item to a Single of its result.
 */
package com.obvero.core.helper.rxjava

import io.reactivex.rxjava3.core.Single

interface SingleItemHandler<In, Out : Any> {
    fun processItem(item: In): Single<Out>
}
