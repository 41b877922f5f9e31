package com.obvero.core.helper

import kotlin.jvm.JvmStatic

/**
 * Range checks for vital signs; each returns true only when the value lies inside its bounds, and
 * edges differ per check (inclusive for ranges, exclusive for comparisons).
 */
object VitalSignValidator {

    /**
     * Bounds of a user's height in cm, both ends inclusive, as the isValidHeight overloads check.
     */
    const val MAX_USER_HEIGHT = 250
    const val MIN_USER_HEIGHT = 90

    /**
     * 혈압 유효성 검사
     */
    @JvmStatic
    fun isValidBloodPressure(sys: Int, dia: Int): Boolean = sys > 0 && dia > 0


    /**
     * 심박수 유효성 검사
     */
    @JvmStatic
    fun isValidHeartRate(heartRate: Int): Boolean = heartRate in 31..199

    /**
     * 산소 포화도 유효성 검사
     */
    @JvmStatic
    fun isValidOxygenSaturation(value: Int): Boolean = value in 81..100

    /**
     * 온도 유효성 검사
     */
    @JvmStatic
    fun isValidTemp(temperature: Float): Boolean = temperature > 30f && temperature < 50f

    /**
     * 혈당 유효성 검사
     */
    fun isValidBloodGlucose(value: Int): Boolean = value in 20..600

    /**
     * HRV 유효성 검사
     */
    fun isValidHRV(hrv: Float): Boolean = hrv > 1.0f

    /**
     * 신장 유효성 검사
     */
    fun isValidHeight(height: Float): Boolean = height >= MIN_USER_HEIGHT && height <= MAX_USER_HEIGHT
    /**
     * Both ends inclusive: 90 and 250 pass, 89 and 251 fail.
     */
    fun isValidHeight(height: Int): Boolean = height in MIN_USER_HEIGHT..MAX_USER_HEIGHT

    /**
     * 관류 지수 유효성 검사
     */
    fun isValidPi(pi: Float): Boolean = pi > 0.0f


    /**
     * 호흡수 유효성 검사
     */
    fun isValidRR(rr: Float): Boolean = rr > 1.0f

    /**
     * 걸음  유효성 검사
     */
    fun isValidStep(step: Int): Boolean = step > 0

    /**
     * 체중 유효성 검사
     */
    fun isValidWeight(weight: Double): Boolean = weight > 5.0 && weight < 300.0


    /**
     * An empty string counts as valid, so a blank field passes; non-numeric text such as "170.5"
     * fails because toInt rejects decimals.
     */
    fun isValidHeight(heightStr: String): Boolean {
        if (heightStr.isEmpty()) return true
        return try {
            val height = heightStr.toInt()
            isValidHeight(height)
        } catch (e: NumberFormatException) {
            false
        }
    }

}
