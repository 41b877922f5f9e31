/*
 * Wraps the Holter measurement view model with a socket.io client that streams processed PPG
 * results back to the UI. connect registers connection listeners and opens the socket, and the
 * connect event then subscribes to the monitoring event, whose payloads become ProcessedPPGData on
 * processedData. state and socketError mirror the connection for observers. disconnect, also run
 * from onCleared, drops every listener and closes the socket, so connect must run again to resume.
 */
package com.obvero.rpm.ui.measure_multi.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvero.core.helper.bluetooth.BluService
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.ui.base.ProcessedPPGData
import com.obvero.rpm.ui.base.ReadyState
import com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel
import com.obvero.rpm.ui.peripheral_setting.PeripheralService
import dagger.hilt.android.qualifiers.ApplicationContext
import io.socket.client.Socket
import io.socket.engineio.client.EngineIOException
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

/**
 * clase que extiende la funcionalidad del view model para Holter
 * se encarga de servir como implementación para el uso de socket
 */
class ExtendMeasureHolterViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    healthLogService: HealthLogService,
    bleRepository: BluService,
    private val mSocket: Socket,
    peripheralService: PeripheralService
) : MeasureHolterViewModel(context, repository, userAuth, healthLogService, bleRepository, peripheralService){

    val processedData = MutableLiveData<ProcessedPPGData>()
    /**
     * Starts CLOSED; connect moves it to OPENING, then the socket callbacks set OPEN or CLOSED.
     */
    val state = MutableLiveData<ReadyState>(ReadyState.CLOSED)
    /**
     * An empty string means no error; a failure posts the connection_failed text, or null when
     * mContext.get() yields nothing.
     */
    val socketError = MutableLiveData<String?>()

    companion object {
        const val MONITORING_EVENT_KEY = "monitoring"
    }

    fun connect() {
        // Listeners are attached before mSocket.connect() so the first connect or failure event is
        // not missed; postValue lets them update LiveData from the socket's own thread.
        mSocket.on(Socket.EVENT_CONNECT) {
            state.postValue(ReadyState.OPEN)
            socketError.postValue("")
            onSocketReady()
        }
        mSocket.on(Socket.EVENT_DISCONNECT) {
            state.postValue(ReadyState.CLOSED)
            socketError.postValue("")
        }
        mSocket.on("status") { args ->
            Timber.i("SOCKET.IO: on status changed ${args[0]}")
        }
        mSocket.on("error") {
            state.postValue(ReadyState.CLOSED)
            onSocketError(it[0])
        }
        mSocket.on(Socket.EVENT_CONNECT_ERROR) {
            state.postValue(ReadyState.CLOSED)
            onSocketError(it[0])
        }
        Timber.i("SOCKET.IO: connect to socket.io")
        state.postValue(ReadyState.OPENING)
        socketError.postValue("")
        mSocket.connect()
    }

    private fun onSocketError(packet: Any?) {
        socketError.postValue(mContext.get()?.getString(R.string.connection_failed))
        // The first argument's type decides the log line: engine exceptions log their code,
        // strings are logged as is, and anything else gets a generic line.
        if (packet is EngineIOException) {
            Timber.e("SOCKET.IO: on connect_error code=%s", packet.code)
        } else if (packet is String) {
            Timber.e("SOCKET.IO: on connect_error msg=: %s", packet)
        } else {
            Timber.e("SOCKET.IO: on connect_error unidentified error")
        }
    }

    private fun onSocketReady() {
        mSocket.on(MONITORING_EVENT_KEY) {
            Timber.i("on monitoring: %s", it[0])
            onProcessedDataReceived(it)
        }
    }

    private fun onProcessedDataReceived(it: Array<Any?>) {
        // Strings pass straight through and JSONObject payloads are serialized first; any other
        // payload type is dropped without posting.
        if (it[0] is String) {
            val data = ProcessedPPGData(it[0] as String)
            processedData.postValue(data)
        } else if (it[0] is JSONObject) {
            val data = ProcessedPPGData((it[0] as JSONObject).toString())
            processedData.postValue(data)
        }
    }

    fun disconnect() {
        // off() with no arguments clears the listeners added by connect and onSocketReady before
        // the socket closes.
        mSocket.off()
        mSocket.disconnect()
    }

    override fun onCleared() {
        super.onCleared()
        disconnect()
    }
}
