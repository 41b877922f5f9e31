/*
 * Holds one answer to a question and encodes it as a binary frame: two bytes of question id, then
 * the bytes of the response.
 */
package com.obvero.core.data.api.request

import com.obvero.core.helper.FrameHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class DmpQuestion(
    @Expose
    @SerializedName("questionId")
    var questionId: String,
    @Expose
    @SerializedName("response")
    var response: Any? = null,
    @Expose
    @SerializedName("responseType")
    var responseType: String? = null) {

    fun toBuffer(): ByteArray {
        // toInt throws NumberFormatException when questionId is not a decimal integer.
        val idInt = questionId.toInt()
        // Keeps the two low-order bytes of the little-endian int, so id 258 becomes 0x02 0x01, and
        // higher bytes are dropped.
        val idBuff = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(idInt).array().copyOfRange(0, 2)
        val resBuff = FrameHelper.constructResponseData(response)
        return idBuff + resBuff
    }
}
