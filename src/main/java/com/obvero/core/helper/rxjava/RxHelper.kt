/*
 * Provides a no-op callback and a wrapper that turns a Single's error into a Result.failure value.
 */
package com.obvero.core.helper.rxjava

import io.reactivex.rxjava3.core.Single
import kotlin.Result

object RxHelper {
    fun ignoreHandler(any: ByteArray?, throwable: Throwable?) {
    }

    fun <T : Any> wrapSingle(source: Single<T>): Single<Result<T>> =
        source
            .map { t -> Result.success(t) }
            .onErrorReturn { throwable -> Result.failure(throwable) }
}
