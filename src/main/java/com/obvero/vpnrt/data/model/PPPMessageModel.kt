/*
 * Wraps a sequence number, a MessageModel and an optional list of ReportData. Parcelling delegates
 * to each nested type's own writeToParcel and createFromParcel, one after another on the same
 * parcel. The reports list is encoded as a presence flag, then a count, then each item, so a null
 * list and an empty list stay distinct after a round trip.
 */
package com.obvero.vpnrt.data.model

import android.os.Parcel
import android.os.Parcelable

data class PPPMessageModel(
    val seq: Int,
    val msg: MessageModel,
    val reports: List<ReportData>? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<PPPMessageModel> {
        /**
         * Builds a fixed sample with stage TERMINATING and one report of two readings. Because
         * updatedAt comes from the current clock, two calls produce unequal objects.
         */
        fun mockSseMessage(): PPPMessageModel {
            return PPPMessageModel(
                1,
                MessageModel(
                    true,
                    1,
                    1,
                    "1.0.0.0",
                    "Mock message",
                    PPPState.TERMINATING
                ),
                listOf(
                ReportData(
                    deviceId = "DCGD263-N0696",
                    deviceVersion = "deviceVersion",
                    deviceDatetime = "deviceDatetime",
                    updatedAt = System.currentTimeMillis(),
                    readings = listOf(
                        FreeStyleReading(200, "2024-05-06T16:00:00.000Z"),
                        FreeStyleReading(250, "2024-05-07T15:00:00.000Z"),
                    )
                )))
        }

        override fun createFromParcel(parcel: Parcel) :PPPMessageModel {
            val seq = parcel.readInt()
            // Reads the nested message inline from the same parcel position. It must come after
            // seq and before the reports block, matching the order writeToParcel uses.
            val msg = MessageModel.CREATOR.createFromParcel(parcel)
            // For example, an empty list is written as 1 then 0, and it reads back as an empty
            // list rather than null.
            val reports = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                // List(count) runs the lambda count times in index order, and each call consumes
                // one ReportData from the parcel.
                List(count) { ReportData.createFromParcel(parcel) }
            }

            return PPPMessageModel(seq, msg, reports)
        }

        override fun newArray(size: Int): Array<PPPMessageModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(seq)
        msg.writeToParcel(out, flags)
        if (reports == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reports.size)
            reports.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Shows only the sequence and stage, for example "1 - TERMINATING", or "1 - null" when the
     * stage is absent.
     */
    override fun toString(): String {
        return "$seq - ${msg.stage}"
    }
}
