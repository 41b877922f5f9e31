/*
 * Turns a JSON string into a PPGServerResponse with Gson, creating a new Gson instance on every
 * call.
 */
package com.obvero.coreui.ui.measure_spo2.model

import com.google.gson.Gson

object PPGDataParser {
    fun parse(dataPacket: String): PPGServerResponse {
        val gson = Gson()
        return gson.fromJson(dataPacket, PPGServerResponse::class.java)
    }
}
