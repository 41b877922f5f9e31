/*
 * Describes one device report: identifiers, a device-side time string, an updatedAt number and a
 * list of FreeStyleReading values. Gson's SerializedName maps snake_case JSON keys onto the first
 * four properties, while readings keeps its own property name. Parcelling writes the three
 * strings, the long, the reading count and then each reading, and createFromParcel reads them back
 * in that order.
 */
package com.obvero.vpnrt.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReportData(
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("device_version")
    val deviceVersion: String,
    @SerializedName("device_datetime")
    val deviceDatetime: String,
    @SerializedName("updated_at")
    val updatedAt: Long,
    val readings: List<FreeStyleReading>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deviceId)
        out.writeString(deviceVersion)
        out.writeString(deviceDatetime)
        out.writeLong(updatedAt)
        // The count is written first so the reader knows how many readings to build. For example,
        // two readings produce 2 followed by int, string, int, string.
        out.writeInt(readings.size)
        readings.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReportData> {
        override fun createFromParcel(parcel: Parcel) :ReportData {
            // Each !! throws a NullPointerException if a null string is read.
            val deviceId = parcel.readString()!!
            val deviceVersion = parcel.readString()!!
            val deviceDateTime = parcel.readString()!!
            val updatedAt = parcel.readLong()
            // List(count) throws IllegalArgumentException if the count read is negative.
            val count = parcel.readInt()
            return ReportData(
                deviceId,
                deviceVersion,
                deviceDateTime,
                updatedAt,
                List(count) { FreeStyleReading.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<ReportData?> {
            return arrayOfNulls(size)
        }
    }
}
