/*
 * Stores and loads byte arrays as files under the app's private files directory, with a "temp"
 * subdirectory and a directory per device under "Viatom" for ECG files. The path helpers build
 * their directories on demand and only log if creating one fails. write and read do the actual I/O
 * and signal every failure by logging and returning null rather than throwing. The ECG helpers
 * first resolve the device directory through getEcgFilePath and then delegate to read or plain
 * path building.
 */
package com.obvero.core.data.local.file

import android.content.Context
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class FileDataSource(context: Context) {
    /**
     * Every path this class builds resolves under this app-private internal storage directory.
     */
    val root: File = context.filesDir

    /**
     * Same contract as write: null on any failure.
     */
    fun writeFile(fileDir: File, fileName: String, data: ByteArray): File? {
        return write(fileDir, fileName, data)
    }

    /**
     * Get the temp dir. Dir path: [root]/temp
     */
    private val tempRoot: File
        get() {
            // This is recomputed on each access and creates the directory if it is missing; a
            // failed mkdirs is only logged, so the returned File may not exist.
            val temp = File(root, "temp")
            if (!temp.exists()) {
                val ret = temp.mkdirs()
                if (!ret) {
                    Timber.d("Create temp dir failed")
                }
            }
            return temp
        }

    fun getTempFile(fileName: String): File {
        // This only builds the path; no file is created on disk.
        return File(tempRoot, fileName)
    }

    /**
     * Get ecg file path
     */
    fun getEcgFilePath(deviceName: String?): File {
        // Dir path: [root]/Viatom/[deviceName]
        var ecgRoot: File? = null

        // Null or empty names fall back to a shared directory, e.g. deviceName "" gives
        // [root]/Viatom/UnknowDevice; a blank "  " is not empty and is used as is.
        if ((null != deviceName) && ("" != deviceName)) {
            ecgRoot = File(root, "Viatom/$deviceName")
        } else {
            ecgRoot = File(root, "Viatom/UnknowDevice")
        }
        if (!ecgRoot!!.exists()) {
            // mkdirs also creates the intermediate "Viatom" directory on first use.
            val ret = ecgRoot.mkdirs()
            if (!ret) {
                Timber.d("Create dir failed")
            }
        }

        return ecgRoot
    }

    /**
     * Get ecg file
     */
    fun loadEcgFile(deviceName: String?, fileName: String): File {
        val ecgRoot = getEcgFilePath(deviceName)
        // The file's existence is not checked here.
        return File(ecgRoot, fileName)
    }


    /**
     * Write file to [dir] with [fileName]
     *
     * @return null : write file failed
     */
    fun write(dir: File?, fileName: String?, data: ByteArray?): File? {
        if (null == dir || null == fileName || null == data) {
            Timber.d("Write file failed")
            return null
        }

        if (!dir.exists()) {
            // mkdir creates only the last path segment; if its parent is missing, the isDirectory
            // check below fails and null is returned.
            dir.mkdir()
        }

        if (!dir.isDirectory()) {
            Timber.d("%s is not a dir, write file failed", dir.toString())
            return null
        }

        try {
            val file = File(dir, fileName)
            // FileOutputStream replaces any existing file with the same name, and any I/O
            // exception is caught below.
            val fileOut = FileOutputStream(file)
            fileOut.write(data)
            fileOut.close()
            return file
        } catch (exception: Exception) {
            Timber.d("Write file exception$exception")
            return null
        }
    }

    /**
     * Read file from [dir] with [fileName]
     *
     * @return data
     */
    fun read(dir: File?, fileName: String?): ByteArray? {
        if (null == dir || null == fileName) {
            Timber.d("Read file failed")
            return null
        }

        // Unlike write, read never creates the directory.
        if (!dir.isDirectory()) {
            Timber.d("%s is not a dir, read file failed", dir.toString())
            return null
        }

        val result: ByteArray? = null
        val file = File(dir, fileName)
        Timber.d("read file: $file")
        if (!file.exists()) {
            Timber.d("%s not exists", fileName)
            return null
        }
        try {
            val fileIn = FileInputStream(file)
            // The buffer is sized from the file length and filled by a single read call.
            val data = ByteArray(file.length().toInt())
            fileIn.read(data)
            fileIn.close()
            return data
        } catch (exception: Exception) {
            return result
        }
    }

    /**
     * Read ecg file
     */
    fun readEcgFile(deviceName: String?, fileName: String): ByteArray? {
        // getEcgFilePath creates the device directory if needed, so reading for a new device
        // leaves an empty directory and returns null.
        return read(getEcgFilePath(deviceName), fileName)
    }

}
