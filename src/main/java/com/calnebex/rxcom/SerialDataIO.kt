/*
 * Describes a serial link that is started, set up and stopped asynchronously, and writes requests
 * that yield an Int.
 */
package com.calnebex.rxcom

import com.calnebex.rxcom.model.SerialRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface SerialDataIO {
    fun start()
    fun stop(): Completable
    fun setupConnection(): Single<Boolean>
    fun writeRequest(payload: SerialRequest): Single<Int>
}
