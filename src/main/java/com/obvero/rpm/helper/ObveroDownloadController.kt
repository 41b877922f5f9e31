package com.obvero.rpm.helper

import com.obvero.core.helper.DLog

import io.reactivex.rxjava3.core.Single

import java.io.File
import java.io.FileOutputStream

import okhttp3.ResponseBody

private fun ResponseBody.saveFile(
    destinationFile: File,
    callback: (progress: Int, total: Long, current: Long) -> Unit
): Single<Result<File>> {
    // Always ends with onSuccess; failures are carried as Result.failure, never as onError.
    return Single.create { emiter ->
        try {
            DLog.i("DownloadController", "SaveFile ${destinationFile.path} START")
            byteStream().use { inputStream ->
                FileOutputStream(destinationFile).use { output ->
                    val total = contentLength()
                    val buffer = ByteArray(4 * 1024) // or other buffer size
                    var count = 0L
                    var read: Int
                    var currentProgress = 0

                    read = inputStream.read(buffer)
                    while (read >= 0) {
                        // Disposal stops the copy early, yet the partial file is kept and success
                        // is still reported.
                        if (emiter.isDisposed) break
                        output.write(buffer, 0x0, read)
                        count += read
                        // Example: 2048 of 8192 bytes gives 25; the callback only fires when this
                        // whole percent changes.
                        val progress = (100.0f * count / total).toInt()
                        if (currentProgress != progress) {
                            currentProgress = progress
                            callback(progress, total, count)
                        }
                        try {
                            read = inputStream.read(buffer)
                        } catch (e: Exception) {
                            DLog.e("DownloadController", "Read inputStream fail", e)
                            // A read failure deletes the partial file so no truncated download is
                            // mistaken for a complete one.
                            destinationFile.delete()
                            emiter.onSuccess(Result.failure(e))
                            // once something wrong with input stream, we must return exception
                            return@create
                        }
                    }
                }
            }
            DLog.i("DownloadController", "SaveFile ${destinationFile.path} END")
            emiter.onSuccess(Result.success(destinationFile))
        } catch (e: Exception) {
            DLog.e("DownloadController", "Download error for ${destinationFile.path}", e)
            destinationFile.delete()
            emiter.onSuccess(Result.failure(e))
        }
    }
}
