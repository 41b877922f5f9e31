/*
 * Connects to a thermometer over BLE, waits for one notification frame and turns it into a
 * body-temperature MeasureResult or a typed failure. measureBodyTemperature opens a fresh
 * connection, enables notifications, passes each frame to transformMeasureResult and cancels the
 * connection when the stream ends. The companion object decodes the 8-byte frame: a type byte
 * chooses success or a specific exception, and two bytes give the temperature. With isFake set, a
 * fixed reading is emitted with no Bluetooth traffic.
 */
package com.obvero.core.devices.device_api.thermometer

import android.content.Context
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.ConnectionOptions
import com.obvero.core.data.model.MeasureResult
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.core.exceptions.AmbientTempHighException
import com.obvero.core.exceptions.AmbientTempLowException
import com.obvero.core.exceptions.HardwareErrorException
import com.obvero.core.exceptions.HiAmbientTempException
import com.obvero.core.exceptions.HiBodyTempException
import com.obvero.core.exceptions.LoBodyTempException
import com.obvero.core.exceptions.LowAmbientTempException
import com.obvero.core.exceptions.NoSignalException
import com.obvero.core.exceptions.UnexpectedException
import com.obvero.core.exceptions.VoltLowException
import com.obvero.core.exceptions.ble.BleError
import com.obvero.core.exceptions.ble.BleErrorCode
import com.obvero.core.helper.MessageHelper
import com.obvero.omh.RecordBuilder
import com.polidea.rxandroidble3.NotificationSetupMode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Thermometer device connector. This class supports the DeviceMethods
 * [DeviceMethod.BODY_TEMPERATURE_ADVANCED] and [DeviceMethod.MANUAL_INPUT].
 */
class Thermo(private val bleAdapter: BleAdapter, private val macAddress: String) : IThermoDevice {
  /**
   * When true, measureBodyTemperature skips BLE entirely and returns a canned reading.
   */
  var isFake = false
  override fun supportedMethods(): List<DeviceMethod> {
    return listOf(
        DeviceMethod.BODY_TEMPERATURE_ADVANCED,
        DeviceMethod.MANUAL_INPUT,

    )
  }

  /**
   * Scans for hwid, takes the first scan result (or errors if the scan ends empty), then connects;
   * the 10 s timeout covers the whole chain, and each connection emission maps to true.
   */
  override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> {
    val options = ConnectionOptions()
    return this.bleAdapter.scanDeviceSync(hwid)
        .subscribeOn(Schedulers.io())
        .firstOrError()
        .flatMapObservable { 
          this.bleAdapter.connectToDevice(hwid, options)
        }.timeout(10, TimeUnit.SECONDS).map { _ -> true }
  }

    override fun setup(): Completable {
        return Completable.complete()
    }

  /**
   * Temperature is measured one time and the resulting body temperature is emitted as part of the
   * emitted [MeasureResult].
   */
  override fun measureBodyTemperature(): Observable<Result<MeasureResult>> {
    // The fake path emits one success with 30 degrees and the current time after a 2 s delay.
    if (isFake) {
      val measureResult = MeasureResult()
      measureResult.bodyTemperature(
          RecordBuilder.createBodyTemperature(
              temperature = 30f,
              time = System.currentTimeMillis(),
          )
      )
      return Observable.just(Result.success(measureResult)).delay(2, TimeUnit.SECONDS)
    }
    // The connection is cancelled again in doFinally, so each measurement gets a fresh connection.
    return bleAdapter
        .connectToDevice(macAddress, ConnectionOptions())
        .subscribeOn(Schedulers.io())
        .timeout(Observable.timer(10, TimeUnit.SECONDS), { Observable.never<Long>() })
        .flatMap {
          bleAdapter.setupNotification(macAddress, notifyUuid, NotificationSetupMode.QUICK_SETUP)
        }
        .flatMap { observable -> observable }
        .map { bytes -> transformMeasureResult(bytes) }
        .onErrorResumeNext { throwable ->
          if ((throwable as? BleError)?.errorCode == BleErrorCode.OperationTimedOut) {
            Observable.just(Result.failure(NoSignalException()))
          } else {
            Observable.error(throwable)
          }
        }
        .doFinally { bleAdapter.tryCancelDeviceConnection(macAddress) }
        .firstOrError()
        .toObservable()
  }

  /**
   * Logs the frame as hex, then accepts only 8-byte frames; other lengths give an
   * UnexpectedException failure.
   */
  fun transformMeasureResult(bytes: ByteArray): Result<MeasureResult> {
    Timber.i("BodyTemperature ${MessageHelper.bytesToHexDash(bytes)}")
    return if (bytes.size == 8) {
      if (isError(bytes)) {
        Result.failure(getExceptionMessage(bytes))
      } else {
        Result.success(
            MeasureResult()
                .bodyTemperature(
                    RecordBuilder.createBodyTemperature(
                        temperature = getTemperature(bytes),
                        time = System.currentTimeMillis(),
                    )
                )
        )
      }
    } else {
      Result.failure(UnexpectedException())
    }
  }

  companion object {
    /**
     * Short 16-bit ids are formatted into this template to build full UUIDs.
     */
    private const val BASE_UUID = "0000%s-0000-1000-8000-00805F9B34FB"
    private val serviceUuid: UUID = UUID.fromString(String.format(BASE_UUID, "FFF0"))
    private val notifyUuid: UUID = UUID.fromString(String.format(BASE_UUID, "FFF1"))
    /**
     * Byte positions inside the 8-byte frame: unit, type, temperature high and temperature low.
     */
    private const val I_UNIT = 2
    private const val UNIT_FAHRENHEIT: Byte = 0x15.toByte()
    private const val UNIT_CELSIUS: Byte = 0x1A.toByte()
    private const val I_TYPE = 3
    private const val I_TH = 4
    private const val I_TL = 5

    // Temperature in tenths of a degree from the high and low bytes, converted to Celsius
    // when the unit byte says Fahrenheit.
    fun getTemperature(b: ByteArray): Float {
      // Masking with 0xff reads each byte as unsigned 0..255, so a high byte such as 0xDE adds
      // 222, not -34.
      val th = b[I_TH].toInt() and 0xff
      val tl = b[I_TL].toInt() and 0xff
      val unit = b[I_UNIT].toInt() and 0xff
      // The raw value is in tenths of the device unit: th 0x01, tl 0x71 gives 369, so 36.9. When
      // the unit byte matches UNIT_FAHRENHEIT, 0x03 and 0xDE give 99.0, which converts to about
      // 37.2; any other unit byte returns the value unchanged.
      val temperatureC = (th * 256 + tl).toFloat() / 10
      return if (unit == UNIT_FAHRENHEIT.toInt()) {
        (5 * (temperatureC - 32.0) / 9.0).toFloat()
      } else {
        temperatureC
      }
    }

    fun isError(b: ByteArray): Boolean {
      // The type byte is read signed; only 0 and 1 count as a valid reading.
      val type = b[I_TYPE].toInt()
      return type != 0 && type != 1
    }

    fun getExceptionMessage(b: ByteArray): Throwable {
      // Each constant is narrowed to a byte and widened again, so it matches the signed value read
      // from the frame, for example 0x81 compares as -127. Codes not listed map to
      // UnexpectedException.
      return when (b[I_TYPE].toInt()) {
        0x81.toByte().toInt() -> HiBodyTempException()
        0x82.toByte().toInt() -> LoBodyTempException()
        0x83.toByte().toInt() -> AmbientTempHighException()
        0x84.toByte().toInt() -> AmbientTempLowException()
        0x85.toByte().toInt() -> HardwareErrorException()
        0x86.toByte().toInt() -> VoltLowException()
        0x87.toByte().toInt() -> HiAmbientTempException()
        0x88.toByte().toInt() -> LowAmbientTempException()
        else -> UnexpectedException()
      }
    }
  }
}
