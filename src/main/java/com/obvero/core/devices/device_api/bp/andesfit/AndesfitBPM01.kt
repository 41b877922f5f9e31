/*
 * Connects to a Bluetooth LE blood pressure monitor by its hardware id and turns each notification
 * into an AndesfitBPData reading. measureBloodPressure opens an auto-connecting connection, reads
 * characteristic 2A19 into a relay, and subscribes to notifications on FFF4. That notification
 * stream is shared by a mapper that emits readings and a timer that fails the measurement after
 * five quiet seconds. setup does nothing, and isConnectible reports true once the BluUtils check
 * completes.
 */
package com.obvero.core.devices.device_api.bp.andesfit

import android.content.Context
import com.obvero.core.devices.device_api.bp.AndesfitBPData
import com.obvero.core.devices.device_api.bp.IAndesfitBP
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.core.helper.MessageHelper
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.bluetooth.BluUtils
import com.obvero.core.helper.rxjava.ObservableRetryWithDelay
import com.jakewharton.rxrelay3.PublishRelay
import com.polidea.rxandroidble3.NotificationSetupMode
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.RxBleConnection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class AndesfitBPM01(val context: Context, val hwid: String) : IAndesfitBP {
    /**
     * Template for the Bluetooth base UUID, where %s takes a 16-bit short id, so "FFF4" gives
     * 0000FFF4-0000-1000-8000-00805F9B34FB.
     */
    private val BASE_UUID = "0000%s-0000-1000-8000-00805F9B34FB"
    private val CHARACTERISTIC_UUID = UUID.fromString(String.format(BASE_UUID, "FFF4"))

    var connection: Observable<RxBleConnection>? = null
    private val publishRelay: PublishRelay<ByteArray> = PublishRelay.create()
    var rxBleClient: RxBleClient = RxBleClient.create(context)

    override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> {
        // A completing check becomes true, while an error from BluUtils passes through as an error
        // instead of false.
        return BluUtils.isConnectible(context, hwid).toSingleDefault(true).toObservable()
    }

    @Override
    override fun setup(): Completable {
        return Completable.complete();
    }

    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(DeviceMethod.BLOOD_PRESSURE_ADVANCED, DeviceMethod.MANUAL_INPUT);
    }

    @Override
    override fun measureBloodPressure(sessionStartTime: Long): Observable<AndesfitBPData> {
        // Holds the start time of the next reading and is advanced by each mapped notification.
        val currentTime = AtomicLong(System.currentTimeMillis())
        val device = rxBleClient.getBleDevice(hwid)
        val disposable = CompositeDisposable()
        // Passing true requests autoConnect, and each call replaces the stored connection.
        connection = device.establishConnection(true);

        // Up to five retries with a 2000 ms delay rebuild the whole chain, and publish shares one
        // connection between both subscribers until connect is called.
        return Observable.create { emitter ->
            val connectionObservable = connection!!.subscribeOn(Schedulers.io())
                    .doOnNext { rxBleConnection ->
                        disposable.add(rxBleConnection.readCharacteristic(UUID.fromString(StringHelper.format(BASE_UUID, "2A19"))).subscribeOn(Schedulers.io()).subscribe(publishRelay));
                    }.flatMap { rxBleConnection ->
                        rxBleConnection.setupNotification(CHARACTERISTIC_UUID, NotificationSetupMode.QUICK_SETUP)
                    }.flatMap { notificationObservable ->
                        notificationObservable
                    }.retryWhen(ObservableRetryWithDelay(5, 2000L))
                    .publish()

            // Five seconds without new data after a reading ends the measurement with an error
            disposable.add(connectionObservable.throttleWithTimeout(5, TimeUnit.SECONDS).subscribe({
                emitter.onError(Exception("Unexpected error"))
                // Clearing disposes the shared connection along with both subscriptions.
                disposable.clear()
            }, { }));
            disposable.add(connectionObservable.map { data ->
                MessageHelper.logCommand(data);
                val vitalSignsData = com.obvero.core.devices.device_api.bp.AndesfitBPData(data);
                vitalSignsData.buildSensorData();
                val endTime = System.currentTimeMillis();
                // If the call happens at 1000 ms and notifications arrive at 4000 and 9000, the
                // readings span 1000–4000 and 4000–9000.
                vitalSignsData.startTime = currentTime.get();
                vitalSignsData.endTime = endTime;
                currentTime.set(endTime);
                vitalSignsData;
            }.subscribe({ data ->
                emitter.onNext(data)
            }, { error ->
                emitter.onError(error)
            }));
            // Connecting after both subscribers are attached ensures neither misses the first
            // notification.
            disposable.add(connectionObservable.connect());
            // Disposing the returned observable tears down the connection and all subscriptions.
            emitter.setCancellable { disposable.clear() }
        }
    }
}
