/*
 * Holds one glucose value with its timestamp text and packs it into an Android Parcel as an int
 * followed by a string; createFromParcel reads them back in that same order.
 */
package com.obvero.vpnrt.data.model

import android.os.Parcel
import android.os.Parcelable

data class FreeStyleReading(
    val glucose: Int,
    val timestamp: String
): Parcelable {

    companion object CREATOR : Parcelable.Creator<FreeStyleReading> {
        override fun createFromParcel(parcel: Parcel) :FreeStyleReading {
            return FreeStyleReading(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FreeStyleReading?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(glucose)
        out.writeString(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

}
