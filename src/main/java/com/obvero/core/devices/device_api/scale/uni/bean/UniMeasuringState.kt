/*
 * Numbers the scale's measuring phases, from weight and impedance through heart rate to an
 * imminent shutdown.
 */
package com.obvero.core.devices.device_api.scale.uni.bean

enum class UniMeasuringState(val value:Int, var description:String)
{
    MEASURING_WEIGHT_IMPEDANCE(1,"Measuring Weight & Impedance"),
    LOCK_WEIGHT_IMPEDANCE(2,"Lock weight and Impedance"),
    MEASURING_HEART_RATE(3,"Measuring Heart Rate"),
    LOCK_HEART_RATE(4,"Measuring Heart Rate"),
    SHUTDOWN_SOON(5,"Scale will shutdown soon")
}
