/*
 * Enumerates connection stages. Each carries a status string equal to its name, except UNKNOWN,
 * whose status is empty. A value is parcelled by its constant name. The helper flags group stages,
 * and isDialing is true for DIALING, AUTHENTICATING and RECONNECTING alike.
 */
package com.obvero.vpnrt.data.model

import android.os.Parcel
import android.os.Parcelable

enum class PPPState(val status: String): Parcelable {
    UNKNOWN(""),
    INIT("INIT"),
    DIALING("DIALING"),
    AUTHENTICATING("AUTHENTICATING"),
    CONNECTED("CONNECTED"),
    HANGUP("HANGUP"),
    RECONNECTING("RECONNECTING"),
    TERMINATING("TERMINATING"),
    TERMINATED("TERMINATED"),
    DISCONNECTED("DISCONNECTED");

    companion object CREATOR : Parcelable.Creator<PPPState> {
        override fun createFromParcel(parcel: Parcel) :PPPState {
            // valueOf throws IllegalArgumentException for a name that matches no constant, so
            // writer and reader must share the same set of constants.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PPPState?> {
            return arrayOfNulls(size)
        }
    }

    val isConnected: Boolean
        get() {
            return this == CONNECTED
        }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes name rather than status, so UNKNOWN round-trips as "UNKNOWN" instead of its empty
        // status.
        out.writeString(this.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    val isDialing: Boolean
        get() {
            return this == DIALING || this == AUTHENTICATING || this == RECONNECTING
        }

    val isHangup: Boolean
        get() {
            return this == HANGUP
        }
}
