/*
 * Describes a modem data link that can be checked, configured, dialed, reset, and used to send a
 * message and get back a reply frame for a packet id.
 */
package com.calnebex.rxcom

import com.calnebex.rxcom.model.ReceivePppFrame
import com.calnebex.rxcom.model.Status

interface DataConnection {
    fun status(): Status
    fun config()
    fun dial(phoneNumber: String, timeout: Int = 60_000)
    fun send(message: ByteArray, packetId: Int, timeout: Int = 30_000): ReceivePppFrame
    fun reset()
}
