/*
 * Carries one status message and flattens it into a Parcel. The fields are a counter flag, two
 * counters, an address string, message text and an optional connection stage. They are written in
 * a fixed order, and createFromParcel reads them back field by field in exactly that order, so the
 * two methods must change together.
 */
package com.obvero.vpnrt.data.model

import android.os.Parcel
import android.os.Parcelable

/**
Sample of the incoming message
data: {"Cntactive":false,"maxCnt":0,"cnt":0,"ip":"203.0.113.10","msg":"PPP timed out","stage":9}
 */
data class MessageModel(
    val Cntactive: Boolean, val maxCnt: Long, val cnt: Long, val ip: String, val msg: String, val stage: PPPState?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<MessageModel> {
        override fun createFromParcel(parcel: Parcel) :MessageModel {
            return MessageModel(
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else PPPState.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MessageModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (Cntactive) 1 else 0)
        out.writeLong(maxCnt)
        out.writeLong(cnt)
        out.writeString(ip)
        out.writeString(msg)
        // A 0 or 1 marker precedes the stage so that null survives the trip. For example, a null
        // stage writes only 0, and the reader, seeing 0, skips PPPState.createFromParcel entirely.
        if (stage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            stage.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
