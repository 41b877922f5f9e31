/*
 * Holds one stored reading: user, systolic, diastolic, pulse and time.
 */
package com.obvero.core.devices.device_api.bp

data class BloodPressureRecord(val user: Int, var sys: Int, var dia: Int, val pul: Int, val time: Long)
