/*
 * Extends BaseVitalSignInfo with a validity flag and pre- and post-condition question lists. It
 * adds a JSON-based copy, a byte encoding that follows the base buffer, and merging from another
 * measurement.
 */
package com.obvero.core.data.api.request

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class VitalSignInfo(
    @Expose
    @SerializedName("isVitalSignValid") var isVitalSignValid: Boolean? = false,

    @Expose
    @SerializedName("preCondition") var preConditions: List<DmpQuestion>? = emptyList(),

    @Expose
    @SerializedName("postCondition") var postConditions: List<DmpQuestion>? = emptyList()
) : BaseVitalSignInfo() {

    public override fun clone(): VitalSignInfo {
        // Round-trips through the JSON from toString, so the copy gets new lists and question
        // objects.
        val json = this.toString()
        return Gson().fromJson(json, VitalSignInfo::class.java)
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    @Throws(IOException::class)
    override fun toBuffer(): ByteArray {
        val baseBuffer: ByteArray = super.toBuffer()
        val validityBuffer = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN)
            .put(if (isVitalSignValid == true) 1.toByte() else 0).array()
        // The count is cut to one byte, so 300 questions write 44, while all their bytes still
        // follow.
        val preConditionsSize = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN)
            .put((preConditions?.size ?: 0).toByte()).array()
        val preConditionsBuffer = arrayListOf<Byte>()
        preConditions?.forEach { condition -> preConditionsBuffer.addAll(condition.toBuffer().toList()) }
        val postConditionsSize =
            ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN)
                .put((postConditions?.size ?: 0).toByte()).array()
        val postConditionsBuffer = arrayListOf<Byte>()
        postConditions?.forEach { condition -> postConditionsBuffer.addAll(condition.toBuffer().toList()) }
        // The order is base bytes, validity byte (1 only when true, so null gives 0), pre count,
        // pre question bytes, post count, then post bytes.
        return baseBuffer + validityBuffer + preConditionsSize + preConditionsBuffer.toByteArray() + postConditionsSize + postConditionsBuffer.toByteArray()
    }

    fun mergeMissingInfo(measureVs: BaseVitalSignInfo?) {
        measureVs ?: return
        mergeBaseMeasure(measureVs)
        // Only a VitalSignInfo source replaces these fields, even with nulls, and it shares its
        // lists with this object instead of copying them.
        if (measureVs is VitalSignInfo) {
            this.isVitalSignValid = measureVs.isVitalSignValid
            this.preConditions = measureVs.preConditions
            this.postConditions = measureVs.postConditions
        }
    }
}
