package com.obvero.core.devices.device_api.spo2

import com.obvero.core.devices.device_api.spo2.berrymed.BerryMedSPO2Data
import com.obvero.omh.schema.Point

/**
 * Model representation of a single sample of oxygen saturation measurement.
 *
 * @param oxy oxygen saturation
 * @param heartRate heart rate
 * @param pi PI value
 * @param pleths List of pleths points
 */
open class OxygenRecord(
    /** Value of oxygen saturation */
    var oxy: Int = -1,
    /** Value of the Heart Rate */
    var heartRate: Int = -1,
    /** Value of the PI */
    var pi: Double = -1.0,
    /** List of the pleths points */
    var pleths: List<Point> = listOf(),
    var from: Long = 0,
    var to: Long = 0) {

    /**
     * Construct the SPO2 record from the Berry Med SPO2 data point.
     */
    constructor(spo2fr: BerryMedSPO2Data, from: Long, to: Long) : this(
        oxy = spo2fr.spo2,
        heartRate = spo2fr.heartRate,
        pi = spo2fr.pi.toDouble(),
        pleths = listOf(Point(spo2fr.plethByte, to)),
        from = from,
        to = to
    )
}
