/*
 * Subtract gives the strength difference, e.g. HIGH.subtract(NORMAL) = 5 - 10 = -5.
 */
package com.calnebex.rxcom.model

enum class MessagePriority(private val strength: Int) {
    NORMAL(10),
    HIGH(5);

    fun subtract(other: MessagePriority): Int {
        return strength - other.strength
    }
}
