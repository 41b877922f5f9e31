/*
 * Holds one ECG recording's raw bytes, timestamp, device address and display attributes. Several
 * secondary constructors build it from device beans and stored files, and each one delegates down
 * to the primary constructor. Integer face and type codes become enums through their from()
 * lookups, and the UI helpers read drawables and tints from those enums.
 */
package com.obvero.core.devices.device_api.holter

import androidx.annotation.ColorRes
import com.obvero.core.data.local.file.model.FileInfo
import com.obvero.core.devices.device_api.ecg.bean.FileBean
import com.obvero.core.devices.device_api.holter.bean.EcgBean
import com.obvero.core.devices.device_api.holter.format.DailyCheckItem
import com.obvero.core.devices.device_api.holter.format.ECGInnerItem

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class HolterEcgRecord(
    var data: ByteArray = ByteArray(0),
    val time: Date,
    val mac: String,
    var isContainSpeech: Boolean = false,
    var face: HolterEcgFace = HolterEcgFace.OTHER,
    var type: HolterEcgType = HolterEcgType.TWO_LEAD,
    val info: ECGInnerItem?
) {

    /**
     * Only the constructors that take a FileInfo assign this. Reading it on a record built another
     * way throws UninitializedPropertyAccessException.
     */
    lateinit var path: String

    /**
     * Parses the same bytes into info, so a failure in ECGInnerItem's parsing surfaces here.
     */
    constructor(data: ByteArray, time: Date, mMacAddress: String, isContainSpeech:Boolean, face: HolterEcgFace, type: HolterEcgType):this(data, time, mMacAddress, isContainSpeech, face, type, ECGInnerItem(data))
    /**
     * Delegates to the six-argument constructor, so info is parsed from file.data. An unmatched
     * voice value gives false, and unknown face or way codes give OTHER and HAND_HAND.
     */
    constructor(hwid: String, ecg: EcgBean, file: FileInfo) : this(
        data = file.data,
        time = ecg.date,
        mMacAddress = hwid,
        isContainSpeech = ecg.voice == 1,
        face = HolterEcgFace.from(ecg.face),
        type = HolterEcgType.from(ecg.way)
    ) {
        path = file.path
    }
    /**
     * Fixed defaults: no speech, face OTHER, type HAND_CHEST and no info.
     */
    constructor(data: ByteArray, time: Date, mMacAddress: String):this(data, time, mMacAddress, false, HolterEcgFace.OTHER, HolterEcgType.HAND_CHEST, null)
    /**
     * Goes through the three-argument constructor, so this record gets the HAND_CHEST and OTHER
     * defaults and a null info.
     */
    constructor(hwid: String, file: FileBean, fileInfo: FileInfo) : this(
        data = fileInfo.data,
        time = file.date,
        mMacAddress = hwid
    ) {
        path = fileInfo.path
    }
    /**
     * The face comes from the spo2ImgResult code, and the type is always HAND_HAND whatever the
     * item holds.
     */
    constructor(hwid: String, dlc: DailyCheckItem, file: FileInfo) : this(
        data = file.data,
        time = dlc.date,
        mMacAddress = hwid,
        isContainSpeech = dlc.voiceFlag == 1,
        face = HolterEcgFace.from(dlc.spo2ImgResult),
        type = HolterEcgType.HAND_HAND
    ) {
        path = file.path
    }

    /**
     * A new formatter is built on each read. It yields 14 digits from year down to seconds, which
     * sort in time order as plain strings.
     */
    val timeString: String get() = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(time)

    fun drawableMeasureType(): Int = type.drawable
    fun drawableFaceType(): Int = face.drawable
    @ColorRes
    fun tintColor() = face.tintColor
    /**
     * The pattern "HH" is a 24-hour clock, so 09:30 and 21:30 print differently.
     */
    fun getDisplayTime(): String = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(time)
    /**
     * "MMMM" prints the full month name in the device's default locale, so the text changes with
     * the language setting.
     */
    fun getDisplayDate(): String = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(time)

    // Records are identified by their timestamp only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This check also rejects null and subclasses before the unchecked cast below.
        if (javaClass != other?.javaClass) return false

        other as HolterEcgRecord

        // Date equality compares milliseconds, so two records a millisecond apart are different.
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals: records with equal times always share a hash.
        return time.hashCode()
    }
}
