/*
 * Builds the binary payload of a high-priority serial request that changes a password. Each
 * password is written as a one-byte length followed by its US-ASCII bytes, with the current
 * password first and the new one second.
 */
package com.obvero.core.data.api.request

import com.calnebex.rxcom.model.MessagePriority
import com.calnebex.rxcom.model.SerialRequest
import com.calnebex.rxcom.model.SerialRequestType
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.text.Charsets

class DmpChangePwdRequest(key: String, version: Int, packetId: Int = 0, patientId:Long, companyId:Int, val curPwd:String, val newPwd:String)
    : SerialRequest(key, version, SerialRequestType.DmpChangePwdPayload.value, packetId, patientId, companyId, MessagePriority.HIGH) {

    @Throws(IOException::class)
    override fun getPayloadBuffer(): ByteArray {
        //current password
        val curPwdLen = curPwd.length
        println("current password len: $curPwdLen")
        // This is the length prefix for curPwd. toByte keeps only the low 8 bits, so a length of
        // 300 is sent as 44.
        val newLenBuff = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN).put(curPwdLen.toByte()).array()

        val curPwdBuff = curPwd.toByteArray(Charsets.US_ASCII)

        val pwdLenBuff = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN).put(newPwd.length.toByte()).array()
        println("new password len: ${newPwd.length}")

        val newPwdBuff = newPwd.toByteArray(Charsets.US_ASCII)

        // For example, curPwd "ab" and newPwd "xyz" produce the seven bytes 2, a, b, 3, x, y, z.
        return newLenBuff + curPwdBuff + pwdLenBuff + newPwdBuff
    }
}
