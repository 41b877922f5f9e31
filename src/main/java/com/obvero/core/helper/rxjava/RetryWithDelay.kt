/*
 * Retry policy for retryWhen. Each upstream error waits retryDelayMillis and then resubscribes
 * until the error count passes maxRetries.
 */
package com.obvero.core.helper.rxjava

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

class RetryWithDelay(private val maxRetries: Int, private val retryDelayMillis: Long) :
    Function<Flowable<Throwable>, Publisher<Any>> {
    /**
     * Never reset. With maxRetries 3, errors one to three each wait, and the fourth error is
     * passed on.
     */
    private var retryCount: Int = 0

    override fun apply(throwableFlowable: Flowable<Throwable>): Publisher<Any> {
        return throwableFlowable.flatMap { throwable ->
            ++retryCount
            if (retryCount <= maxRetries) {
                Flowable.timer(retryDelayMillis, TimeUnit.MILLISECONDS)
            } else Flowable.error(throwable)
        }
    }
}
