/*
 * Provides the Rx callbacks that BleModule assembles its operations from: adapter-state mappers,
 * consumers that finish a caller's emitter, flatMap steps run on a new RxBleConnection, and a
 * bond-state receiver. They share the module's state. Errors pass through errorConverter, and
 * finished work is removed from pendingTransactions by transactionId. Connection callbacks fill
 * the discoveredDevices, connectedDevices and activeConnections maps, keyed by MAC address, and
 * push states to connectionStatePublishers. A connect publishes CONNECTING on subscription, then
 * either CONNECTED or, on failure, DISCONNECTED.
 */
package com.obvero.core.ble

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.obvero.core.exceptions.BondingFailedException
import com.polidea.rxandroidble3.RxBleAdapterStateObservable.BleAdapterState as AdapterState
import com.polidea.rxandroidble3.RxBleConnection
import com.polidea.rxandroidble3.RxBleDevice
import com.polidea.rxandroidble3.scan.ScanResult
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit
import timber.log.Timber

// The Rx consumers, mappers and predicates BleModule builds its operations from.

object AdapterStateMapper : Function<AdapterState, BluetoothState> {
    /**
     * The when covers all four adapter states, and both transitional states collapse to RESETTING,
     * so this mapper never yields UNKNOWN or UNSUPPORTED.
     */
    override fun apply(state: AdapterState): BluetoothState = when (state) {
        AdapterState.STATE_ON -> BluetoothState.POWERED_ON
        AdapterState.STATE_OFF -> BluetoothState.POWERED_OFF
        AdapterState.STATE_TURNING_ON, AdapterState.STATE_TURNING_OFF -> BluetoothState.RESETTING
    }
}

class DesiredStatePredicate(private val desiredState: AdapterState) : Predicate<AdapterState> {
    /**
     * This is plain equality, so a filter built on it passes only emissions of the one state given
     * at construction.
     */
    override fun test(state: AdapterState) = state == desiredState
}

/**
 * Fails a pending transaction with the error converted to BleError and drops it.
 */
open class SingleTransactionError<T : Any>(
    private val emitter: SingleEmitter<T>,
    private val module: BleModule,
    private val transactionId: String
) : Consumer<Throwable> {
    /**
     * tryOnError is used so that an error arriving after the caller has disposed is dropped
     * instead of reaching RxJava's global error handler. The transaction is removed either way,
     * after the emitter is signalled.
     */
    override fun accept(error: Throwable) {
        emitter.tryOnError(module.errorConverter.toError(error))
        module.pendingTransactions.removeSubscription(transactionId)
    }
}

class CompletableTransactionError(
    private val emitter: CompletableEmitter,
    private val module: BleModule,
    private val transactionId: String
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        emitter.tryOnError(module.errorConverter.toError(error))
        module.pendingTransactions.removeSubscription(transactionId)
    }
}

/**
 * Hands a pending read its value and drops the transaction.
 */
class ReadSuccess(
    private val emitter: SingleEmitter<ByteArray>,
    private val module: BleModule,
    private val transactionId: String
) : Consumer<ByteArray> {
    override fun accept(value: ByteArray) {
        // onSuccess is called before the transaction is dropped, and the array is passed on as the
        // read delivered it.
        emitter.onSuccess(value)
        module.pendingTransactions.removeSubscription(transactionId)
    }
}

/**
 * These names all resolve to three classes, so every read, write, MTU, RSSI, priority and
 * descriptor operation fails the same way: convert the error, call tryOnError, drop the
 * transaction.
 */
typealias AdapterStateErrorConsumer = CompletableTransactionError
typealias DescriptorWriteError = CompletableTransactionError
typealias CharacteristicReadError = SingleTransactionError<ByteArray>
typealias DescriptorReadError = SingleTransactionError<ByteArray>
typealias WriteErrorConsumer = SingleTransactionError<ByteArray>
typealias MtuErrorConsumer = SingleTransactionError<Device>
typealias RssiErrorConsumer = SingleTransactionError<Device>
typealias ConnectionPriorityError = SingleTransactionError<Device>
typealias CharacteristicReadSuccess = ReadSuccess
typealias DescriptorReadSuccess = ReadSuccess

class WriteSuccessAction(private val module: BleModule, private val transactionId: String) : Consumer<ByteArray> {
    /**
     * Only drops the pending transaction and emits nothing. WriteResultConsumer below does the
     * opposite: it emits the value without touching pendingTransactions.
     */
    override fun accept(value: ByteArray) {
        module.pendingTransactions.removeSubscription(transactionId)
    }
}

class WriteResultConsumer(private val emitter: SingleEmitter<ByteArray>) : Consumer<ByteArray> {
    override fun accept(value: ByteArray) {
        emitter.onSuccess(value)
    }
}

class RssiSuccessConsumer(private val device: Device, private val emitter: SingleEmitter<Device>) : Consumer<Int> {
    /**
     * The RSSI is stored on the same Device instance that is then emitted, so anyone holding that
     * object sees the new value too.
     */
    override fun accept(rssi: Int) {
        device.rssi = rssi
        emitter.onSuccess(device)
    }
}

class MtuSuccessConsumer(
    private val device: Device,
    private val requestedMtu: Int,
    private val emitter: SingleEmitter<Device>
) : Consumer<Int> {
    override fun accept(mtu: Int) {
        // The granted MTU can differ from the requested one, and the device keeps the granted
        // value: requesting 517 and getting 247 stores 247.
        Timber.d("MTU of ${device.id}: requested $requestedMtu, got $mtu")
        device.mtu = mtu
        emitter.onSuccess(device)
    }
}

class ScanResultConsumer(private val module: BleModule, private val emitter: ObservableEmitter<ScanResult>) : Consumer<ScanResult> {
    override fun accept(result: ScanResult) {
        val device = result.bleDevice
        // Each result overwrites the entry for its MAC address with a fresh mapping made without a
        // connection, so repeated advertisements of one device leave a single, latest entry.
        module.discoveredDevices[device.macAddress] = module.rxBleDeviceToDeviceMapper.map(device, null)
        emitter.onNext(result)
    }
}

class ScanErrorConsumer(private val emitter: ObservableEmitter<ScanResult>, private val module: BleModule) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Unlike the transaction errors, this removes nothing from pendingTransactions; the error
        // is only converted and forwarded.
        emitter.tryOnError(module.errorConverter.toError(error))
    }
}

/**
 * Runs on subscription to the connection: the device is connecting.
 */
class ConnectAction(private val module: BleModule, private val device: RxBleDevice) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        module.connectionStatePublishers[device.macAddress]?.accept(ConnectionState.CONNECTING)
    }
}

/**
 * Records the connected device and its connection under its MAC address and hands it on.
 */
class ConnectSuccessConsumer(
    private val module: BleModule,
    private val device: RxBleDevice,
    private val emitter: ObservableEmitter<Device>
) : Consumer<RxBleConnection> {
    override fun accept(connection: RxBleConnection) {
        // The device and connection are stored before CONNECTED is published and the device is
        // emitted, so anything reacting to either already finds them in connectedDevices and
        // activeConnections.
        val localDevice = module.rxBleDeviceToDeviceMapper.map(device, connection)
        module.connectedDevices[device.macAddress] = localDevice
        module.activeConnections[device.macAddress] = connection
        module.connectionStatePublishers[device.macAddress]?.accept(ConnectionState.CONNECTED)
        emitter.onNext(localDevice)
    }
}

/**
 * A failed or lost connection: the device is forgotten as connected and the error handed on.
 */
class ConnectErrorConsumer(
    private val emitter: ObservableEmitter<Device>,
    private val module: BleModule,
    private val device: RxBleDevice
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Cleanup runs first, then DISCONNECTED is published, then the converted error ends the
        // emitter; with tryOnError, an error after disposal is not rethrown globally.
        module.onDeviceDisconnected(device)
        module.connectionStatePublishers[device.macAddress]?.accept(ConnectionState.DISCONNECTED)
        emitter.tryOnError(module.errorConverter.toError(error))
    }
}

/**
 * Refreshes the device's GATT cache (BluetoothGatt's hidden refresh) right after connecting, so
 * services are discovered anew; a refused refresh is only logged.
 */
object ConnectedStateFlatMapper : Function<RxBleConnection, Observable<RxBleConnection>> {
    override fun apply(connection: RxBleConnection): Observable<RxBleConnection> =
        connection.queue { gatt, _, _ ->
            Observable.fromCallable {
                // The refresh runs inside connection.queue, so it is ordered with the other GATT
                // operations. If the refresh method is absent or throws, fromCallable turns that
                // into an error of the returned Observable.
                val refreshed = gatt.javaClass.getMethod("refresh").invoke(gatt) as Boolean
                if (!refreshed) Timber.w("GATT refresh of ${gatt.device.address} was refused")
                connection
            }
        }
}

class ConnectionPriorityFlatMapper(private val connectionPriority: Int) :
    Function<RxBleConnection, Observable<RxBleConnection>> {
    override fun apply(connection: RxBleConnection): Observable<RxBleConnection> =
        connection.requestConnectionPriority(connectionPriority, 1L, TimeUnit.MILLISECONDS)
            .andThen(Observable.just(connection))
}

class RequestMtuFlatMapper(private val mtu: Int) : Function<RxBleConnection, Observable<RxBleConnection>> {
    override fun apply(connection: RxBleConnection): Observable<RxBleConnection> =
        connection.requestMtu(mtu).map { connection }.toObservable()
}

/**
 * Completes the emitter once the device's bond reaches targetState (default: removed); a bonding
 * attempt that falls back to no bond fails it.
 */
class BondStateReceiver(
    private val deviceIdentifier: String,
    private val emitter: CompletableEmitter,
    private val targetState: Int = BluetoothDevice.BOND_NONE
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
        // Addresses are compared ignoring case, so lower- and upper-case forms of one MAC address
        // match; bond changes of any other device are skipped.
        if (!device.address.equals(deviceIdentifier, ignoreCase = true)) return
        // A missing extra defaults to BluetoothDevice.ERROR, which is not BOND_NONE, so such an
        // intent can never take the failure branch.
        val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
        val previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR)
        Timber.d("Bond state of $deviceIdentifier: $previous -> $state")
        // The target check comes first. With the default target BOND_NONE, a change from BONDING
        // to NONE completes rather than fails, so the failure branch fires only for other targets,
        // such as BOND_BONDED followed by a change from BONDING to NONE.
        if (state == targetState) {
            emitter.onComplete()
        } else if (state == BluetoothDevice.BOND_NONE && previous == BluetoothDevice.BOND_BONDING) {
            emitter.tryOnError(BondingFailedException("Bonding with $deviceIdentifier failed"))
        }
    }
}
