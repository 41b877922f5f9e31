/*
 * Holds one vital-sign reading, which Gson can send as JSON and toBuffer can pack into a fixed
 * 32-byte little-endian frame. FrameHelper turns the string and unit fields into the numeric codes
 * stored in the frame. mergeBaseMeasure overwrites this reading with another reading's fields.
 * isSame matches two readings by hardware id, unit, model and sign name, and ignores their values
 * and times.
 */
package com.obvero.core.data.api.request

import com.obvero.core.helper.FrameHelper
import com.obvero.omh.HealthUnits
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calnebex.rxcom.model.toHex
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. inputType
 * starts as "s" and deviceId, value and unit start as null.
 */
open class BaseVitalSignInfo (
        @Expose
        @SerializedName("vitalSign")
        var vitalSign: String? = "",
        @Expose
        @SerializedName("sessionId")
        var ssid: Long? = 0,
        @Expose
        @SerializedName("hwId")
        var hwid: String? = "",
        @Expose
        @SerializedName("deviceModel")
        var deviceModel: String? = "",
        @Expose
        @SerializedName("deviceId")
        var deviceId: String? = null,

        @Expose
        @SerializedName("value")
        var value: Any? = null,
        @Expose
        @SerializedName("unit")
        var unit: HealthUnits? = null,
        @Expose
        @SerializedName("inputType")
        var inputType: String? = "s",

        @Expose
        @SerializedName("startDateTime")
        var startDateTime: Long? = 0,
        @Expose
        @SerializedName("endDateTime")
        var endDateTime: Long? = 0,
        @Expose
        @SerializedName("platform")
        var platform: String? = "",
        @Expose
        @SerializedName("meal_rel")
        var mealRel: String? = null,
        @Expose
        @SerializedName("sleep_rel")
        var sleepRel: String? = null,
        @Expose
        @SerializedName("specimen_src")
        var specimenSrc: String? = null,
) : Cloneable {
    /**
     * The form the vital-sign builders call: sessionId is ssid, deviceId the hwid, modelId the
     * deviceModel, macId the deviceId, valueUnit the unit and dataSource the platform.
     */
    constructor(
        vitalSign: String?, sessionId: Long?, deviceId: String?, modelId: String?, macId: String?,
        value: Any?, valueUnit: HealthUnits?, startDateTime: Long?, endDateTime: Long?, dataSource: String?,
        mealRel: String? = null, sleepRel: String? = null, specimenSrc: String? = null
    ) : this(
        vitalSign, sessionId, deviceId, modelId, macId, value, valueUnit, "s", startDateTime, endDateTime,
        dataSource, mealRel, sleepRel, specimenSrc
    )

    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * Value, session id and times are not compared, so two readings of one sign from the same
     * device, model and unit match even when their values differ.
     */
    fun isSame(other: BaseVitalSignInfo): Boolean {
        return hwid == other.hwid &&
                unit == other.unit &&
                unit == other.unit &&
                deviceModel == other.deviceModel &&
                vitalSign == other.vitalSign
    }

    /**
     * Copies every field except deviceId from measureVs, overwriting even with nulls. A null
     * measureVs leaves this object unchanged.
     */
    fun mergeBaseMeasure(measureVs: BaseVitalSignInfo?) {
        if (measureVs == null)
            return

        inputType = measureVs.inputType
        deviceModel = measureVs.deviceModel
        ssid = measureVs.ssid
        hwid = measureVs.hwid
        vitalSign = measureVs.vitalSign
        value = measureVs.value
        unit = measureVs.unit
        startDateTime = measureVs.startDateTime
        endDateTime = measureVs.endDateTime
        platform = measureVs.platform
        mealRel = measureVs.mealRel
        sleepRel = measureVs.sleepRel
        specimenSrc = measureVs.specimenSrc
    }
    /**
     * Produces 32 bytes: 1 + 6 + 8 + 2 + 4 + 1 + 1 + 6 + 1 + 1 + 1. startDateTime and deviceId are
     * not written. ssid, endDateTime and value must be non-null, and hwid must be a decimal number
     * string, or this throws.
     */
    @Throws(IOException::class)
    open fun toBuffer(): ByteArray {
        val vsByte = FrameHelper.getVitalSignCode(vitalSign) // get vital sign code
        val vsBb = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN) // vital sign data type
        val vitalSingnCodeData = vsBb.put(vsByte).array()


        // Little-endian order puts the low byte first, so keeping bytes 0 to 5 keeps the low 48
        // bits. For example, ssid 0x0102030405060708 becomes 08 07 06 05 04 03.
        val ssidLong = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
        val ssidLongData = ssidLong.putLong(ssid!!).array()
        val ssidByte = ssidLongData.copyOfRange(0, 6) // session key

        val hwidBb = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
        // toLong(10) parses hwid as decimal text, so "123" packs as 7B 00 00 00 00 00 00 00.
        val hwidData = hwidBb.putLong(hwid!!.toLong(10)).array() // bluetooth hardware ID

        val deviceModel = FrameHelper.getDeviceModel(deviceModel)
        val deviceModelBb = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
        // Only the two low bytes of the model code are kept. A code of 0x1234 becomes 34 12, and
        // any bits above 0xFFFF are dropped.
        val deviceModelData = deviceModelBb.putInt(deviceModel).array().copyOfRange(0, 2)

        // constructValueData receives both the value and the sign name, and its Int result is
        // written as 4 little-endian bytes.
        val intValue = FrameHelper.constructValueData(value, vitalSign)
        val intValueByteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(intValue).array()
        println("construct vitalSign=${vitalSign} value_type ${value!!::class.simpleName} value=${value} intValue=${intValue} value_buff=${intValueByteArray.toHex()}")
        val vsUnit = FrameHelper.getUnitCode(unit)
        val vsUnitBb = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN)
        val vsUnitData = vsUnitBb.put(vsUnit).array()

        val inputTypeByte = FrameHelper.getInputType(inputType)
        val inputTypeBb = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN)
        val inputTypeData = inputTypeBb.put(inputTypeByte).array()


        val endDateTimeLongBb = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
        val endDateTimeLongData = endDateTimeLongBb.putLong(endDateTime!!).array()
        val endDateTimeByte = endDateTimeLongData.copyOfRange(0, 6) // end time, lower 6 bytes

        val mealRelByte = FrameHelper.getMealRelationCode(mealRel)
        val mealRelBb = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN)
        val mealRelData = mealRelBb.put(mealRelByte).array()

        val sleepRelByte = FrameHelper.getSleepRelationCode(sleepRel)
        val sleepRelBb = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN)
        val sleepRelData = sleepRelBb.put(sleepRelByte).array()

        val specimenSrcByte = FrameHelper.getSpecimenSrcCode(specimenSrc)
        val specimenSrcBb = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN)
        val specimenSrcData = specimenSrcBb.put(specimenSrcByte).array()


        // The concatenation order fixes each field's byte offset: session at 1, hwid at 7, model
        // at 15, value at 17, unit 21, input type 22, end time 23, meal 29, sleep 30, specimen 31.
        return (vitalSingnCodeData
                + ssidByte
                + hwidData + deviceModelData
                + intValueByteArray
                + vsUnitData
                + inputTypeData
                + endDateTimeByte
                + mealRelData
                + sleepRelData
                + specimenSrcData
                )
    }
}
