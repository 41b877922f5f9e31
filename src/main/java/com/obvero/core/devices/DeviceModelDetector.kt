/*
 * Identifies which supported health device a BLE scan result comes from and turns it into a
 * ScanHealthDevice. Both isSupport and buildScanHealthDevice go through the private detectModel.
 * It maps the advertised name, and for one name the manufacturer data, to a model key, with an
 * empty string meaning unknown. buildScanHealthDevice then filters by the product's supported
 * models and takes type and maker details from PhysicHardwareMapper. It also derives a numeric
 * hardware id from the MAC address or, for some models, from a serial number inside the name.
 * parseManufacturerData turns scan record data into the hex string that detectModel expects.
 */
package com.obvero.core.devices

import android.text.TextUtils
import com.obvero.core.data.model.ScanHealthDevice
import com.obvero.core.devices.hardware.PhysicHardwareMapper
import com.obvero.core.helper.CryptoHelper
import com.obvero.core.helper.MessageHelper
import com.polidea.rxandroidble3.scan.ScanResult
import java.util.Locale
import timber.log.Timber

object DeviceModelDetector {
    /**
     * Compared with the uppercased manufacturer data after truncateReserveId removes its leading
     * characters.
     */
    private const val THERMOA_MFG = "040002F1"
    private const val BPM_ARM_A_MFG = "0700"
    private const val BPM_ARM_B_MFG = "0001F0D1"
    /**
     * Number of leading characters dropped from the manufacturer data string.
     * parseManufacturerData puts the two company id bytes at the front of that data.
     */
    private const val DEVICE_INFO_BEGIN_INDEX = 4

    /**
     * Device types listed for auto pilot. BAND, CLOUD_GLUCOSE, SYNC_GLUCOSE, MANUAL and
     * SAMSUNG_WEAR are not in it.
     */
    val SUPPORT_AUTO_PILOT_TYPES: List<String> = listOf(
        DeviceConstants.Types.BPM,
        DeviceConstants.Types.SPO2,
        DeviceConstants.Types.SCALE,
        DeviceConstants.Types.THERMO,
        DeviceConstants.Types.PHYSICAL_GLUCOSE,
        DeviceConstants.Types.HOLTER,
        DeviceConstants.Types.SPIROMETER,
        DeviceConstants.Types.PEDOMETER
    )

    /**
     * Models excluded from the always-on auto pilot mode, kept apart from the wider exclusion list
     * below.
     */
    val UNSUPPORT_ALWAY_ON_AUTO_PILOT_MODEL: List<String> = listOf(
        DeviceConstants.Models.THERMOA,
        DeviceConstants.Models.SPIROA,
        DeviceConstants.Models.PEDOA
    )

    /**
     * Models excluded from auto pilot altogether, even though their types appear in
     * SUPPORT_AUTO_PILOT_TYPES.
     */
    val UNSUPPORT_ON_AUTO_PILOT_MODEL: List<String> = listOf(
        DeviceConstants.Models.GLUCOD,
        DeviceConstants.Models.GLUCOF,
        DeviceConstants.Models.HOLTB
    )

    /**
     * Exact names are tried first, then the prefix, substring and regex checks in the order
     * written, and the first match wins. Order matters: a name containing both "352" and "201"
     * yields SCALEC, because "352" is tested first. A name starting "SWB" yields WSA before any
     * later check is reached.
     */
    private fun detectModel(
        deviceName: String,
        manufacturerData: String
    ): String {
        // An empty name returns at once, without the log line below.
        if (TextUtils.isEmpty(deviceName)) return ""

        // Only "BLUETOOTH BP" looks at manufacturer data; every other branch decides on the name
        // alone.
        val model = when (deviceName.uppercase(Locale.ROOT)) {
            "BPM"-> DeviceConstants.Models.BPMB
            "BPM_01"-> DeviceConstants.Models.BPMB
            "BLUETOOTH BP" -> isBluetoothBP(manufacturerData)
            "TRUEAIR"-> DeviceConstants.Models.GLUCOD

            "T1"-> DeviceConstants.Models.WTB
            "T1S"-> DeviceConstants.Models.WTA
            "V19"-> DeviceConstants.Models.WVA

            "MEDICAL"-> DeviceConstants.Models.SPO2B
            "BERRYMED"-> DeviceConstants.Models.SPO2A

            else -> {
                // The exact-match step uppercases with Locale.ROOT, while most checks here use the
                // default locale, so results for some letters can depend on the device's locale.
                when {
                    deviceName.uppercase(Locale.getDefault()).startsWith("OBVERO-BPMA") ->
                        DeviceConstants.Models.BPMA
                    deviceName.uppercase(Locale.getDefault()).startsWith("OBVERO-BPMD") ->
                        DeviceConstants.Models.BPMD
                    deviceName.uppercase(Locale.getDefault()).startsWith("SWB") ->
                        DeviceConstants.Models.WSA
                    deviceName.uppercase(Locale.getDefault()).startsWith("OBVERO-SCALEA") ->
                        DeviceConstants.Models.SCALEA
                    deviceName.uppercase(Locale.getDefault()).startsWith("OBVERO-THERMOA") ->
                        DeviceConstants.Models.THERMOA
                    deviceName.uppercase(Locale.getDefault()).startsWith("HEARTRATE SCALE") ->
                        DeviceConstants.Models.SCALEB
                    deviceName.uppercase(Locale.getDefault()).startsWith("CONTOUR") ->
                        DeviceConstants.Models.GLUCOA
                    deviceName.uppercase(Locale.getDefault()).startsWith("DCGD263") ->
                        DeviceConstants.Models.GLUCOF

                    deviceName.uppercase(Locale.getDefault()).startsWith("E80") -> DeviceConstants.Models.WEA

                    deviceName.uppercase(Locale.getDefault()).startsWith("KUMOWE") -> DeviceConstants.Models.WEB

                    deviceName.uppercase(Locale.getDefault()).startsWith("M18 PLUS") ||
                            deviceName.uppercase(Locale.getDefault())
                                .startsWith("E90") -> DeviceConstants.Models.WEC

                    deviceName.uppercase(Locale.getDefault())
                        .startsWith("CHECKME") -> DeviceConstants.Models.HOLTA

                    deviceName.uppercase(Locale.getDefault())
                        .startsWith("VBEAT") -> DeviceConstants.Models.HOLTB

                    // These substring checks match anywhere in the name, unlike the prefix checks
                    // above.
                    deviceName.uppercase(Locale.getDefault())
                        .contains("352") -> DeviceConstants.Models.SCALEC

                    deviceName.uppercase(Locale.getDefault())
                        .contains("651") -> DeviceConstants.Models.BPMF

                    deviceName.uppercase(Locale.getDefault())
                        .contains("201") -> DeviceConstants.Models.THERMOB

                    deviceName.uppercase(Locale.getDefault())
                        .contains("FORA") -> DeviceConstants.Models.THERMOC

                    deviceName.uppercase(Locale.ROOT)
                        .contains("NONIN") -> DeviceConstants.Models.SPO2C

                    deviceName.uppercase(Locale.getDefault())
                        .startsWith("METER+") -> DeviceConstants.Models.GLUCOC

                    deviceName.uppercase(Locale.getDefault())
                        .contains("987B") -> DeviceConstants.Models.PEDOA

                    // Regex matches must cover the whole name, so the trailing ".*" allows any
                    // suffix. "[*]" matches a literal asterisk, and in "SO.008" the dot matches
                    // any single character. For example, "SM-005 X1" gives SPIROA.
                    deviceName.uppercase(Locale.getDefault())
                        .matches(Regex("SM-001.*")) ||
                            deviceName.uppercase(Locale.getDefault())
                                .matches(Regex("SM-002.*")) ||
                            deviceName.uppercase(Locale.getDefault())
                                .matches(Regex("SM-005.*")) ||
                            deviceName.uppercase(Locale.getDefault())
                                .matches(Regex("SM[*]005.*")) -> DeviceConstants.Models.SPIROA

                    // "SO-004A" and "SO*004A" both give SPIROC, and so do "SO-008" and "SO_008".
                    deviceName.uppercase(Locale.getDefault())
                        .matches(Regex("SO-004.*")) ||
                            deviceName.uppercase(Locale.getDefault())
                                .matches(Regex("SO[*]004.*")) ||
                            deviceName.uppercase(Locale.getDefault())
                                .matches(Regex("SO.008.*")) -> DeviceConstants.Models.SPIROC
                    deviceName.uppercase(Locale.getDefault())
                        .contains("HR03") -> DeviceConstants.Models.HOLTC
                    else -> ""
                }
            }
        }

        // Logged for every non-empty name, including names that match nothing.
        Timber.i(
            "device_name=$deviceName found model=$model isSupport=${model.isNotEmpty()}"
        )
        return model
    }

    /**
     * Only data whose remainder equals THERMOA_MFG yields THERMOA. Any other value, including
     * empty data, yields BPMC. Non-empty data is expected to have at least DEVICE_INFO_BEGIN_INDEX
     * characters, because substring throws on anything shorter.
     */
    private fun isBluetoothBP(
        manufacturerData: String
    ): String =
        if (manufacturerData.isNotEmpty()) {
            when (truncateReserveId(manufacturerData)
                .uppercase(Locale.getDefault())) {
                BPM_ARM_A_MFG ->
                    DeviceConstants.Models.BPMC
                BPM_ARM_B_MFG ->
                    DeviceConstants.Models.BPMC
                THERMOA_MFG ->
                    DeviceConstants.Models.THERMOA
                else -> DeviceConstants.Models.BPMC
            }
        } else {
            DeviceConstants.Models.BPMC
        }

    /**
     * For example, "ABCD0700" becomes "0700".
     */
    private fun truncateReserveId(manufacturerData: String) =
        manufacturerData.substring(
            DEVICE_INFO_BEGIN_INDEX
        )

    /**
     * Reports only whether the name maps to some model. The VA supported-model filter and the
     * PhysicHardwareMapper lookup are not applied here, so a result can pass this check and still
     * make buildScanHealthDevice return null. Unlike buildScanHealthDevice, the name is not
     * trimmed first.
     */
    fun isSupport(scanResult: ScanResult): Boolean {
        val deviceName = scanResult.bleDevice.name
        return if (deviceName.isNullOrEmpty()) {
            false
        } else {
            detectModel(
                deviceName,
                parseManufacturerData(scanResult)
            ).isNotEmpty()
        }
    }

    /**
     * Returns null when the name is null, the model is unknown or not supported for the product,
     * or PhysicHardwareMapper has no entry for the model.
     */
    fun buildScanHealthDevice(
        bleDeviceName: String?,
        macAddress: String,
        manufacturerData: String = "",
        rssi: Int = 0,
        isVaProductOnly: Boolean
    ): ScanHealthDevice? {
        bleDeviceName ?: return null

        // Trimmed before detection, so leading or trailing spaces do not defeat the prefix and
        // suffix checks.
        val deviceName = bleDeviceName.trim()
        val model = detectModel(
            deviceName,
            manufacturerData
        )

        // An unknown name gives an empty model, which no supported list contains, so it is
        // rejected here too.
        if (!DeviceConstants.Models
                .getSupportedModels(isVaProductOnly)
                .contains(model)) {
            return null
        }
        val physicDevice = PhysicHardwareMapper[model] ?: return null
        val type = physicDevice.type
        val displayName = physicDevice.name
        val manufacturer = physicDevice.manufacturer
        // Default identifier derived from the MAC address. It is replaced below for models whose
        // name carries a serial number.
        var hwIdentifer = CryptoHelper.getNumberHwid(macAddress)

        var serialNumber: String? = null
        // The serial is the trimmed name after its first seven characters, so "CONTOUR7830H5"
        // gives "7830H5". If generateHwid returns empty, the MAC-based identifier is kept.
        if (model == DeviceConstants.Models.GLUCOA) {
            serialNumber = deviceName.substring(7)
            val hwid = CryptoHelper.generateHwid(serialNumber)
            if (hwid.isNotEmpty()) {
                hwIdentifer = CryptoHelper.getNumberHwid(hwid)
            }
        } else if (model == DeviceConstants.Models.PEDOA) {
            // The serial is the last space-separated token, so "X 987B 00123" gives "00123". A
            // name with no space uses the whole name.
            serialNumber = deviceName.split(" ").last()
            val hwid = CryptoHelper.generateHwid(serialNumber)
            if (hwid.isNotEmpty()) {
                hwIdentifer = CryptoHelper.getNumberHwid(hwid)
            }
        }

        val device = ScanHealthDevice(
            hwIdentifer,
            type,
            model,
            macAddress,
            displayName,
            deviceName,
            manufacturer,
            manufacturerData,
            serialNumber,
            rssi = rssi
        )

        // HOLTA overrides both hwid and hwIdentifier after construction, replacing the MAC-based
        // value.
        if (device.model == DeviceConstants.Models.HOLTA) {
            modifyHolterADevice(device)
        }

        return device
    }

    /**
     * Drops the first seven characters of the name and trims characters up to and including space
     * from both ends. The remainder is then split after two characters into
     * "AE:AE:AE:00:first:rest". For example, "Checkme 1234" gives " 1234", then "1234", then
     * "AE:AE:AE:00:12:34". The remainder must have at least two characters, because substring
     * throws otherwise.
     */
    fun modifyHolterADevice(device: ScanHealthDevice) {
        val subStr = device.deviceName.substring(7)
        var startIndex = 0
        var endIndex = subStr.length - 1
        var firstSectionStr = ""
        var lastSectionStr = ""
        var startIndexFound = false
        // Trim surrounding whitespace and control characters
        while (startIndex <= endIndex) {
            val c =
                if (!startIndexFound) subStr[startIndex] else subStr[endIndex]
            val check = c <= ' '
            if (!startIndexFound) {
                if (!check) {
                    startIndexFound = true
                } else {
                    startIndex++
                }
            } else {
                if (check) {
                    endIndex--
                } else {
                    break
                }
            }
        }
        val formatedStr = subStr.subSequence(
            startIndex,
            endIndex + 1
        ).toString()
        // No separators are added inside lastSectionStr, so a six-character remainder gives
        // "AE:AE:AE:00:12:3456".
        firstSectionStr = formatedStr.substring(0, 2)
        lastSectionStr = formatedStr.substring(2)
        val hwid = String.format(
            "AE:AE:AE:00:%s:%s",
            firstSectionStr,
            lastSectionStr
        )
        device.hwid = hwid
        device.hwIdentifier = CryptoHelper.getNumberHwid(hwid)
    }

    /**
     * Builds, for each manufacturer entry, the company id followed by its payload and converts it
     * to a hex string through MessageHelper. Each pass overwrites the previous string, so with
     * several entries the result reflects the last non-null one. A record with no entries gives an
     * empty string.
     */
    fun parseManufacturerData(scanResult: ScanResult): String {
        var manufacturerDataString = ""
        val dataArray = scanResult.scanRecord.manufacturerSpecificData

        for (index in 0 until dataArray.size()) {
            val manufacturerId = dataArray.keyAt(index)
            val manufacturerSpecificData =
                scanResult.scanRecord.getManufacturerSpecificData(
                    manufacturerId
                )
            // Entries with no payload are skipped and leave any earlier result in place.
            if (manufacturerSpecificData == null) {
                continue
            }
            val extractedBytes =
                ByteArray(2 + manufacturerSpecificData.size)
            // The company id is written low byte first, so id 0x1234 becomes bytes 0x34, 0x12
            // ahead of the payload.
            extractedBytes[0] = (manufacturerId and 0xFF).toByte()
            extractedBytes[1] = (manufacturerId shr 8 and 0xFF).toByte()
            System.arraycopy(
                manufacturerSpecificData,
                0,
                extractedBytes,
                2,
                manufacturerSpecificData.size
            )
            manufacturerDataString =
                MessageHelper.bytesToHexString(extractedBytes)
        }
        return manufacturerDataString
    }
}
