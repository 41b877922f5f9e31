/*
 * Holds a file's name, path and raw bytes, comparing the byte array by content rather than by
 * reference in equals and hashCode.
 */
package com.obvero.core.data.local.file.model

data class FileInfo(val name: String, val path: String, val data: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileInfo

        if (name != other.name) return false
        if (path != other.path) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + path.hashCode()
        // contentHashCode keeps the hash consistent with contentEquals in equals.
        result = 31 * result + data.contentHashCode()
        return result
    }


}
