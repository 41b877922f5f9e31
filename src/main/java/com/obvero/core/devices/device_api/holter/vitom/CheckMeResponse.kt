/*
 * Splits a received packet into a command (index 1), a package number (3–4), a length (5–6) and
 * that many content bytes from index 7.
 */
package com.obvero.core.devices.device_api.holter.vitom

import com.obvero.core.helper.Helper

class CheckMeResponse(var bytes: ByteArray) {
    var cmd: Int = Helper.unsigned(bytes[1])
    var pkgNo: Int =
        Helper.toUInt(bytes.copyOfRange(3, 5))

    var len: Int = Helper.toUInt(bytes.copyOfRange(5, 7))

    var content: ByteArray = bytes.copyOfRange(7, len + 7)


}
