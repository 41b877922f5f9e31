package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.omh.schema.Point
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Stores a list of Point as one packed little-endian blob, 12 bytes per point, so the list fits in
 * a single column.
 */
object PointArrayConverter {

    @TypeConverter
    fun fromPointList(points: List<Point>?): ByteArray? {
        // A null list stays null. An empty list gives an empty array, which toPointList reads back
        // as null rather than as an empty list.
        if (points == null) return null

        // Each Point is Int (4 bytes) + Long (8 bytes) = 12 bytes per element
        val buffer = ByteArray(points.size * 12)
        // This is the point's slot. Its value starts at byte index*12 and its time at index*12+4.
        // For example, the third point (index 2) fills bytes 24..35.
        var index = 0

        for (point in points) {
            // Convert Int (value) to 4 bytes (Int size) in little-endian order
            val intBytes = ByteBuffer.allocate(4)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putInt(point.value)
                .array()

            // Convert Long (time) to 8 bytes (Long size) in little-endian order
            val longBytes = ByteBuffer.allocate(8)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putLong(point.time)
                .array()

            // Copy int and long bytes into the buffer
            System.arraycopy(intBytes, 0, buffer, index * 12, 4) // Copy the int (4 bytes)
            System.arraycopy(longBytes, 0, buffer, index * 12 + 4, 8) // Copy the long (8 bytes)
            index++
        }

        return buffer
    }

    @TypeConverter
    fun toPointList(buffer: ByteArray?): List<Point>? {
        // Both a null blob and a zero-length blob decode to null.
        if (buffer == null || buffer.isEmpty()) return null

        // Integer division drops any trailing bytes that do not make up a full 12-byte record. For
        // example, 25 bytes give 2 points.
        val pointCount = buffer.size / 12 // Each Point is 12 bytes (4 for int + 8 for long)
        val pointList = mutableListOf<Point>()

        for (i in 0 until pointCount) {
            // Extract the int and long values from the buffer
            val intValue = ByteBuffer.wrap(buffer, i * 12, 4)
                .order(ByteOrder.LITTLE_ENDIAN)
                .int

            // The byte order must match fromPointList (little-endian). Reading in any other order
            // would scramble the stored values.
            val longTime = ByteBuffer.wrap(buffer, i * 12 + 4, 8)
                .order(ByteOrder.LITTLE_ENDIAN)
                .long

            // Create a Point object and add to the list
            pointList.add(Point(intValue, longTime))
        }

        return pointList
    }
}
