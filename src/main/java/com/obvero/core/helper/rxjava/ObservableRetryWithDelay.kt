/*
 * Retry policy for retryWhen. Each upstream error either resubscribes after retryDelayMillis or,
 * once the count reaches maxRetries, ends the chain with that error; with maxRetries 1 there are
 * no retries.
 */
package com.obvero.core.helper.rxjava

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

class ObservableRetryWithDelay(private val maxRetries: Int, private val retryDelayMillis: Long) :
    Function<Observable<out Throwable>, Observable<Any>> {
    /**
     * Belongs to the instance and is never reset, so every failure this instance sees counts
     * toward the limit.
     */
    private var retryCount: Int = 0

    override fun apply(attempts: Observable<out Throwable>): Observable<Any> {
        return attempts.flatMap { throwable ->
            ++retryCount

            // Strict less-than: maxRetries 3 allows only 2 retries, 3 attempts in total.
            if (retryCount < maxRetries) {
                Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS)
            } else Observable.error(throwable)
        }
    }
}
