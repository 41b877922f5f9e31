/*
 * Sends serial requests over a PPP-framed link as RxJava Singles on the io scheduler. writeRequest
 * frames the request, checks the connection status, dials the stored phone number first when the
 * status is OK, then parses the reply into a server code, retrying failed attempts. All calls
 * share the mutable connection field, which reconnect replaces. start, stop and setupConnection do
 * no work.
 */
package com.calnebex.rxcom

import android.hardware.usb.UsbDevice
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.calnebex.rxcom.exception.DeviceException
import com.calnebex.rxcom.exception.NackException
import com.calnebex.rxcom.exception.UnAuthorizedException
import com.calnebex.rxcom.model.ReceivePppFrame
import com.calnebex.rxcom.model.SendPppFrame
import com.calnebex.rxcom.model.SerialRequest
import com.calnebex.rxcom.model.SerialResponse
import com.calnebex.rxcom.model.Status
import com.calnebex.rxcom.model.toHex
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import timber.log.Timber

class SingleDataIO(val manager: SerialManager, val phoneNumber:String): SerialDataIO {
    /**
     * Opened during construction, so the constructor throws if no device is connectible or connect
     * returns null.
     */
    var connection: DataConnection =
            PppDataConnection(manager.connect(device)!!)

    /**
     * Has no backing field: each access asks the manager again and throws if it returns null.
     */
    val device: UsbDevice
        get() = manager.getConnectibleDevice()!!

    /**
     * Hard-resets and reopens the device, ignoring failures in both steps; if connect fails, the
     * old connection stays in place.
     */
    fun reconnect() {
        Timber.i("serial data: reconnect....")
        // Try close connection
        try {
            manager.disconnect(device, hardReset = true)
        } catch (e: Exception) {
        }
        Thread.sleep(100)
        try {
            // Connect
            connection = PppDataConnection(manager.connect(device)!!).also {
                it.config()
            }
        } catch (e: Exception) {
        }
        Thread.sleep(100)
    }

    override fun start(){
        // do nothing
    }

    override fun stop(): Completable {
        return Completable.complete()
    }

    override fun setupConnection(): Single<Boolean> {
       return Single.just(true)
    }

    override fun writeRequest(payload: SerialRequest): Single<Int> {
        return Single.fromCallable {
            // wrap frame
            val buffer: ByteArray = SendPppFrame(payload).toFrame()
            // Get status
            val status = connection.status()
            Timber.i("write request status=$status data=${buffer.toHex()}")

            // do dial if status is ok
            val inFrame: ReceivePppFrame = when(status) {
                Status.OK -> {
                    connection.dial(phoneNumber)
                    // send packet
                    connection.send(buffer, payload.packetId)
                }
                Status.ACTIVE -> {
                    connection.send(buffer, payload.packetId)
                }
                Status.ERROR -> {
                    reconnect()
                    throw DeviceException()
                }
                else -> {
                    connection.reset()
                    throw IOException()
                }
            }

            // Parse response payload
            val res = SerialResponse.fromBuffer(inFrame.payload)
            Timber.i("ppp write response $res")
            // throw error if NACK or Unauthorized errors
            when {
                // response is ACK?
                res.isAck -> res.serverCode
                // A NACK throws to trigger a resend; any reply that is neither NACK nor
                // unauthorized yields its server code.
                res.isNack -> throw NackException()
                res.isUnAuthorized -> throw UnAuthorizedException()
                else -> res.serverCode
            }
        }.subscribeOn(Schedulers.io())
            .retry { count, err ->
                // max retry count = 3
                val retry = count < 3 && err !is UnAuthorizedException
                // RxJava passes count = 1 on the first failure, so count < 3 allows two
                // resubscriptions, three attempts in all; UnAuthorizedException is passed on at
                // once.
                when (err) {
                    is UnAuthorizedException -> Timber.w("got unauthorized exception --> logout")
                    is NackException -> Timber.w("got NACK --> retrying?=$retry")
                    else -> Timber.w(err, "write request failed! retrying?=$retry")
                }
                retry
            }
    }
}
