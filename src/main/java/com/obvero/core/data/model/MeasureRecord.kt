/*
 * MeasureRecord holds one set of vital-sign readings, an optional sleep entry and the from/to span
 * they cover. Zero or null means "not measured": toString and isValid skip zero values. Fluent
 * setters change the instance in place and return it, and the companion factories chain them. The
 * add* methods append to lists that a factory or setter must have allocated first. Companion range
 * checks validate single readings before they are stored.
 */
package com.obvero.core.data.model

import com.obvero.omh.schema.Point

data class MeasureRecord(
    var heartRate: Int = 0,
    var systolic: Int = 0,
    var diastolic: Int = 0,
    var ecgs: MutableList<Point>? = null,
    var pleth: MutableList<Point>? = null,
    var bloodOxygen: Int = 0,
    var bodyThermal: Float = 0f,
    var from: Long = 0,
    var to: Long = 0,
    var hrv: Float = 0f,
    var rr: Float = 0f,
    var pi: Float = 0f,
    var step: Int = 0,
    var ecgQRS: MutableList<Int>? = null,
    var ecgST: MutableList<Int>? = null,
    var ecgPVCs: MutableList<Int>? = null,
    var ecgR: MutableList<Int>? = null,
    var spo2PR: Int = 0,
    var battery: Int = 0,
    var spo2Pulse: Int = 0,
    var sleep: SleepData? = null
) {

    /**
     * Returns the same instance rather than a copy, so a chain of setters builds up one record.
     */
    fun heartRate(hr: Int): MeasureRecord {
        heartRate = hr
        return this
    }

    fun pi(pi: Float): MeasureRecord {
        this.pi = pi
        return this
    }

    fun systolic(systolic: Int): MeasureRecord {
        this.systolic = systolic
        return this
    }

    fun diastolic(diastolic: Int): MeasureRecord {
        this.diastolic = diastolic
        return this
    }

    fun bloodOxygen(bloodOxygen: Int): MeasureRecord {
        this.bloodOxygen = bloodOxygen
        return this
    }

    fun bodyThermal(bodyThermal: Float): MeasureRecord {
        this.bodyThermal = bodyThermal
        return this
    }

    fun hrv(hrv: Float): MeasureRecord {
        this.hrv = hrv
        return this
    }

    fun rr(rr: Float): MeasureRecord {
        this.rr = rr
        return this
    }

    fun from(from: Long): MeasureRecord {
        this.from = from
        return this
    }

    fun to(to: Long): MeasureRecord {
        this.to = to
        return this
    }

    fun sleep(sleep: SleepData): MeasureRecord {
        this.sleep = sleep
        return this
    }

    fun ecgs(ecgs: MutableList<Point>): MeasureRecord {
        this.ecgs = ecgs
        return this
    }

    fun pleth(pleth: MutableList<Point>): MeasureRecord {
        this.pleth = pleth
        return this
    }

    fun ecgQRS(ecgQRS: MutableList<Int>): MeasureRecord {
        this.ecgQRS = ecgQRS
        return this
    }

    fun ecgST(ecgST: MutableList<Int>): MeasureRecord {
        this.ecgST = ecgST
        return this
    }

    fun ecgPVCs(ecgPVCs: MutableList<Int>): MeasureRecord {
        this.ecgPVCs = ecgPVCs
        return this
    }

    fun ecgR(ecgR: MutableList<Int>): MeasureRecord {
        this.ecgR = ecgR
        return this
    }

    fun spo2PR(spo2PR: Int): MeasureRecord {
        this.spo2PR = spo2PR
        return this
    }

    fun battery(battery: Int): MeasureRecord {
        this.battery = battery
        return this
    }

    fun spo2Pulse(spo2Pulse: Int): MeasureRecord {
        this.spo2Pulse = spo2Pulse
        return this
    }

    /**
     * Appends each positive reading followed by " | ", then trims the last separator; for example
     * heartRate 72 with 120/80 gives "(HR: 72 | BP: 120/80)", and a record with no positive values
     * gives "()".
     */
    override fun toString(): String {
        val sb = StringBuilder().append("(")
        if (heartRate > 0) sb.append("HR: ").append(heartRate).append(" | ")
        // Pressure is printed only when both sides are positive, so a lone systolic value is left
        // out.
        if (systolic > 0 && diastolic > 0) {
            sb.append("BP: ").append(systolic).append("/").append(diastolic).append(" | ")
        }
        if (bodyThermal > 0) sb.append("C: ").append(bodyThermal).append(" | ")
        if (bloodOxygen > 0) sb.append("O2: ").append(bloodOxygen).append(" | ")
        if (rr > 0) sb.append("Rr: ").append(rr).append(" | ")
        if (hrv > 0) sb.append("HRV: ").append(hrv).append(" | ")
        // drop the trailing " | " separator
        if (sb.length > 3) sb.delete(sb.length - 3, sb.length)
        sb.append(")")
        return sb.toString()
    }

    /**
     * Appends into the list object that was stored, so any caller holding that list sees the new
     * points; an unallocated ecgs list or a null argument throws NullPointerException.
     */
    fun addEcgs(ecgs: List<Point>?) {
        this.ecgs!!.addAll(ecgs!!)
    }

    /**
     * Both init and buildFromHolterMeasure allocate pleth, so appending is only an issue on
     * records built otherwise.
     */
    fun addPleth(pleth: List<Point>) {
        this.pleth!!.addAll(pleth)
    }

    /**
     * The four ECG marker lists are allocated only by buildFromHolterMeasure or their setters;
     * after init they are null and these add calls throw.
     */
    fun addEcgQRS(ecgQRS: List<Int>?) {
        this.ecgQRS!!.addAll(ecgQRS!!)
    }

    fun addEcgST(ecgST: List<Int>?) {
        this.ecgST!!.addAll(ecgST!!)
    }

    fun addEcgPVCs(ecgPVCs: List<Int>?) {
        this.ecgPVCs!!.addAll(ecgPVCs!!)
    }

    fun addEcgR(ecgR: List<Int>?) {
        this.ecgR!!.addAll(ecgR!!)
    }

    companion object {

        /**
         * Allocates only the ecgs and pleth lists, so addEcgs and addPleth work on the result but
         * the ECG marker appends do not.
         */
        @JvmStatic
        fun init(): MeasureRecord {
            return MeasureRecord()
                .bloodOxygen(0)
                .heartRate(0)
                .bodyThermal(0f)
                .systolic(0)
                .diastolic(0)
                .hrv(0f)
                .ecgs(ArrayList())
                .pleth(ArrayList())
        }

        /**
         * Low pressure maps to diastolic and high to systolic; no lists are allocated, so every
         * add* call on the result throws.
         */
        @JvmStatic
        fun buildFromV19Measure(heartRate: Int, bloodOxygen: Int, bloodPressureLow: Int, bloodPressureHigh: Int): MeasureRecord {
            return MeasureRecord()
                .heartRate(heartRate)
                .bloodOxygen(bloodOxygen)
                .diastolic(bloodPressureLow)
                .systolic(bloodPressureHigh)
        }

        /**
         * Allocates all six waveform and marker lists, so every add* method works on the returned
         * record.
         */
        @JvmStatic
        fun buildFromHolterMeasure(): MeasureRecord {
            return MeasureRecord()
                .bloodOxygen(0)
                .heartRate(0)
                .bodyThermal(0f)
                .systolic(0)
                .diastolic(0)
                .ecgs(ArrayList())
                .pleth(ArrayList())
                .ecgQRS(ArrayList())
                .ecgST(ArrayList())
                .ecgR(ArrayList())
                .ecgPVCs(ArrayList())
                .spo2PR(0)
                .spo2Pulse(0)
                .battery(0)
        }

        /**
         * Ranges are inclusive at the bottom and exclusive at the top: systolic 51–249 and
         * diastolic 31–199, so 120/80 passes and 250/80 fails.
         */
        @JvmStatic
        fun isValidBP(bpHigh: Int, bpLow: Int): Boolean {
            return 51 <= bpHigh && bpHigh < 250 && 31 <= bpLow && bpLow < 200
        }

        @JvmStatic
        fun isValidHR(hr: Int): Boolean {
            // Accepts 51 through 250; 50 fails.
            return 51 <= hr && hr < 251
        }

        @JvmStatic
        fun isValidSPO2(spo2: Int): Boolean {
            // Accepts 51 through 100.
            return 51 <= spo2 && spo2 < 101
        }

        @JvmStatic
        fun isValidTemp(bodyThermal: Float): Boolean {
            // Both bounds are exclusive, so exactly 30.0 or 50.0 fails, while 36.5 passes.
            return bodyThermal > 30 && bodyThermal < 50
        }

        @JvmStatic
        fun isValid(record: MeasureRecord): Boolean {
            // Only these six fields count; a record holding just a temperature, a pi value or
            // waveforms is reported invalid.
            return record.hrv > 0 || record.rr > 0
                    || record.heartRate > 0 || record.bloodOxygen > 0
                    || record.diastolic > 0 || record.systolic > 0
        }
    }
}
