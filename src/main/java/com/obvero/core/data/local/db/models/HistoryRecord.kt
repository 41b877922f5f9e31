/*
 * Holds one measurement as a single flat record that joins header fields with the fields of one
 * value. The head property builds a MeasureHistoryHead from the header fields, and the value
 * property builds a MeasureHistoryValue, both keyed by measureId. The value is null when any of
 * its required fields is null. Equality and hashing are written by hand so that dataBlob compares
 * by content. toString renders the record as JSON with Gson.
 */
package com.obvero.core.data.local.db.models

import com.obvero.core.data.local.db.entity.MeasureHistoryHead
import com.obvero.core.data.local.db.entity.MeasureHistoryValue
import com.obvero.omh.schema.custom.InputType
import com.obvero.omh.schema.custom.PlatformCode
import com.google.gson.Gson

/**
 * Composite record that contains both the header and value data for a single measurement. The
 * [toString] serializes the object to JSON with Gson.
 */
data class HistoryRecord(
    var measureId: Long,

    var userId: String,
    var companyId: String,
    var hwId: Long? = null,
    var deviceId: String? = null,
    var deviceModel: String? = null,
    var sessionId: Long = 0,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var sequence: Long = 0,
    var ts: String = "",
    var syncStatus: SyncStatus = SyncStatus.PENDING,
    var utcOffset: String = "",
    var rpmPlatform: PlatformCode = PlatformCode.MOBILE,
    var inputType: InputType = InputType.WIRELESS,
    var sentDate: Long = System.currentTimeMillis(),

    var valueId: Long,
    var vitalSign: String? = "",
    var attribute: String? = "",
    var dataType: MeasureDataType? = MeasureDataType.UNDEFINED,
    var intValue: Int? = null,
    var floatValue: Float? = null,
    val dataBlob: ByteArray? = null,
    var unit: String? = "",
    var valueStartTime: Long? = null,
    var valueEndTime: Long? = 0
) {
    /**
     * Builds the head row from the header fields and copies measureId onto its id.
     */
    val head: MeasureHistoryHead get() {
        // The arguments are positional, so their order here must follow MeasureHistoryHead's
        // constructor.
        val retVal = MeasureHistoryHead(
            userId, companyId, hwId, deviceId, deviceModel,
            sessionId, startTime, endTime, sequence, ts, syncStatus, utcOffset,
            rpmPlatform, inputType, sentDate
        )

        // The id is set after construction, so the head row's id always equals measureId.
        retVal.id = measureId

        return retVal
    }

    /**
     * Returns null if vitalSign, attribute, dataType or unit is null. The defaults are "" and
     * UNDEFINED, so a record built with only its defaults still yields a value row with empty
     * strings. intValue, floatValue, dataBlob and valueStartTime may each be null and pass through
     * as they are.
     */
    val value: MeasureHistoryValue? get() {
        if (vitalSign == null || attribute == null || dataType == null || unit == null) {
            return null
        }

        // The row is linked to its head by measureId; valueId is not passed in. requireNotNull is
        // needed because mutable properties cannot be smart-cast after the null check. A null
        // valueEndTime becomes 0.
        return MeasureHistoryValue(
            measureId, requireNotNull(vitalSign), requireNotNull(attribute),
            requireNotNull(dataType), intValue, floatValue, dataBlob, requireNotNull(unit),
            valueStartTime, valueEndTime ?: 0
        )
    }

    override fun toString(): String {
        // Gson reads the fields by reflection, and a new Gson instance is built on each call.
        return Gson().toJson(this)
    }

    /**
     * Overridden because the generated data-class equality compares a ByteArray by reference. Here
     * dataBlob is compared element by element, and every other field is compared with ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HistoryRecord

        if (measureId != other.measureId) return false
        if (userId != other.userId) return false
        if (companyId != other.companyId) return false
        if (hwId != other.hwId) return false
        if (deviceId != other.deviceId) return false
        if (deviceModel != other.deviceModel) return false
        if (sessionId != other.sessionId) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (sequence != other.sequence) return false
        if (ts != other.ts) return false
        if (syncStatus != other.syncStatus) return false
        if (utcOffset != other.utcOffset) return false
        if (rpmPlatform != other.rpmPlatform) return false
        if (inputType != other.inputType) return false
        // sentDate defaults to the current time at construction. Two records built from the same
        // data a millisecond apart are therefore unequal unless sentDate is passed in.
        if (sentDate != other.sentDate) return false
        if (valueId != other.valueId) return false
        if (vitalSign != other.vitalSign) return false
        if (attribute != other.attribute) return false
        if (dataType != other.dataType) return false
        if (intValue != other.intValue) return false
        if (floatValue != other.floatValue) return false
        // Two null blobs are equal, and a null blob never equals a non-null one. Otherwise, for
        // example, [1,2] equals a separate array [1,2].
        if (dataBlob != null) {
            if (other.dataBlob == null) return false
            if (!dataBlob.contentEquals(other.dataBlob)) return false
        } else if (other.dataBlob != null) return false
        if (unit != other.unit) return false
        if (valueStartTime != other.valueStartTime) return false
        if (valueEndTime != other.valueEndTime) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal records hash alike. Each step multiplies by 31 and
     * adds the field's hash, with null counted as 0 and the blob hashed by content.
     */
    override fun hashCode(): Int {
        var result = measureId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + companyId.hashCode()
        result = 31 * result + (hwId?.hashCode() ?: 0)
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (deviceModel?.hashCode() ?: 0)
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + sequence.hashCode()
        result = 31 * result + ts.hashCode()
        result = 31 * result + syncStatus.hashCode()
        result = 31 * result + utcOffset.hashCode()
        result = 31 * result + rpmPlatform.hashCode()
        result = 31 * result + inputType.hashCode()
        result = 31 * result + sentDate.hashCode()
        result = 31 * result + valueId.hashCode()
        result = 31 * result + (vitalSign?.hashCode() ?: 0)
        result = 31 * result + (attribute?.hashCode() ?: 0)
        result = 31 * result + (dataType?.hashCode() ?: 0)
        // An Int's hash is its own value, so intValue is added directly; for example, 5 adds 5.
        result = 31 * result + (intValue ?: 0)
        result = 31 * result + (floatValue?.hashCode() ?: 0)
        result = 31 * result + (dataBlob?.contentHashCode() ?: 0)
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + (valueStartTime?.hashCode() ?: 0)
        result = 31 * result + (valueEndTime?.hashCode() ?: 0)
        return result
    }
}
