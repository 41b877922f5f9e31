/*
 * Contract for an MQTT link exposed through RxJava 3: lifecycle steps as Completables, sending as
 * a Single<Boolean>, and connection status as an Observable stream.
 */
package com.obvero.core.interfaces

import com.obvero.core.data.model.ConnectionStatus

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface MqttConnection {

    fun setup(): Completable

    fun connect(): Completable

    fun disconnect(): Completable

    fun enqueueMessageForSending(message: String): Single<Boolean>

    fun isConnected(): Boolean

    fun listenConnection(): Observable<ConnectionStatus>
}
