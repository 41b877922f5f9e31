/*
 * Implements BleAdapter over RxAndroidBle and the platform BluetoothAdapter: it reports and
 * changes adapter state, scans, connects, and runs GATT reads, writes, notifications, MTU,
 * priority and RSSI requests, and removes bonds. createClient must run first, because most
 * operations read rxBleClient, and destroyClient tears everything down again. Connect attempts are
 * keyed by MAC address in connectingDevices and connectingServices. Most per-device operations
 * look up a live RxBleConnection in activeConnections and fail with a not-connected BleError when
 * it is absent. Transaction-scoped operations register their Rx subscription in
 * pendingTransactions under a transaction id, so cancelTransaction or destroyClient can end them.
 */
package com.obvero.core.ble

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.ParcelUuid

import androidx.core.app.ActivityCompat

import com.annimon.stream.Stream
import com.obvero.core.ble.utils.DisposableMap
import com.obvero.core.ble.utils.RefreshGattMoment
import com.obvero.core.ble.utils.RxBleDeviceToDeviceMapper
import com.obvero.core.ble.utils.TransactionGen
import com.obvero.core.ble.utils.UUIDConverter
import com.obvero.core.exceptions.BondingFailedException
import com.obvero.core.exceptions.ble.BleError
import com.obvero.core.exceptions.ble.BleErrorCode
import com.obvero.core.exceptions.ble.BleErrorUtils
import com.obvero.core.exceptions.ble.ErrorConverter
import com.jakewharton.rxrelay3.PublishRelay
import com.polidea.rxandroidble3.NotificationSetupMode
import com.polidea.rxandroidble3.RxBleAdapterStateObservable
import com.polidea.rxandroidble3.RxBleAdapterStateObservable.BleAdapterState as AdapterState
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.RxBleConnection
import com.polidea.rxandroidble3.RxBleDevice
import com.polidea.rxandroidble3.scan.ScanFilter
import com.polidea.rxandroidble3.scan.ScanResult
import com.polidea.rxandroidble3.scan.ScanSettings

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.lang.reflect.Method
import java.util.UUID
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Uses the Context to resolve the Bluetooth system service at construction, to check the LE
 * feature and BLUETOOTH_CONNECT permission, to build adapter-state observables and to register
 * broadcast receivers.
 */
class BleModule(
    val context: Context
) : BleAdapter {
    /**
     * Set by createClient through monitorAdapterStateChanges; destroyClient disposes it and sets
     * it back to null.
     */
    private var rxBleAdapterStateDisposable: Disposable? = null
    /**
     * Null until createClient and again after destroyClient; methods that need it either return a
     * BluetoothManagerDestroyed error or dereference it with !!.
     */
    private var rxBleClient: RxBleClient? = null
    /**
     * Holds only subscriptions started through safeStartDeviceScan; scanDeviceSync hands its scan
     * straight to the caller and never stores it here.
     */
    private var scanDisposable: Disposable? = null
    /**
     * A PublishRelay has no replay, so a subscriber sees only adapter states emitted after it
     * subscribes.
     */
    private val adapterStatePublisher = PublishRelay.create<BluetoothState>()
    /**
     * In this class it is only read by getKnownDevices and cleared by destroyClient.
     */
    internal val discoveredDevices = HashMap<String, Device>()
    /**
     * Keyed by device id; connectToDevice returns the cached entry instead of reconnecting, and
     * getDeviceById treats presence here as being connected.
     */
    internal val connectedDevices = HashMap<String, Device>()
    /**
     * Every GATT operation in this class fetches its connection from this map through
     * getConnectionOrEmitError.
     */
    internal val activeConnections = HashMap<String, RxBleConnection>()

    // Mapping from Device id to it's ConnectionState
    internal val connectionStatePublishers: MutableMap<String, PublishRelay<ConnectionState>> = HashMap()

    // Mapping from Transaction id to disposable to write to error propagation pipe
    internal val pendingTransactions = DisposableMap()

    // Mapping from Device id to active connection Disposable
    private val connectingDevices = DisposableMap()

    // Convert RxBleDevice to Device class
    internal val rxBleDeviceToDeviceMapper = RxBleDeviceToDeviceMapper()

    // Convert RxAndroidBleException to BleError class
    internal val errorConverter = ErrorConverter()

    // Emits onConnected event when connection for given device is successful
    internal val connectingServices = HashMap<String, Observable<Device>>()

    /**
     * Resolved once at construction, and the non-null cast throws if getSystemService returns
     * null.
     */
    private val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    /**
     * bluetoothManager.adapter is a platform type assigned to a non-null property, so a null
     * adapter fails when the module is constructed.
     */
    private val bluetoothAdapter: BluetoothAdapter = bluetoothManager.adapter

    /**
     * Returns the relay created by safeConnectToDevice for this id; for an id never passed to a
     * connect call the map has no entry and !! throws NullPointerException.
     */
    override fun observeConnectionState(deviceId: String): Observable<ConnectionState> {
        return connectionStatePublishers[deviceId]!!
    }

    /**
     * The LE feature is checked first, so hardware without BLE reports UNSUPPORTED whatever the
     * adapter state is.
     */
    override fun getCurrentState(): BluetoothState {
        if (!supportsBluetoothLowEnergy()) {
            return BluetoothState.UNSUPPORTED
        }

        return bluetoothManager?.let {
            mapNativeAdapterStateToLocalBluetoothState(bluetoothAdapter.state)
        } ?: BluetoothState.POWERED_OFF
    }

    /**
     * Both transitional states collapse to RESETTING, so STATE_TURNING_ON and STATE_TURNING_OFF
     * cannot be told apart by callers; any integer not listed maps to UNKNOWN.
     */
    private fun mapNativeAdapterStateToLocalBluetoothState(adapterState: Int): BluetoothState {
        return when (adapterState) {
            BluetoothAdapter.STATE_ON -> BluetoothState.POWERED_ON
            BluetoothAdapter.STATE_OFF -> BluetoothState.POWERED_OFF
            BluetoothAdapter.STATE_TURNING_OFF -> BluetoothState.RESETTING
            BluetoothAdapter.STATE_TURNING_ON -> BluetoothState.RESETTING
            else -> BluetoothState.UNKNOWN
        }
    }

    /**
     * restoreStateIdentifier is not used. Each call creates a fresh RxBleClient and starts a new
     * adapter-state subscription.
     */
    override fun createClient(restoreStateIdentifier: String?) {
        rxBleClient = RxBleClient.create(context)
        monitorAdapterStateChanges(context)
    }

    /**
     * Returns early on hardware without BLE, so adapterStatePublisher then never emits.
     */
    private fun monitorAdapterStateChanges(context: Context) {
        if (!supportsBluetoothLowEnergy()) {
            return
        }

        // Adapter broadcasts are observed on the io scheduler and mapped by AdapterStateMapper to
        // BluetoothState before they reach the relay.
        rxBleAdapterStateDisposable = RxBleAdapterStateObservable(context)
            .subscribeOn(Schedulers.io())
            .map(AdapterStateMapper)
            .subscribe(adapterStatePublisher)
    }

    private fun supportsBluetoothLowEnergy(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    /**
     * Stops work in this order: the adapter-state watch, the stored scan, the pending transactions
     * and connect attempts, and then the device maps and the client. After this, methods that
     * check rxBleClient report BluetoothManagerDestroyed. connectionStatePublishers and
     * connectingServices keep their entries.
     */
    override fun destroyClient() {
        if (rxBleAdapterStateDisposable != null) {
            rxBleAdapterStateDisposable!!.dispose()
            rxBleAdapterStateDisposable = null
        }
        if (scanDisposable != null && !scanDisposable!!.isDisposed) {
            scanDisposable!!.dispose()
            scanDisposable = null
        }
        pendingTransactions.removeAllSubscriptions()

        connectingDevices.removeAllSubscriptions()
        connectedDevices.clear()
        activeConnections.clear()

        discoveredDevices.clear()
        rxBleClient = null
    }

    override fun enable(transactionId: String): Completable {
        return changeAdapterState(AdapterState.STATE_ON, transactionId)
    }

    /**
     * Dereferences rxBleClient with !!, so calling this before createClient throws
     * NullPointerException.
     */
    override fun getBluetoothDevice(deviceIdentifier: String): RxBleDevice {
        return rxBleClient!!.getBleDevice(deviceIdentifier)
    }

    /**
     * Throws a not-connected BleError for an id without a live connection instead of returning an
     * error stream.
     */
    override fun getBleConnection(deviceIdentifier: String): RxBleConnection {
        return getConnectionOrEmitError(deviceIdentifier)
    }

    /**
     * The returned Completable finishes when the adapter reaches the desired state. It completes
     * at once if the adapter is already there; otherwise it calls enable or disable and waits for
     * adapter-state broadcasts. The wait is registered in pendingTransactions under transactionId,
     * so cancelTransaction can dispose it.
     */
    private fun changeAdapterState(desiredAdapterState: AdapterState, transactionId: String): Completable {
        if (bluetoothManager == null) {
            return Completable.error(
                BleError(
                    BleErrorCode.BluetoothStateChangeFailed,
                    "BluetoothManager is null",
                    null
                )
            )
        } else {
            // The body runs per subscription, so the adapter state is read at subscribe time
            // rather than when the Completable is built.
            return Completable.create { emitter ->
                val currentState = this.bluetoothAdapter.state
                // For example, desired STATE_OFF with the adapter already at STATE_OFF completes
                // without touching the adapter or pendingTransactions.
                if ((desiredAdapterState == AdapterState.STATE_ON && currentState == BluetoothAdapter.STATE_ON) ||
                    (desiredAdapterState == AdapterState.STATE_OFF && currentState == BluetoothAdapter.STATE_OFF)
                ) {
                    emitter.onComplete()
                    return@create
                }
                // The watch is subscribed before enable or disable is called, so the broadcast for
                // the transition is not missed. takeUntil ends the stream at the first state
                // DesiredStatePredicate accepts, and ignoreElements turns that end into
                // completion.
                val disposable = RxBleAdapterStateObservable(context)
                    .takeUntil(DesiredStatePredicate(desiredAdapterState))
                    .ignoreElements()
                    .doOnComplete { this.pendingTransactions.removeSubscription(transactionId) }
                    .subscribe({
                        emitter.onComplete()
                        this.pendingTransactions.removeSubscription(transactionId)
                    }, AdapterStateErrorConsumer(emitter, this, transactionId))
                // Without BLUETOOTH_CONNECT the Completable fails with BluetoothStateChangeFailed,
                // and the adapter is not asked to change.
                val success = if (ActivityCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                ) {
                    emitter.tryOnError(
                        BleError(
                            BleErrorCode.BluetoothStateChangeFailed,
                            String.format("Couldn't set bluetooth adapter state to %s", desiredAdapterState.toString()),
                            null
                        )
                    )
                    return@create
                } else if (desiredAdapterState == AdapterState.STATE_ON) {
                    this.bluetoothAdapter.enable()
                } else {
                    this.bluetoothAdapter.disable()
                }
                // A rejected request fails the Completable. An accepted one stores the watch, so
                // cancelTransaction(transactionId) can dispose it.
                if (!success) {
                    emitter.tryOnError(
                        BleError(
                            BleErrorCode.BluetoothStateChangeFailed,
                            String.format("Couldn't set bluetooth adapter state to %s", desiredAdapterState.toString()),
                            null
                        )
                    )
                } else {
                    this.pendingTransactions.replaceSubscription(transactionId, disposable)
                }
                // Disposing the returned Completable disposes the adapter-state watch.
                emitter.setCancellable {
                    disposable.dispose()
                }
            }
        }
    }

    override fun disable(transactionId: String): Completable {
        return changeAdapterState(AdapterState.STATE_OFF, transactionId)
    }

    /**
     * Guards against use before createClient or after destroyClient. An id already in
     * connectedDevices yields that cached Device at once; otherwise the connection options are
     * unpacked for safeConnectToDevice.
     */
    override fun connectToDevice(deviceIdentifier: String, connectionOptions: ConnectionOptions): Observable<Device> {
        if (rxBleClient == null) {
            return Observable.error(
                BleError(
                    BleErrorCode.BluetoothManagerDestroyed,
                    "BleManager not created when tried to connect to device",
                    null
                )
            )
        }
        // The elvis branch turns a missing RxBleDevice into a deviceNotFound error stream instead
        // of throwing.
        val device = rxBleClient!!.getBleDevice(deviceIdentifier) ?: return Observable.error(BleErrorUtils.deviceNotFound(deviceIdentifier))
        return if (connectedDevices.containsKey(deviceIdentifier)) {
            Observable.just(connectedDevices[deviceIdentifier]!!)
        } else {
            safeConnectToDevice(
                device,
                connectionOptions.autoConnect,
                connectionOptions.requestMTU,
                connectionOptions.refreshGattMoment,
                connectionOptions.timeoutInMillis,
                connectionOptions.connectionPriority)
        }
    }

    /**
     * Works per MAC address. It makes sure a connection-state relay exists, then returns any
     * Observable already cached in connectingServices, so repeated calls share one Observable
     * object. Each subscription to that Observable builds a new establishConnection chain and puts
     * its subscription into connectingDevices for this MAC.
     */
    private fun safeConnectToDevice(
        device: RxBleDevice,
        autoConnect: Boolean,
        requestMtu: Int,
        refreshGattMoment: RefreshGattMoment?,
        timeout: Long?,
        connectionPriority: Int,
    ): Observable<Device> {
        // The relay is created before any subscription, so observeConnectionState works as soon as
        // connectToDevice has returned.
        if (!connectionStatePublishers.containsKey(device.macAddress)) {
            connectionStatePublishers[device.macAddress] = PublishRelay.create<ConnectionState>()
        }
        if (connectingServices.containsKey(device.macAddress)) {
            return connectingServices[device.macAddress]!!
        }

        // Stages are appended in a fixed order: an optional GATT refresh, then connection
        // priority, then MTU, then the timeout. The timeout therefore covers the connect and all
        // the setup steps before it.
        val connectionObservable: Observable<Device> = Observable.create { source: ObservableEmitter<Device> ->
            var connection: Observable<RxBleConnection> = device.establishConnection(autoConnect)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(ConnectAction(this, device))
            // Only ON_CONNECTED adds the refresh stage; any other RefreshGattMoment value, or
            // null, skips it.
            if (refreshGattMoment == RefreshGattMoment.ON_CONNECTED) {
                connection = connection.flatMap(ConnectedStateFlatMapper)
            }
            // Zero or negative values skip the stage, so connectionPriority 0 makes no priority
            // request.
            if (connectionPriority > 0) {
                connection = connection.flatMap(ConnectionPriorityFlatMapper(connectionPriority))
            }
            // requestMtu 0 or below skips the MTU request, leaving whatever MTU the link
            // negotiates.
            if (requestMtu > 0) {
                connection = connection.flatMap(RequestMtuFlatMapper(requestMtu))
            }
            if (timeout != null) {
                // The timer bounds only the wait for the first emitted connection, and the
                // per-item selector returns never(), so an established connection is never timed
                // out. For example, timeout 5000 ends the chain with a TimeoutException if the
                // connect, priority and MTU steps together take more than 5 s.
                connection = connection.timeout(Observable.timer(timeout, TimeUnit.MILLISECONDS)) { Observable.never<Long>() }
            }
            // The subscription is owned by connectingDevices under the MAC address.
            // cancelDeviceConnection and onDeviceDisconnected end it by removing that entry.
            val disposable = connection.subscribe(
                ConnectSuccessConsumer(this, device, source),
                ConnectErrorConsumer(source, this, device))
            connectingDevices.replaceSubscription(device.macAddress, disposable)
        }
        // Cached before any subscription, so a second connectToDevice made before the first one
        // finishes gets this same Observable.
        connectingServices[device.macAddress] = connectionObservable
        return connectionObservable
    }

    /**
     * Removes the device from all three per-connection maps by MAC address, so later GATT calls
     * for it fail with not-connected.
     */
    internal fun onDeviceDisconnected(rxDevice: RxBleDevice) {
        activeConnections.remove(rxDevice.macAddress)
        connectedDevices.remove(rxDevice.macAddress)
        connectingDevices.removeSubscription(rxDevice.macAddress)
    }

    /**
     * TransactionGen derives the transaction id from the device id, so the read can still be
     * cancelled through pendingTransactions.
     */
    override fun readCharacteristicForDevice(
        deviceIdentifier: String,
        characteristicUUID: UUID
    ): Single<ByteArray> {
        return readCharacteristicForDevice(
            deviceIdentifier,
            characteristicUUID,
            TransactionGen.generate(deviceIdentifier)
        )
    }

    /**
     * The connection is looked up when this method is called, not on subscription, so a lookup
     * failure becomes an error Single right away. The read subscription is stored under
     * transactionId, and disposing the Single removes that entry.
     */
    override fun readCharacteristicForDevice(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        transactionId: String
    ): Single<ByteArray> {
        return try {
            val connection = getConnectionOrEmitError(deviceIdentifier)
            Single.create { emitter ->
                val disposable = connection.readCharacteristic(characteristicUUID)
                    .subscribe(CharacteristicReadSuccess(emitter, this, transactionId), CharacteristicReadError(emitter, this, transactionId))
                pendingTransactions.replaceSubscription(transactionId, disposable)
                emitter.setCancellable { pendingTransactions.removeSubscription(transactionId) }
            }
        } catch (e: BleError) {
            Single.error(e)
        }
    }

    override fun writeCharacteristicForDevice(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        value: ByteArray
    ): Single<ByteArray> {
        return writeCharacteristicForDevice(
            deviceIdentifier,
            characteristicUUID,
            value,
            TransactionGen.generate(deviceIdentifier)
        )
    }

    override fun writeCharacteristicForDevice(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        value: ByteArray,
        transactionId: String
    ): Single<ByteArray> {
        return safeWriteCharacteristicForDevice(deviceIdentifier, characteristicUUID, value, transactionId)
    }

    /**
     * The connection lookup happens at call time, as for reads. WriteSuccessAction runs on success
     * before WriteResultConsumer receives the result. The pending write is reachable through
     * pendingTransactions under transactionId, which is how cancelTransaction ends it.
     */
    private fun safeWriteCharacteristicForDevice(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        value: ByteArray,
        transactionId: String,
    ): Single<ByteArray> {
        val connection: RxBleConnection
        connection = try {
            getConnectionOrEmitError(deviceIdentifier)
        } catch (e: BleError) {
            return Single.error(e)
        }
        return Single.create { emitter ->
            val disposable = connection.writeCharacteristic(characteristicUUID, value)
                .doOnSuccess(WriteSuccessAction(this, transactionId))
                .subscribe(WriteResultConsumer(emitter), WriteErrorConsumer(emitter, this, transactionId))
            pendingTransactions.replaceSubscription(transactionId, disposable)
        }
    }

    /**
     * Applies to any operation registered under that id, including adapter-state changes from
     * enable and disable.
     */
    override fun cancelTransaction(transactionId: String) {
        pendingTransactions.removeSubscription(transactionId)
    }

    /**
     * Needs both a Device in connectedDevices and a live RxBleConnection; if either is missing,
     * the result is a failed Single carrying a not-connected BleError.
     */
    override fun requestConnectionPriorityForDevice(
        deviceIdentifier: String,
        connectionPriority: Int,
        transactionId: String
    ): Single<Device> {
        val device: Device
        device = try {
            getDeviceById(deviceIdentifier)
        } catch (e: BleError) {
            return Single.error(e)
        }
        return try {
            val connection = getConnectionOrEmitError(device.id)
            Single.create { emitter: SingleEmitter<Device> ->
                requestConnectionPriorityForDeviceInner(
                    connection,
                    connectionPriority,
                    this,
                    transactionId,
                    device,
                    emitter
                )
            }
        } catch (e: BleError) {
            Single.error(e)
        }
    }

    /**
     * module is always this BleModule. The 1 ms argument is the delay RxAndroidBle waits after
     * sending the priority request before it reports completion.
     */
    private fun requestConnectionPriorityForDeviceInner(
        connection: RxBleConnection,
        connectionPriority: Int,
        module: BleModule,
        transactionId: String,
        device: Device,
        emitter: SingleEmitter<Device>
    ) {
        val disposable = connection.requestConnectionPriority(
            connectionPriority,
            1L,
            TimeUnit.MILLISECONDS
        )
            .doOnDispose {
                emitter.tryOnError(BleErrorUtils.cancelled())
                module.pendingTransactions.removeSubscription(transactionId)
            }
            .subscribe({
                emitter.onSuccess(device)
                module.pendingTransactions.removeSubscription(transactionId)
            }, ConnectionPriorityError(emitter, module, transactionId))
        module.pendingTransactions.replaceSubscription(transactionId, disposable)
    }

    /**
     * Here "connected" means present in connectedDevices; the radio's actual link state is not
     * checked.
     */
    @Throws(BleError::class)
    private fun getDeviceById(deviceId: String): Device {
        val device = connectedDevices[deviceId]
        if (device == null) {
            throw BleErrorUtils.deviceNotConnected(deviceId)
        } else {
            return device
        }
    }

    /**
     * Throws instead of returning an error stream; callers catch the BleError and convert it into
     * an Observable, Single or Completable error.
     */
    @Throws(BleError::class)
    private fun getConnectionOrEmitError(deviceId: String): RxBleConnection {
        val connection = activeConnections[deviceId]
        if (connection == null) {
            throw BleErrorUtils.deviceNotConnected(deviceId)
        } else {
            return connection
        }
    }

    /**
     * Turns the BleError from cancelDeviceConnection into a logged warning and a null return.
     */
    override fun tryCancelDeviceConnection(deviceIdentifier: String): Device? {
        return try {
            cancelDeviceConnection(deviceIdentifier)
        } catch (e: BleError) {
            Timber.w(e, "BleModule: can not disconnect connection ot $deviceIdentifier")
            null
        }
    }

    @Throws(BleError::class)
    override fun cancelDeviceConnection(deviceIdentifier: String): Device {
        if (rxBleClient == null) {
            throw BleError(
                BleErrorCode.BluetoothManagerDestroyed,
                "BleManager not created when tried to cancel device connection",
                null
            )
        }
        val rxBleDevice: RxBleDevice? = rxBleClient!!.getBleDevice(deviceIdentifier)
        if (connectingDevices.removeSubscription(deviceIdentifier) && rxBleDevice != null) {
            connectedDevices.remove(deviceIdentifier)
            return rxBleDeviceToDeviceMapper.map(rxBleDevice, null)
        }
        if (rxBleDevice == null) {
            throw BleErrorUtils.deviceNotFound(deviceIdentifier)
        } else {
            throw BleErrorUtils.deviceNotConnected(deviceIdentifier)
        }
    }

    @Throws(BleError::class)
    override fun isDeviceConnected(deviceIdentifier: String): Boolean {
        if (rxBleClient == null) {
            throw BleError(
                BleErrorCode.BluetoothManagerDestroyed,
                "BleManager not created when tried to check if device is connected",
                null
            )
        }
        val device = rxBleClient!!.getBleDevice(deviceIdentifier) ?: throw BleErrorUtils.deviceNotFound(deviceIdentifier)
        return device.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED
    }

    /**
     * The device id is passed on as the transaction id. The four-argument overload does not use
     * the transaction id at all.
     */
    override fun setupNotification(
        deviceIdentifier: String,
        characteristicUUID: UUID
    ): Observable<Observable<ByteArray>> {
        return setupNotification(deviceIdentifier, characteristicUUID, deviceIdentifier)
    }

    override fun setupNotification(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        setupMode: NotificationSetupMode
    ): Observable<Observable<ByteArray>> {
        return setupNotification(deviceIdentifier, characteristicUUID, deviceIdentifier, setupMode)
    }

    override fun setupNotification(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        transactionId: String
    ): Observable<Observable<ByteArray>> {
        // Notifications default to QUICK_SETUP, while the indication overloads below default to
        // DEFAULT.
        return setupNotification(
            deviceIdentifier,
            characteristicUUID,
            transactionId,
            NotificationSetupMode.QUICK_SETUP
        )
    }

    /**
     * The outer Observable emits the notification stream once setup is done, and unsubscribing
     * from it tears the notification down in RxAndroidBle.
     */
    override fun setupNotification(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        transactionId: String,
        setupMode: NotificationSetupMode
    ): Observable<Observable<ByteArray>> {
        val connection: RxBleConnection
        connection = try {
            getConnectionOrEmitError(deviceIdentifier)
        } catch (e: BleError) {
            return Observable.error(e)
        }
        return connection.setupNotification(characteristicUUID, setupMode)
    }

    /**
     * A transaction id is generated from the device id, but the four-argument overload ignores it.
     */
    override fun setupIndication(
        deviceIdentifier: String,
        characteristicUUID: UUID
    ): Observable<Observable<ByteArray>> {
        return setupIndication(
            deviceIdentifier,
            characteristicUUID,
            TransactionGen.generate(deviceIdentifier),
            NotificationSetupMode.DEFAULT
        )
    }

    override fun setupIndication(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        setupMode: NotificationSetupMode
    ): Observable<Observable<ByteArray>> {
        return setupIndication(
            deviceIdentifier,
            characteristicUUID,
            TransactionGen.generate(deviceIdentifier),
            setupMode
        )
    }

    override fun setupIndication(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        transactionId: String
    ): Observable<Observable<ByteArray>> {
        return setupIndication(
            deviceIdentifier,
            characteristicUUID,
            transactionId,
            NotificationSetupMode.DEFAULT
        )
    }

    /**
     * Like setupNotification, this returns an error Observable when the device has no live
     * connection, instead of throwing.
     */
    override fun setupIndication(
        deviceIdentifier: String,
        characteristicUUID: UUID,
        transactionId: String,
        setupMode: NotificationSetupMode
    ): Observable<Observable<ByteArray>> {
        val connection: RxBleConnection
        connection = try {
            getConnectionOrEmitError(deviceIdentifier)
        } catch (e: BleError) {
            return Observable.error(e)
        }
        return connection.setupIndication(characteristicUUID, setupMode)
    }

    /**
     * Completes at once when no RxBleDevice is returned. Otherwise it registers BondStateReceiver
     * for bond-state broadcasts before acting, so after a removal the receiver is what finishes
     * the Completable. A device that is not bonded completes immediately.
     */
    override fun removeBondSync(deviceIdentifier: String): Completable {
        val bluetoothDevice: RxBleDevice = rxBleClient!!.getBleDevice(deviceIdentifier) ?: return Completable.complete()
        return Completable.create { emitter ->
            if (ActivityCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
            ) {
                // Without the Bluetooth permission the bond cannot be removed.
                emitter.tryOnError(BondingFailedException("Do not have permission to remove bond device"))
                return@create
            }
            val myBroadcastReceiver: BroadcastReceiver = BondStateReceiver(deviceIdentifier, emitter)
            // Completable.create runs this cancellable on completion, error or disposal, so the
            // receiver is unregistered in each of those cases.
            emitter.setCancellable {
                Timber.d("Disposing Unbonding completable and unregistering Broadcast Receiver")
                context.unregisterReceiver(myBroadcastReceiver)
            }
            val stateFilter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            context.registerReceiver(myBroadcastReceiver, stateFilter)
            Timber.d("Checking bond status.")
            // Only BOND_BONDED triggers a removal; BOND_BONDING and BOND_NONE both complete
            // without changing anything.
            if (bluetoothDevice.bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED) {
                Timber.d("The device was already bonded. Removing bond.")
                try {
                    // removeBond is a hidden API of BluetoothDevice, so it is called through reflection
                    val method: Method = bluetoothDevice.bluetoothDevice.javaClass.getMethod("removeBond")
                    method.invoke(bluetoothDevice.bluetoothDevice)
                } catch (e: java.lang.Exception) {
                    emitter.tryOnError(BondingFailedException("The method removeBond is not found"))
                }
            } else {
                Timber.d("The device was not bond.")
                emitter.onComplete()
            }
        }
    }

    /**
     * A null filteredUUIDs means no service filter; otherwise UUIDConverter turns the strings into
     * UUIDs.
     */
    override fun startDeviceScan(
        filteredUUIDs: Array<String>?,
        scanMode: Int,
        callbackType: Int
    ): Observable<ScanResult> {
        val UUIDs = if(filteredUUIDs != null) UUIDConverter.convert(*filteredUUIDs) else null
        return safeStartDeviceScan(UUIDs, scanMode, callbackType)
    }

    private fun safeStartDeviceScan(
        filteredUUIDs: Array<UUID>?,
        scanMode: Int,
        callbackType: Int
    ): Observable<ScanResult> {
        // Scan settings and filters are built only after this check, so a missing client fails the
        // stream without building anything.
        if (rxBleClient == null) {
            return Observable.error(
                BleError(
                    BleErrorCode.BluetoothManagerDestroyed,
                    "BleManager not created when tried to start device scan",
                    null
                )
            )
        }
        val settings = ScanSettings.Builder()
            .setScanMode(scanMode)
            .setCallbackType(callbackType)
            .build()
        // Builds one service-UUID filter per UUID, and Android reports devices that match any one
        // of them. For two UUIDs the scan gets two filters; for null the array is empty and the
        // scan is unfiltered.
        val filters = Array(
            filteredUUIDs?.size ?: 0
        ) {
            ScanFilter.Builder()
                .setServiceUuid(ParcelUuid.fromString(filteredUUIDs!![it].toString()))
                .build()
        }

        // Each subscription overwrites scanDisposable, so stopDeviceScan and destroyClient only
        // stop the most recent scan. Disposing the returned Observable stops the scan it started.
        return Observable.create { emitter: ObservableEmitter<ScanResult> ->
            val disposable = rxBleClient!!.scanBleDevices(settings, *filters)
                .subscribe(ScanResultConsumer(this, emitter), ScanErrorConsumer(emitter, this))
            scanDisposable = disposable
            emitter.setCancellable { disposable.dispose() }
        }
    }

    /**
     * Scans for one MAC address with balanced mode and the all-matches callback type.
     */
    override fun scanDeviceSync(macAddress: String): Observable<ScanResult> {
        return scanDeviceSync(arrayOf(macAddress), ScanSettings.SCAN_MODE_BALANCED, ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
    }

    /**
     * Filters by device address and returns the raw RxAndroidBle scan. The scan is not stored in
     * scanDisposable, so stopDeviceScan does not stop it; only disposing the caller's subscription
     * does.
     */
    override fun scanDeviceSync(
        filteredMacs: Array<String>?,
        scanMode: Int,
        callbackType: Int
    ): Observable<ScanResult> {
        val settings = ScanSettings.Builder()
            .setScanMode(scanMode)
            .setCallbackType(callbackType)
            .build()
        val filters = Array(filteredMacs?.size ?: 0) {
            ScanFilter.Builder()
                .setDeviceAddress(filteredMacs?.get(it))
                .build()
        }

        return rxBleClient!!.scanBleDevices(settings, *filters)
    }

    /**
     * Disposes only the scan recorded in scanDisposable and then clears the field, so calling it
     * twice is harmless.
     */
    override fun stopDeviceScan() {
        if (scanDisposable != null) {
            scanDisposable!!.dispose()
            scanDisposable = null
        }
    }

    /**
     * Both lookups happen at call time. The RSSI subscription is stored under transactionId, and
     * RssiSuccessConsumer receives the Device found in connectedDevices.
     */
    override fun readRSSIForDevice(deviceIdentifier: String, transactionId: String): Single<Device> {
        val device: Device
        val connection: RxBleConnection
        try {
            device = getDeviceById(deviceIdentifier)
            connection = getConnectionOrEmitError(deviceIdentifier)
        } catch (e: BleError) {
            return Single.error(e)
        }
        return Single.create { emitter ->
            val disposable = connection.readRssi()
                .subscribe(
                    RssiSuccessConsumer(device, emitter),
                    RssiErrorConsumer(emitter, this, transactionId)
                )
            pendingTransactions.replaceSubscription(transactionId, disposable)
        }
    }

    override fun requestMTUForDevice(deviceIdentifier: String, mtu: Int): Single<Device> {
        return requestMTUForDevice(deviceIdentifier, mtu, TransactionGen.generate(deviceIdentifier))
    }

    /**
     * For example, mtu 185 on a connected device sends that request. MtuSuccessConsumer gets the
     * requested value, and disposal through cancelTransaction fails the Single with a cancelled
     * error.
     */
    override fun requestMTUForDevice(
        deviceIdentifier: String,
        mtu: Int,
        transactionId: String
    ): Single<Device> {
        return try {
            val device = getDeviceById(deviceIdentifier)
            val connection = getConnectionOrEmitError(deviceIdentifier)
            Single.create { emitter ->
                val disposable = connection.requestMtu(mtu)
                    .doOnDispose {
                        emitter.tryOnError(BleErrorUtils.cancelled())
                        pendingTransactions.removeSubscription(transactionId)
                    }
                    .subscribe(
                        MtuSuccessConsumer(device, mtu, emitter),
                        MtuErrorConsumer(emitter, this, transactionId)
                    )
                pendingTransactions.replaceSubscription(transactionId, disposable)
            }
        } catch (e: BleError) {
            Single.error(e)
        }
    }

    /**
     * Any null identifier rejects the whole array with invalidIdentifiers, even if other ids
     * matched, while unknown ids are simply skipped. For example, [A, B] where only A was
     * discovered returns a list holding A's Device.
     */
    @Throws(BleError::class)
    override fun getKnownDevices(deviceIdentifiers: Array<String?>): List<Device> {
        if (rxBleClient == null) {
            throw BleError(
                BleErrorCode.BluetoothManagerDestroyed,
                "BleManager not created when tried to get known devices",
                null
            )
        }
        val devices = ArrayList<Device>()
        for (identifier in deviceIdentifiers) {
            if (identifier == null) {
                throw BleErrorUtils.invalidIdentifiers(*deviceIdentifiers)
            }
            val device = discoveredDevices[identifier]
            if (device != null) {
                devices.add(device)
            }
        }
        return devices
    }

    /**
     * Throws BluetoothManagerDestroyed when there is no client; otherwise it returns a new list
     * copied from the values of connectedDevices.
     */
    override fun getConnectedDevices(): List<Device> {
        if (rxBleClient == null) {
            throw BleError(
                BleErrorCode.BluetoothManagerDestroyed,
                "BleManager not created when tried to get connected devices",
                null
            )
        }
        return Stream.of(connectedDevices.values).toList()
    }

    /**
     * The service UUID is passed along with the characteristic UUID, so the descriptor is looked
     * up under that service's characteristic.
     */
    override fun readDescriptorForDevice(
        deviceId: String,
        serviceUUID: UUID,
        characteristicUUID: UUID,
        descriptorUUID: UUID,
        transactionId: String
    ): Single<ByteArray> {
        return try {
            val connection = getConnectionOrEmitError(deviceId)
            Single.create { emitter ->
                val disposable = connection.readDescriptor(serviceUUID, characteristicUUID, descriptorUUID)
                    .subscribe(DescriptorReadSuccess(emitter, this, transactionId), DescriptorReadError(emitter, this, transactionId))
                pendingTransactions.replaceSubscription(transactionId, disposable)
                emitter.setCancellable { pendingTransactions.removeSubscription(transactionId) }
            }
        } catch (e: BleError) {
            Single.error(e)
        }
    }

    /**
     * On success the Completable completes and the transaction entry is removed. Disposing it
     * removes the entry through setCancellable, and errors go to DescriptorWriteError.
     */
    override fun writeDescriptorForDevice(
        deviceIdentifier: String,
        serviceUUID: UUID,
        characteristicUUID: UUID,
        descriptorUUID: UUID,
        value: ByteArray,
        transactionId: String
    ): Completable {
        return try {
            val connection = getConnectionOrEmitError(deviceIdentifier)
            Completable.create { emitter ->
                val disposable = connection.writeDescriptor(serviceUUID, characteristicUUID, descriptorUUID, value)
                    .subscribe(
                        {
                            emitter.onComplete()
                            pendingTransactions.removeSubscription(transactionId)
                        }, DescriptorWriteError(emitter, this, transactionId)
                    )
                pendingTransactions.replaceSubscription(transactionId, disposable)
                emitter.setCancellable { pendingTransactions.removeSubscription(transactionId) }
            }
        } catch (e: BleError) {
            Completable.error(e)
        }
    }
}
