/*
 * Checks AccuChek's history sync against a simulated meter. A proxy BleAdapter routes the
 * measurement and context notifications and the RACP indication to three subjects. A write to the
 * RACP characteristic makes the proxy push one stored record, its context and the completion
 * response. The test then expects one reading with the converted glucose value, the offset time
 * and the meal relation.
 */
package com.obvero.core.devices

import android.app.Application
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.Device
import com.obvero.core.devices.device_api.glucose.GeneralGlucose
import com.obvero.core.devices.device_api.glucose.accucheck.AccuChek
import com.obvero.core.devices.enums.MealRelation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.lang.reflect.Proxy
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccuChekTest {
    @Test
    fun storedRecordsComeBackWithTheirMeal() {
        // Record 5: 2024-03-05 10:07:09 + 30 min, 0.00095 kg/L (SFLOAT 95e-5), context follows;
        // its context: meal 1 (before a meal); then the RACP "operation done" response
        val measurement = byteArrayOf(0x13, 5, 0, 0xE8.toByte(), 0x07, 3, 5, 10, 7, 9, 30, 0, 0x5F, 0xB0.toByte(), 0x11)
        val context = byteArrayOf(0x02, 5, 0, 1)
        // PublishSubjects let the test push data after AccuChek has subscribed; items sent before
        // a subscription are dropped.
        val measurements = PublishSubject.create<ByteArray>()
        val contexts = PublishSubject.create<ByteArray>()
        val racp = PublishSubject.create<ByteArray>()
        val ble = Proxy.newProxyInstance(BleAdapter::class.java.classLoader, arrayOf(BleAdapter::class.java)) { _, m, args ->
            when (m.name) {
                "connectToDevice" -> Observable.just(Device("AA:BB:CC:DD:EE:FF", "meter"))
                "tryCancelDeviceConnection" -> Device("AA:BB:CC:DD:EE:FF", "meter")
                "setupNotification" ->
                    Observable.just(if (args[1] == GeneralGlucose.MEASUREMENT_UUID) measurements else contexts)
                "setupIndication" -> Observable.just(racp)
                else -> {
                    // The meter answers the "report all records" request
                    if (args[1] == GeneralGlucose.RACP_UUID) Schedulers.io().scheduleDirect({
                        measurements.onNext(measurement)
                        contexts.onNext(context)
                        racp.onNext(byteArrayOf(6, 0, 1, 1))
                    }, 300, TimeUnit.MILLISECONDS)
                    // Every write succeeds and echoes its own bytes back.
                    Single.just(args[2] as ByteArray)
                }
            }
        } as BleAdapter

        // The 20-second timeout turns a hang into a failure instead of blocking forever.
        val readings = AccuChek(RuntimeEnvironment.getApplication(), ble, "AA:BB:CC:DD:EE:FF")
            .syncHistoryGlucose().timeout(20, TimeUnit.SECONDS).blockingGet()

        assertEquals(1, readings.size)
        val reading = readings[0]
        // 0.00095 kg/L times 100000 (mg/dL per kg/L) is 95 mg/dL.
        assertEquals(95.0, reading.mgdl, 1e-9)
        // 10:07:09 plus the 30-minute offset is 10:37:09 in March, since Calendar months count
        // from 0; milliseconds are zeroed so the times must match exactly.
        val taken = Calendar.getInstance().apply { set(2024, 2, 5, 10, 37, 9); set(Calendar.MILLISECOND, 0) }
        assertEquals(taken.timeInMillis, reading.time)
        assertEquals(MealRelation.BEFORE_MEAL.code, reading.contextReading?.meal)
    }
}
