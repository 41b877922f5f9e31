/*
 * Adds a socket.io channel to the SpO2 measurement view model so processed PPG results from the
 * server reach the screen. connect hooks connection, error and status events before opening the
 * socket, and a successful connect then listens for monitoring messages, turning each into
 * ProcessedPPGData on processedData. Observers follow the link through state and socketError.
 * Tearing down, either by disconnect or when the view model is cleared, removes the listeners and
 * closes the socket.
 */
package com.obvero.rpm.ui.measure_multi.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvero.core.data.local.file.FileDataSource
import com.obvero.core.helper.bluetooth.BluService
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.ui.base.ProcessedPPGData
import com.obvero.rpm.ui.base.ReadyState
import com.obvero.rpm.ui.calib_input_bp.CalibSPO2Repository
import com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel
import com.obvero.rpm.ui.peripheral_setting.PeripheralService
import dagger.hilt.android.qualifiers.ApplicationContext
import io.socket.client.Socket
import io.socket.engineio.client.EngineIOException
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

/**
 * clase que extiende la funcionalidad del view model para SPO2
 * se encarga de servir como implementación para el uso de socket
 */
class ExtendMeasureSPO2ViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    calibSPO2Repository: CalibSPO2Repository,
    userAuth: UserAuth,
    bluetoothService: BluService,
    healthLogService: HealthLogService,
    fileDataSource: FileDataSource,
    private val mSocket: Socket,
    peripheralService: PeripheralService
) : MeasureSPO2ViewModel(
    context,
    repository,
    calibSPO2Repository,
    userAuth,
    bluetoothService,
    healthLogService,
    fileDataSource,
    peripheralService,
){

    val processedData = MutableLiveData<ProcessedPPGData>()
    /**
     * Begins as CLOSED and reaches OPEN only through the connect callback; errors and disconnects
     * return it to CLOSED.
     */
    val state = MutableLiveData<ReadyState>(ReadyState.CLOSED)
    /**
     * Reset to an empty string on each connect attempt, connect and disconnect, and set to the
     * connection_failed resource text on error.
     */
    val socketError = MutableLiveData<String?>()

    companion object {
        const val MONITORING_EVENT_KEY = "monitoring"
    }

    fun connect() {
        mSocket.on(Socket.EVENT_CONNECT) {
            state.postValue(ReadyState.OPEN)
            socketError.postValue("")
            // Subscribing here means monitoring messages are handled only after the link is up.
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
        // Both the generic error event and connect_error mark the link closed, then go through
        // onSocketError.
        mSocket.on(Socket.EVENT_CONNECT_ERROR) {
            state.postValue(ReadyState.CLOSED)
            onSocketError(it[0])
        }
        Timber.i("SOCKET.IO: connect to socket.io")
        state.postValue(ReadyState.OPENING)
        socketError.postValue("")
        // Every handler is registered before this call, so no early event is lost.
        mSocket.connect()
    }

    private fun onSocketError(packet: Any?) {
        socketError.postValue(mContext.get()?.getString(R.string.connection_failed))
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
        // A JSONObject payload is converted with toString() and a String is used unchanged, so
        // ProcessedPPGData receives text in both cases; a number or array payload produces no
        // update.
        if (it[0] is String) {
            val data = ProcessedPPGData(it[0] as String)
            processedData.postValue(data)
        } else if (it[0] is JSONObject) {
            val data = ProcessedPPGData((it[0] as JSONObject).toString())
            processedData.postValue(data)
        }
    }

    fun disconnect() {
        // Clears every listener, so a later connect registers them again from scratch.
        mSocket.off()
        mSocket.disconnect()
    }

    override fun onCleared() {
        super.onCleared()
        disconnect()
    }
}
