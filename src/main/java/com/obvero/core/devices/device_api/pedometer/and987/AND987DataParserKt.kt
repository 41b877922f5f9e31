/*
 * Infix bitwise and shift operators that mix Byte and Int. Each widens a Byte with toInt, which
 * sign-extends, and returns Int, so parsers can write b and 0xFF directly.
 */
package com.obvero.core.devices.device_api.pedometer.and987

infix fun Byte.and(that: Byte): Int = (this.toInt() and that.toInt())

infix fun Byte.and(that: Int): Int = (this.toInt() and that)

infix fun Int.and(that: Byte): Int = (this and that.toInt())


infix fun Byte.or(that: Byte): Int = this.toInt() or that.toInt()

infix fun Byte.or(that: Int): Int = this.toInt() or that

infix fun Int.or(that: Byte): Int = this or that.toInt()

infix fun Byte.shl(that: Byte): Int = this.toInt() shl that.toInt()

infix fun Byte.shl(that: Int): Int = this.toInt() shl that

infix fun Int.shl(that: Byte): Int = this shl that.toInt()

/**
 * Sign extension carries into the shift: 0x80.toByte() shr 4 gives -8.
 */
infix fun Byte.shr(that: Byte): Int = this.toInt() shr that.toInt()

infix fun Byte.shr(that: Int): Int = this.toInt() shr that

infix fun Int.shr(that: Byte): Int = this shr that.toInt()
