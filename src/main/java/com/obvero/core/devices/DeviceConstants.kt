/*
 * Gathers the string keys for device status, specimen, type and model, plus a few helpers built on
 * them. Types.getAllTypes and Models.getSupportedModels build lists whose contents depend on
 * whether the product is VA. Models.getDeviceType maps every model key to its type key.
 * DeviceModelDetector matches advertised Bluetooth names to these model keys, so changing a value
 * here changes which devices scanning recognises.
 */
package com.obvero.core.devices

object DeviceConstants {
    const val OEM = "OEM"

    object Status {
        const val ACTIVE = "active"
        const val REMOVED = "removed"
        const val DISABLED = "disabled"
        const val PENDING = "pending"
    }

    object SPECIMEN {
        const val WHOLE_BLOOD = "whole blood"
        const val PLASMA = "plasma"
        const val SERUM = "serum"
    }

    object Types {
        const val BAND = "band"
        const val SCALE = "scale"
        const val SPO2 = "spo2"
        const val BPM = "bpm"
        const val THERMO = "thermo"
        const val PHYSICAL_GLUCOSE = "physical_glucose"
        const val SYNC_GLUCOSE = "sync_glucose"
        const val HOLTER = "holter"
        const val CLOUD_GLUCOSE = "cloud_glucose"
        const val MANUAL = "manual"
        const val PEDOMETER = "pedometer"
        const val SPIROMETER = "spirometer"
        const val SAMSUNG_WEAR = "samsung_wear"

        /**
         * Returns a new list on each call, so a caller may change it without affecting later
         * calls. The base list depends on isVaProduct, and extra types are appended when real
         * devices are not required. For example, (false, false) gives the nine base types plus
         * CLOUD_GLUCOSE, MANUAL and SYNC_GLUCOSE, which is 12. (true, false) gives seven plus
         * SYNC_GLUCOSE, which is 8. (false, true) gives 9, and (true, true) gives 7. SAMSUNG_WEAR
         * is never included.
         */
        fun getAllTypes(
            isVaProduct: Boolean,
            isRealDeviceOnly: Boolean
        ): ArrayList<String> {
            // The VA base list leaves out BAND and HOLTER.
            val types = if (!isVaProduct) {
                arrayListOf(
                    BAND,
                    SCALE,
                    SPO2,
                    BPM,
                    THERMO,
                    PHYSICAL_GLUCOSE,
                    HOLTER,
                    PEDOMETER,
                    SPIROMETER
                )
            } else {
                arrayListOf(
                    SCALE,
                    SPO2,
                    BPM,
                    THERMO,
                    PHYSICAL_GLUCOSE,
                    PEDOMETER,
                    SPIROMETER
                )
            }

            // CLOUD_GLUCOSE and MANUAL are added only for non-VA products that also allow
            // non-physical devices.
            if (!isVaProduct && !isRealDeviceOnly) {
                types.add(CLOUD_GLUCOSE)
                types.add(MANUAL)
            }

            // SYNC_GLUCOSE depends only on isRealDeviceOnly, so VA products get it too.
            if (!isRealDeviceOnly) {
                types.add(
                    SYNC_GLUCOSE
                )
            }
            return types
        }
    }

    object Models {
        const val WEA = "wea"
        const val WEB = "web"
        const val WEC = "wec"
        const val WTA = "wta"
        const val WTB = "wtb"
        const val WTC = "wtc"
        const val WSA = "wsa"
        const val WVA = "wva"
        const val WVB = "wvb"
        const val BPMA = "bpma"
        const val BPMB = "bpmb"
        const val BPMC = "bpmc"
        const val BPMD = "bpmd"
        const val BPME = "bpme"
        const val BPMF = "bpmf"
        const val BPMG = "bpmg"
        const val GLUCOA = "glucoa"
        const val GLUCOB = "glucob"
        const val GLUCOC = "glucoc"
        const val GLUCOD = "glucod"
        const val GLUCOF = "glucof"
        const val SCALEA = "scalea"
        const val SCALEB = "scaleb"
        const val SCALEC = "scalec"
        const val SCALED = "scaled"
        const val THERMOA = "thermoa"
        const val THERMOB = "thermob"
        const val THERMOC = "thermoc"
        const val PEDOA = "pedoa"
        const val SPO2A = "spo2a"
        const val SPO2B = "spo2b"
        const val SPO2C = "spo2c"
        const val HOLTA = "holta"
        const val HOLTB = "holtb"
        const val HOLTC = "holtc"
        const val SPIROA = "spiroa"
        const val SPIROC = "spiroc"
        const val BYOD = "byod"
        const val SAMSUNG4 = "samwear4"
        const val SAMSUNG5 = "samwear5"

        /**
         * The non-VA list holds all 40 model keys declared above. The VA list is a fixed subset of
         * eight. DeviceModelDetector.buildScanHealthDevice uses this list to reject detected
         * models the product does not allow.
         */
        fun getSupportedModels(isVaProduct: Boolean = false): ArrayList<String> =
            if (isVaProduct) {
                arrayListOf(SPO2C, PEDOA, BPMF, SCALEC, THERMOC, GLUCOC, SPIROA, SPIROC)
            } else {
                arrayListOf(
                    WEA, WEB, WEC, WVA, WVB, WTA, WTB, WTC, WSA, SPO2A, SPO2B, SPO2C, BPMA, BPMB,
                    BPMC, BPMD, BPME, BPMF, BPMG, SCALEA, SCALEB, SCALEC, SCALED, THERMOA, THERMOB,
                    THERMOC, GLUCOA, GLUCOB, GLUCOC, GLUCOD, GLUCOF, HOLTA, HOLTB, HOLTC, PEDOA,
                    SPIROA, SPIROC, SAMSUNG4, SAMSUNG5, BYOD
                )
            }


        /**
         * Each of the 40 model keys has its own branch, and any other string yields an empty type.
         * For example, GLUCOF maps to SYNC_GLUCOSE rather than PHYSICAL_GLUCOSE, and BPMG maps to
         * CLOUD_GLUCOSE.
         */
        fun getDeviceType(model: String): String {
            return when (model) {
                THERMOA -> Types.THERMO
                THERMOB -> Types.THERMO
                THERMOC -> Types.THERMO
                GLUCOA -> Types.PHYSICAL_GLUCOSE
                GLUCOB -> Types.PHYSICAL_GLUCOSE
                GLUCOC -> Types.PHYSICAL_GLUCOSE
                GLUCOD -> Types.PHYSICAL_GLUCOSE
                GLUCOF -> Types.SYNC_GLUCOSE
                SCALEA -> Types.SCALE
                SCALEB -> Types.SCALE
                SCALEC -> Types.SCALE
                SCALED -> Types.SCALE
                SPO2A -> Types.SPO2
                SPO2B -> Types.SPO2
                SPO2C -> Types.SPO2
                HOLTA -> Types.HOLTER
                HOLTB -> Types.HOLTER
                HOLTC -> Types.HOLTER
                WEA -> Types.BAND
                WEB -> Types.BAND
                WEC -> Types.BAND
                WTA -> Types.BAND
                WTB -> Types.BAND
                WTC -> Types.BAND
                WSA -> Types.BAND
                WVA -> Types.BAND
                WVB -> Types.BAND
                BPMA -> Types.BPM
                BPMB -> Types.BPM
                BPMC -> Types.BPM
                BPMD -> Types.BPM
                BPME -> Types.BPM
                BPMF -> Types.BPM
                BPMG -> Types.CLOUD_GLUCOSE
                BYOD -> Types.MANUAL
                PEDOA -> Types.PEDOMETER
                SPIROA -> Types.SPIROMETER
                SPIROC -> Types.SPIROMETER
                SAMSUNG4 -> Types.SAMSUNG_WEAR
                SAMSUNG5 -> Types.SAMSUNG_WEAR
                else -> ""
            }
        }
    }

    /**
     * Display names keyed by model, one per model key in its prefix.
     */
    object VACommonNameDevices {
        const val THERMOC_NAME = "FORA IR20b BLE"
        const val SPO2C_NAME = "Nonin 3230 BLE"
        const val BPMF_NAME = "A&D UA-651 BLE"
        const val SCALEC_NAME = "A&D UC-352 BLE"
        const val GLUCOC_NAME = "Accu Chek® Guide Me"
        const val SPIROA_NAME = "MIR Spirobank Smart"
        const val SPIROC_NAME = "MIR Smart One"
        const val PEDOA_NAME = "A&D XL-100BLE"
        const val GLUCOF_NAME = "FreeStyle Lite"
    }

    /**
     * Three-state answer, where NOT_CONFIRM (-1) means no answer has been given yet, which is
     * distinct from an explicit no (0).
     */
    object ConfirmSyncStatus {
        const val NOT_CONFIRM = -1
        const val ANSWER_NO = 0
        const val ANSWER_YES = 1
    }
}
