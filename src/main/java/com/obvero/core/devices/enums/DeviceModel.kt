/*
 * Enumerates device models, each with a lowercase code and an integer key. Every @SerializedName
 * value is the same string as the constant's code, so Gson reads and writes models by their code.
 * fromCode maps a code back to its constant by scanning values() in order.
 */
package com.obvero.core.devices.enums

import com.google.gson.annotations.SerializedName

/**
 * A field that are related to any model of devices
 */
public enum class DeviceModel(val code: String, val key: Int) {

    /**
     * Keys run from 1 to 34 in declaration order, so each key equals ordinal + 1. Keys are set
     * explicitly and are not tied to position, so a new constant needs an unused key.
     */
    @SerializedName(value = "wea")
    WEA("wea", 1),

    @SerializedName(value = "web")
    WEB("web", 2),

    @SerializedName(value = "wec")
    WEC("wec", 3),

    @SerializedName(value = "wva")
    WVA("wva", 4),

    @SerializedName(value = "wvb")
    WVB("wvb", 5),

    @SerializedName(value = "wta")
    WTA("wta", 6),

    @SerializedName(value = "wtb")
    WTB("wtb", 7),

    @SerializedName(value = "wtc")
    WTC("wtc", 8),

    @SerializedName(value = "wsa")
    WSA("wsa", 9),

    @SerializedName(value = "spo2a")
    SPO2A("spo2a", 10),

    @SerializedName(value = "spo2b")
    SPO2B("spo2b", 11),

    @SerializedName(value = "spo2c")
    SPO2C("spo2c", 12),

    @SerializedName(value = "bpma")
    BPMA("bpma", 13),

    @SerializedName(value = "bpmb")
    BPMB("bpmb", 14),

    @SerializedName(value = "bpmc")
    BPMC("bpmc", 15),

    @SerializedName(value = "bpmd")
    BPMD("bpmd", 16),

    @SerializedName(value = "bpme")
    BPME("bpme", 17),

    @SerializedName(value = "bpmf")
    BPMF("bpmf", 18),

    @SerializedName(value = "bpmg")
    BPMG("bpmg", 19),

    @SerializedName(value = "scalea")
    SCALEA("scalea", 20),

    @SerializedName(value = "scaleb")
    SCALEB("scaleb", 21),

    @SerializedName(value = "scalec")
    SCALEC("scalec", 22),

    @SerializedName(value = "thermoa")
    THERMOA("thermoa", 23),

    @SerializedName(value = "thermob")
    THERMOB("thermob", 24),

    @SerializedName(value = "thermoc")
    THERMOC("thermoc", 25),

    @SerializedName(value = "glucoa")
    GLUCOA("glucoa", 26),

    @SerializedName(value = "glucob")
    GLUCOB("glucob", 27),

    @SerializedName(value = "glucoc")
    GLUCOC("glucoc", 28),

    @SerializedName(value = "holta")
    HOLTA("holta", 29),

    @SerializedName(value = "holtb")
    HOLTB("holtb", 30),

    @SerializedName(value = "byod")
    BYOD("byod", 31),

    @SerializedName(value = "pedoa")
    PEDOA("pedoa", 32),

    @SerializedName(value = "spiroa")
    SPIROA("spiroa", 33),

    /**
     * GLUCOD comes last with key 34, after SPIROA, not beside the other GLUCO constants. Moving it
     * would change its ordinal but not its key.
     */
    @SerializedName(value = "glucod")
    GLUCOD("glucod", 34);

    companion object {
        /**
         * Matching is exact and case-sensitive. "spo2a" gives SPO2A, while "SPO2A" or an unknown
         * code gives null, which callers must handle.
         */
        fun fromCode(cd: String): DeviceModel? {
            for (item in DeviceModel.values()) {
                if (item.code == cd) return item
            }

            return null
        }
    }
}
