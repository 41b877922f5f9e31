/*
 * Small shared utilities for unsigned byte handling, little-endian integer assembly, themed color
 * lookup and building failed Kotlin Results.
 */
package com.obvero.core.helper

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import kotlin.Result
import kotlin.jvm.JvmStatic

object Helper {

    private fun inv(input: Byte): Byte = input.toInt().inv().and(0xFF).toByte()

    /**
     * The JVM name avoids a signature clash with the Byte.unsigned extension below, which compiles
     * to a method with the same byte parameter.
     */
    @JvmName("unsignedOf")
    fun unsigned(value: Byte): Int = value.unsigned()

    fun Byte.unsigned(): Int {
        // Maps the signed range back to 0..255, so -1 becomes 255.
        return toInt().let { if (it < 0) it + 256 else it }
    }

    /**
     * Reads the bytes little-endian: [0x34, 0x12] gives 0x1234 (4660). With four bytes whose last
     * byte is 0x80 or more, the Int sum is negative.
     */
    fun toUInt(bytes: ByteArray): Int {
        var sum = 0
        for (i in bytes.indices) {
            val positionedByte = bytes[i].unsigned() shl (8 * i)
            sum += positionedByte
        }
        return sum
    }

    fun getCompatColor(context: Context, @ColorRes color: Int) = ResourcesCompat.getColor(context.resources, color, context.theme)

    @JvmStatic
    fun toResultFailure(throwable: Throwable): Result<Nothing> {
        return Result.failure(throwable)
    }
}
