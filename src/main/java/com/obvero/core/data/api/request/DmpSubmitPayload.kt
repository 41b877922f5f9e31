/*
 * Builds the binary body of a DMP submission as the getPayloadBuffer override of SerialRequest,
 * tagged with request type DmpDataPayload. The byte order is: a 16-byte DMP id, a 12-byte template
 * id, a platform byte, a length-prefixed hub version, a 6-byte timestamp, a counted questionnaire
 * block and a counted vital-sign block. Systolic and diastolic readings are merged into one
 * blood-pressure entry before the vital-sign block is written.
 */
package com.obvero.core.data.api.request

import com.obvero.core.data.model.VSCapability
import com.calnebex.rxcom.model.SerialRequest
import com.calnebex.rxcom.model.SerialRequestType
import com.calnebex.rxcom.model.toHex
import com.calnebex.rxcom.utils.decodeHex

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DmpSubmitPayload(
    key: String,
    version: Int,
    packetId: Int = 0,
    patientId: Long,
    companyId: Int,
    private val dmpId: String,
    private val dmpTemplateId: String,
    private val platform: Int,
    private val hubVersion: String,
    private val submissionTime: Long? = System.currentTimeMillis(),
    private val vitalSigns: List<VitalSignInfo>,
    private val questionnaire: List<DmpQuestion>
) :  SerialRequest(key, version, SerialRequestType.DmpDataPayload.value, packetId, patientId, companyId)   {
    @Throws(IOException::class)
    override fun getPayloadBuffer(): ByteArray {

        // The decoded bytes are reversed before they fill the 16-byte field. A shorter id leaves
        // zero bytes at the end, and a longer one makes put throw BufferOverflowException.
        val dmpBuffer = dmpId.decodeHex()
        dmpBuffer.reverse()

        val finalDmpBuffer = ByteBuffer.allocate(16)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(dmpBuffer)
            .array()

        // Gets the same reversal and padding as the DMP id, but into a 12-byte field.
        val templateIdBuffer = dmpTemplateId.decodeHex()
        templateIdBuffer.reverse()

        val finalTemplateIdBuffer = ByteBuffer.allocate(12)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(templateIdBuffer)
            .array()

        val platformBuffer = ByteBuffer.allocate(1)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(platform.toByte())
            .array()

        // The prefix counts characters, which matches the US-ASCII byte count written next.
        // Lengths over 255 wrap when truncated to a byte.
        val hubVersionLengthBuffer = ByteBuffer.allocate(1)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(hubVersion.length.toByte())
            .array()

        val hubVersionBuffer = hubVersion.toByteArray(Charsets.US_ASCII)

        // Keeps the six low-order bytes of the little-endian epoch milliseconds, giving a 48-bit
        // field. A null submissionTime throws here.
        val submissionTimeBuffer = ByteBuffer.allocate(8)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putLong(submissionTime!!)
            .array()
            .copyOfRange(0, 6)

        val vitalSignsList = mutableListOf<VitalSignInfo>()

        val bpVitalSignInfo = VitalSignInfo()

        var diastolicBP = 0
        var systolicBP = 0

        // Systolic and diastolic readings are held back from the list. The cast throws unless
        // their value is a Double, which is then truncated to Int.
        for (vs in vitalSigns) {
            if (vs.vitalSign == VSCapability.SYSTOLIC_BLOOD_PRESSURE.value) {
                println("systolic_blood_pressure value: ${vs.value}")
                bpVitalSignInfo.mergeMissingInfo(vs)
                systolicBP = (vs.value!! as Double).toInt()
            } else if (vs.vitalSign == VSCapability.DIASTOLIC_BLOOD_PRESSURE.value) {
                println("diastolic_blood_pressure value: ${vs.value}")
                bpVitalSignInfo.mergeMissingInfo(vs)
                diastolicBP = (vs.value!! as Double).toInt()
            } else {
                vitalSignsList.add(vs)
            }
        }

        // One combined entry is added only when both readings are nonzero; otherwise neither is
        // sent. For example, 120/80 gives (120 shl 16) or 80 = 7864400, which is 0x00780050.
        if (systolicBP != 0 && diastolicBP != 0) {

            // systolic in the high 16 bits, diastolic in the low 16 bits
            val finalValue = (systolicBP shl 16) or (diastolicBP and 0xFFFF)

            println("intValue: $finalValue systolic=$systolicBP diastolic=$diastolicBP")

            bpVitalSignInfo.value = finalValue
            bpVitalSignInfo.vitalSign = VSCapability.BLOOD_PRESSURE.value

            vitalSignsList.add(bpVitalSignInfo)

        }

        // Counts are single bytes, so more than 255 entries wrap.
        val vitalSignsLength = vitalSignsList.size
        val vitalSignsLengthBuffer = ByteBuffer.allocate(1)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(vitalSignsLength.toByte())
            .array()

        val vitalSignsBuffer = mutableListOf<Byte>()

        for (vs in vitalSignsList) {
            val vsBuffer = vs.toBuffer()
            println("vital sign buffer: ${vsBuffer.toHex()}")
            vitalSignsBuffer.addAll(vsBuffer.toList())
        }

        val questionaireBuffer = mutableListOf<Byte>()

        for (question in questionnaire) {
            questionaireBuffer.addAll(question.toBuffer().toList())
        }

        val questionaireLength = questionnaire.size
        val questionaireLengthBuffer = ByteBuffer.allocate(1)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(questionaireLength.toByte())
            .array()

        // The questionnaire block goes before the vital-sign block, even though vital signs are
        // built first. Each block is its count byte followed by its entries' toBuffer bytes.
        val buffer = finalDmpBuffer +
                finalTemplateIdBuffer +
                platformBuffer +
                hubVersionLengthBuffer +
                hubVersionBuffer +
                submissionTimeBuffer +
                questionaireLengthBuffer +
                questionaireBuffer.toByteArray() +
                vitalSignsLengthBuffer +
                vitalSignsBuffer.toByteArray()

        return buffer

    }
}
