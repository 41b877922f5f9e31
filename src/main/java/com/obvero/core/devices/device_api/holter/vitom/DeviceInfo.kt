/*
 * Decodes the content bytes named by the length at 5–6 as text and parses it as a JSON object.
 */
package com.obvero.core.devices.device_api.holter.vitom

import com.obvero.core.helper.Helper

import org.json.JSONObject

class DeviceInfo(buf: ByteArray) {
    var len: Int = Helper.toUInt(buf.copyOfRange(5, 7))
    var content: ByteArray = buf.copyOfRange(7, len + 7)
    var deviceStr: String = String(content)
    var json: JSONObject

    init {
        // Drops any bytes after the first closing brace.
        deviceStr = deviceStr.substring(0, deviceStr.indexOf("}") + 1)
        json = JSONObject(deviceStr)
    }


}
