/*
 * Parses one 44-byte monitor packet into ECG and SpO2 fields by reading each value at a fixed
 * offset from a little-endian ByteBuffer. A packet of any other size leaves every number at 0 and
 * both lists empty, and raises no error. A valid packet yields five ECG wave samples, five
 * inverted pleth samples and the scalar readings, and the constructor logs some of them through
 * Timber. print() later dumps most scalars under the MINI_MONITOR tag, and since all fields are
 * public vars, callers can overwrite them after parsing.
 */
package com.obvero.core.devices.device_api.holter

import java.nio.ByteBuffer
import java.nio.ByteOrder

import timber.log.Timber

class MiniMonitorReading(packet: ByteArray) {
    /**
     * Holds five samples after a 44-byte packet, otherwise stays empty.
     */
    var wave = mutableListOf<Int>()
    var pleth = mutableListOf<Int>()

    /**
     * Only print() uses this tag, and the constructor's log calls don't set it.
     */
    var tag = "MINI_MONITOR"

    var packetHeader: Int = 0
    var packageSize: Int = 0

    // ECG
    var ecgType = 0
    var ecgHR = 0
    var ecgQRS = 0
    var ecgST = 0
    var ecgPVS = 0
    var ecgR = 0
    var ecgNote = 0

    // SPO2
    var spoType = 0
    var spoPR = 0
    var spo2 = 0
    var spoPI = 0
    var spoPulse = 0
    var spo2Note = 0

    var other = 0
    var battery = 0

    init {
        // Only the length is checked. Header and size bytes are stored but nothing is compared
        // against them.
        if (packet.size == 44) {
            val bb = ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN)

            // Absolute-index reads leave the buffer position alone, so offsets can be read in any
            // order. getShort joins two bytes low byte first.
            packetHeader = bb.getShort(1).toInt()
            packageSize = bb.get(2).toInt()

            ecgType = bb.get(3).toInt()

            // ecgWavePoint returns its input unchanged, so these samples from offsets 4 to 12 are
            // stored as read.
            wave.add(ecgWavePoint(bb.getShort(4).toInt()))
            wave.add(ecgWavePoint(bb.getShort(6).toInt()))
            wave.add(ecgWavePoint(bb.getShort(8).toInt()))
            wave.add(ecgWavePoint(bb.getShort(10).toInt()))
            wave.add(ecgWavePoint(bb.getShort(12).toInt()))

            ecgHR = bb.getShort(14).toInt()

            ecgQRS = bb.getShort(16).toInt()
            ecgST = bb.getShort(18).toInt()
            ecgPVS = bb.getShort(19).toInt()
            ecgR = bb.get(21).toInt()

            ecgNote = bb.get(22).toInt()

            spoType = bb.get(24).toInt()
            // Each pleth sample is flipped around 200: a raw 30 becomes 170, and a raw 250 becomes
            // -50.
            pleth.add(200 - bb.getShort(25).toInt())
            pleth.add(200 - bb.getShort(27).toInt())
            pleth.add(200 - bb.getShort(29).toInt())
            pleth.add(200 - bb.getShort(31).toInt())
            pleth.add(200 - bb.getShort(33).toInt())
            spoPR = bb.getShort(35).toInt()
            // A single-byte get is signed, so values here and in the other one-byte fields fall
            // between -128 and 127.
            spo2 = bb.get(37).toInt()
            spoPI = bb.get(38).toInt()
            spoPulse = bb.get(39).toInt()
            spo2Note = bb.get(40).toInt()

            other = bb.get(41).toInt()

            battery = bb.get(42).toInt()

            Timber.i("Packet Header $packetHeader")
            Timber.i("Package Size $packageSize")

            // ecg

            Timber.i("ecgType $ecgType")
            Timber.i("ecgHR $ecgHR")
            Timber.i("ecgORS $ecgQRS")

            // spo2
            Timber.i("spo2Type $spoType")
            Timber.i("spoPR $spoPR")
            Timber.i("spo2 $spo2")
            Timber.i("spoPI $spoPI")
            Timber.i("spoPulse $spoPulse")
        }
    }

    fun ecgWavePoint(n: Int): Int {
        return n
    }

    /**
     * Logs the header, size, ECG and SpO2 scalars between two separator lines. Wave, pleth, the
     * note fields, other and battery are not printed.
     */
    fun print() {
        Timber.tag(tag).i("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%")

        Timber.tag(tag).i("%% Packet-Header " + packetHeader + " ")
        Timber.tag(tag).i("%% Package-Size " + packageSize + " ")

        // ECG
        Timber.tag(tag).i("%% ECG-Type " + ecgType + " ")
        Timber.tag(tag).i("%% ECG-HR " + ecgHR + " ")
        Timber.tag(tag).i("%% ECG-QRS " + ecgQRS + " ")
        Timber.tag(tag).i("%% ECG-ST " + ecgST + " ")
        Timber.tag(tag).i("%% ECG-PVS " + ecgPVS + " ")
        Timber.tag(tag).i("%% ECG-R " + ecgR + " ")

        // SPO2
        Timber.tag(tag).i("%% SPO2-Type " + spoType + " ")
        Timber.tag(tag).i("%% SPO2-PR " + spoPR + " ")
        Timber.tag(tag).i("%% SPO " + spo2 + " ")
        Timber.tag(tag).i("%% SPO2-PI " + spoPI + " ")
        Timber.tag(tag).i("%% SPO2 Pulse " + spoPulse + " ")

        Timber.tag(tag).i("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%")
    }
}
