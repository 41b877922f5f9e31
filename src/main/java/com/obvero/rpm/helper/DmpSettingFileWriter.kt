/*
 * Writes the given DMP settings text to the raw settings file of the current user for one version.
 * It runs as an RxJava Function whose input string is ignored. It deletes any old file, copies the
 * text through a 4 KB buffer, and then removes every other child of the advance folder. It returns
 * the file, or the caught exception, as a Result.
 */
package com.obvero.rpm.helper

import com.obvero.core.helper.FileUtils
import com.obvero.jssurvey.help.DmpAdvanceHelpers

import io.reactivex.rxjava3.functions.Function

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import timber.log.Timber

internal class DmpSettingFileWriter constructor(
    private val dmpDataText: String,
    private val control: DMPVersionControl,
    private val dmpVersion: String
) : Function<String, Result<File>> {

    @Throws(IOException::class)
    override fun apply(it: String): Result<File> {
        val buffer = StringBuffer()
        buffer.append(dmpDataText)

        // The user id is asserted non-null outside the try, so a missing user throws out of apply
        // instead of becoming a failure Result.
        val file = DmpAdvanceHelpers.getDmpSettingRawFile(control.context, control.userAuth.userId()!!, dmpVersion)
        if (file.exists()) {
            file.delete()
        }
        return try {
            ByteArrayInputStream(buffer.toString().toByteArray()).use { input ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(4 * 1024) // or other buffer size
                    var read: Int
                    while (input.read(buffer).also { read = it } != -1) {
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                }
            }
            // Cleanup runs only after a successful write, and it spares just the new file's name.
            FileUtils.deleteChildFilesRecursive(DmpAdvanceHelpers.getAdvanceFolder(control.context), listOf(file.name))
            Result.success(file)
        } catch (e: Exception) {
            Timber.tag("DMPVersion").d(e, "saveFile error $e")
            Result.failure(e)
        }
    }
}
