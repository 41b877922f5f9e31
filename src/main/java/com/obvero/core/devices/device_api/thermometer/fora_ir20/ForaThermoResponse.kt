/*
 * Holds one decoded thermometer reading and turns it into a MeasureResult that carries an OMH
 * BodyTemperature in Celsius.
 */
package com.obvero.core.devices.device_api.thermometer.fora_ir20

import com.obvero.core.data.model.MeasureResult
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.BodyTemperature

data class ForaThermoResponse(
  val temp: Float = 0f,
  val isFahrenheit: Boolean = true,
  val timestamp: Long = 0,
  val measureType: String = "unknown"
) {
  companion object {
    /**
     * parse2A1C looks names up here by the frame's type index, with index 0 meaning unknown.
     */
    val MEASURE_TYPES: List<String> = listOf(
      "unknown",
      "Armpit",
      "Body",
      "Ear",
      "Finger",
      "Gastro-intestinal Tract",
      "Mouth",
      "Rectum",
      "Toe",
      "Tympanum"
    )
  }

  fun toResult(): MeasureResult {
    val r = MeasureResult()
    r.bodyTemperature = toBodyTemperature()
    return r
  }

  /** Convert to OMH BodyTemperature schema object */
  fun toBodyTemperature(): BodyTemperature = RecordBuilder.createBodyTemperature(
    if (isFahrenheit) convertToCelsius(temp).toFloat() else temp,
    timestamp
  )

  /**
   * Validate measurement data integrity
   * @return true if data is valid
   */
  fun validate(): Boolean {
    val tempCelsius = if (isFahrenheit) convertToCelsius(temp).toFloat() else temp
    // A reading counts as valid only when its Celsius value is above zero and its timestamp is
    // positive.
    return tempCelsius > 0f && timestamp > 0
  }

  /**
   * Returns a Double, so callers convert it back to Float; 98.6 gives (98.6 - 32) * 5 / 9 = 37.0.
   */
  private fun convertToCelsius(temp: Float) = (temp - 32.0) * 5 / 9
}
