/*
 * Lists the measurement units, each with a code, a display symbol and a numeric key. Gson maps
 * JSON unit strings to constants through their SerializedName values and alternates, while
 * fromCode looks units up by code. toString shows only the symbol.
 */
package com.obvero.omh

import com.google.gson.annotations.SerializedName

enum class HealthUnits(val code: String, val symbol: String, val key: Int) {
    @SerializedName(value = "C", alternate = ["c"])
    CELSIUS("C", "°C", 1),
    @SerializedName(value = "mmHg", alternate = ["mmhg"])
    MM_HG("mmHg", "mmHg", 2),
    /**
     * JSON "beats/min" maps here and "bpm" maps to SHORT_BPM, yet both share code "bpm" and key 3,
     * so fromCode("bpm") returns BPM.
     */
    @SerializedName("beats/min")
    BPM("bpm", "bpm", 3),
    @SerializedName("%")
    PERCENT("%", "%", 4),
    @SerializedName("kg")
    KG("kg", "kg", 5),
    @SerializedName("lbs")
    LBS("lbs", "lbs", 6),
    /**
     * The code "KCal" differs from both JSON names, so fromCode("kcal") returns null.
     */
    @SerializedName(value = "kcal", alternate = ["kCal"])
    KCAL("KCal", "kCal", 7),
    @SerializedName("kg/m2")
    KGPERM2("kg/m2", "kg/m²", 8),
    @SerializedName("cm")
    CM("cm", "cm", 9),
    @SerializedName("ft")
    FT("ft", "ft", 10),
    @SerializedName(value = "mg/dL", alternate = ["mg/dl"])
    MG_PER_DL("mg/dL", "mg/dl", 11),
    /**
     * Shares symbol "bpm" with BPM, so toString cannot tell them apart.
     */
    @SerializedName(value = "breaths/min")
    BRPM("breaths/min", "bpm", 12),
    @SerializedName(value = "dBm", alternate = ["dbm"])
    DBM("dBm", "dBm", 13),
    @SerializedName(value = "mV", alternate = ["mv"])
    MV("mV", "mV", 14),
    @SerializedName("ms")
    MS("ms", "ms", 15),
    @SerializedName("steps")
    STEPS("steps", "steps", 16),
    @SerializedName("s")
    SECONDS("s", "s", 17),
    @SerializedName(value = "L", alternate = ["l"])
    LITER("L", "L", 18),
    @SerializedName("bpm")
    SHORT_BPM("bpm", "bpm", 3),
    @SerializedName("f")
    FAHRENHEIT("f", "°F", 19),
    @SerializedName("")
    RAW("", "", 20),
    /**
     * Shares key 18 with LITER, so keys are not unique.
     */
    @SerializedName(value = "L/s", alternate = ["l/s"])
    LITER_PER_SECOND("L/s", "L/s", 18),
    @SerializedName("in")
    INCH("in", "in", 21),
    @SerializedName(value = "mmol/L", alternate = ["mmol/l"])
    MMOL_PER_LITER("mmol/L", "mmol/L", 22),
    @SerializedName("km")
    KM("km", "km", 23),
    @SerializedName("mi")
    MI("mi", "mi", 24);

    override fun toString(): String {
        return symbol
    }

    companion object {
        /**
         * Uses an exact, case-sensitive match in declaration order, so the first match wins, and
         * returns null when no code matches.
         */
        fun fromCode(code: String): HealthUnits? = values().find { it.code == code }
    }
}
