/*
 * Tracks one file download from a device. configReadFileTask sets the expected size and clears the
 * collected data and the package counter. Received chunks are then appended with addFileData and
 * counted with increasePkg, so configuring must come before any chunk is added, or that chunk is
 * wiped. The pool buffer grows separately through addPool, and no shown method clears it.
 */
package com.obvero.core.devices.device_api.holter

import com.obvero.core.devices.device_api.ecg.Er1BleResponse
import com.obvero.core.devices.device_api.holter.vitom.CheckMeResponse

data class ReadFileTask(var filename: String) {

    var pkgTotal = 0
    var currentPkg = 0
    var currentFileSize = 0
    var status = Status.NEW
    var pool = ByteArray(0)
    var cmdState = CmdState.INITIAL
    var result = Result.NEW
    var fileData = ByteArray(0)

    init {
        cmdState = CmdState.INITIAL
        status = Status.NEW
    }

    /**
     * Builds a new array holding the old bytes followed by the new ones, so adding 512 bytes to
     * 1024 gives a 1536-byte fileData; every call copies all data collected so far.
     */
    fun addFileData(content: ByteArray) {
        val target = ByteArray(fileData.size + content.size)
        System.arraycopy(fileData, 0, target, 0, fileData.size)
        System.arraycopy(content, 0, target, fileData.size, content.size)
        fileData = target
    }

    fun isFileDataEmpty() = fileData.isEmpty()

    fun addPool(bytes: ByteArray) {
        val target = ByteArray(pool.size + bytes.size)
        System.arraycopy(pool, 0, target, 0, pool.size)
        System.arraycopy(bytes, 0, target, pool.size, bytes.size)
        pool = target
    }

    fun configReadFileTask(bleResponse: CheckMeResponse) {
        this.result = Result.NEW
        this.currentPkg = 0
        this.fileData = ByteArray(0)
        // The size is read little-endian from the response content, so bytes 0x00 0x04 give 1024
        // and then pkgTotal 2.
        this.currentFileSize = bleResponse.content.toUInt()
        // the file is transferred in packages of 512 bytes
        pkgTotal = this.currentFileSize / 512
    }

    /** Same reset for an ER1 file, whose size the caller has already decoded. */
    fun configReadFileTask(bleResponse: Er1BleResponse.Er1Response, fileSize: Int) {
        // pkgTotal is not set here and keeps its previous value.
        this.result = Result.NEW
        this.currentPkg = 0
        this.fileData = ByteArray(0)
        this.currentFileSize = fileSize
    }

    // little-endian unsigned value of the bytes
    private fun ByteArray.toUInt(): Int =
        this.foldIndexed(0) { i, sum, item -> sum + (item.toInt() and 0xFF shl i * 8) }

    fun increasePkg() {
        ++currentPkg
    }

    enum class Status {
        FINISHED, NEW
    }

    enum class CmdState {
        INITIAL, ON_GOING, FINISH, DEVICE_INFO, FILE_LIST, REAL_TIME
    }

    object Result {
        const val NEW = 1
        const val DONE = 0
    }

}
