/*
 * Drives a Socket.IO connection and exposes it through LiveData. connect registers the event
 * handlers, sets OPENING and opens the socket. A connect event sets OPEN and subscribes to
 * "monitoring" messages, which become ProcessedPPGData. Disconnect, error and connect-error events
 * set CLOSED. socketError is empty while healthy and holds a localized failure text otherwise.
 * postValue lets socket callbacks update LiveData from their own thread.
 */
package com.obvero.rpm.ui.base

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.rpm.R
import dagger.hilt.android.qualifiers.ApplicationContext
import io.socket.client.Socket
import io.socket.engineio.client.EngineIOException
import org.json.JSONObject
import javax.inject.Inject

class PPGSocketViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val mSocket: Socket
) : ViewModel() {

    private val MONITORING_EVENT_KEY = "monitoring"

    val processedData = MutableLiveData<ProcessedPPGData>()
    val state = MutableLiveData<ReadyState>(ReadyState.CLOSED)
    val socketError = MutableLiveData<String>()

    fun connect() {
        mSocket.on(Socket.EVENT_CONNECT) {
            state.postValue(ReadyState.OPEN)
            socketError.postValue("")
            onSocketReady()
        }
        mSocket.on(Socket.EVENT_DISCONNECT) {
            state.postValue(ReadyState.CLOSED)
            socketError.postValue("")
        }
        mSocket.on("status") {}
        mSocket.on("error") {
            state.postValue(ReadyState.CLOSED)
            // it[0] is the event's first argument, the error payload.
            onSocketError(it[0])
        }
        mSocket.on(Socket.EVENT_CONNECT_ERROR) {
            state.postValue(ReadyState.CLOSED)
            onSocketError(it[0])
        }

        state.postValue(ReadyState.OPENING)
        socketError.postValue("")
        mSocket.connect()
    }

    private fun onSocketError(result: Any?) {
        socketError.postValue(context.getString(R.string.connection_failed))
        if (result is EngineIOException) {
        } else if (result is String) {
        }
    }

    private fun onSocketReady() {
        // The monitoring handler is added only after a connect event, so data is expected only on
        // an open socket.
        mSocket.on(MONITORING_EVENT_KEY) { onProcessedDataReceived(it) }
    }

    private fun onProcessedDataReceived(args: Array<Any?>) {
        // String payloads pass through unchanged, JSONObject payloads are serialized with
        // toString, and any other type is dropped.
        val arg = args.get(0)
        if (arg is String)
            processedData.postValue(
                ProcessedPPGData(args.get(0) as String)
            )
        else if (arg is JSONObject) {
            processedData.postValue(
                ProcessedPPGData(args.get(0).toString())
            )
        }
    }

    fun disconnect() {
        // off() with no arguments removes every handler, so connect must run again to register
        // them.
        mSocket.off()
        mSocket.disconnect()
    }

    override fun onCleared() {
        super.onCleared()
        disconnect()
    }
}
