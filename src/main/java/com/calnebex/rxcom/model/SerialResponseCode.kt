/*
 * Maps the server's acknowledgement codes 0 to 2 to response outcomes.
 */
package com.calnebex.rxcom.model

enum class SerialResponseCode(val code: Int) {
    NACK(0),
    ACK(1),
    UNAUTHORIZED(2);

    companion object {
        /**
         * Returns null for any code with no matching entry, such as 3.
         */
        fun fromCode(code: Int): SerialResponseCode? {
            return SerialResponseCode.values().firstOrNull { it.code == code }
        }
    }

}
