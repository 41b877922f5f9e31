/*
 * Copies, unzips, writes and deletes files. The asset, stream and file copies share the private
 * stream copyFile, which closes both streams even when copying fails. The asset copy logs and
 * swallows errors, while the other copy methods and unzip pass IOException on. The delete helpers
 * ignore each File.delete result.
 */
package com.obvero.core.helper

import android.content.Context

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import timber.log.Timber

object FileUtils {
    fun doCopyAssetTo(context: Context, fileName: String, parentFolder: String? = "dmp", outFile: File) {
        val assets = context.assets
        // A null parentFolder opens fileName from the assets root; the default reads from "dmp".
        val assetPath = parentFolder?.let { "$it/$fileName" } ?: fileName
        try {
            // assets.open runs before FileOutputStream, so a missing asset throws before outFile
            // is created or truncated.
            copyFile(assets.open(assetPath), FileOutputStream(outFile))
        } catch (e: Exception) {
            Timber.tag("FileUtil").e(e, "Can't copy file from asset assetPath=$assetPath, outFile= ${outFile.path}")
        }
    }

    @Throws(IOException::class)
    fun doCopyStreamToFile(inputStream: InputStream, outFile: File) {
        copyFile(inputStream, FileOutputStream(outFile))
    }

    @Throws(IOException::class)
    fun copyFile(inputFile: File, outputFile: File) {
        copyFile(FileInputStream(inputFile), FileOutputStream(outputFile))
    }

    @Throws(IOException::class)
    private fun copyFile(inputStream: InputStream, outputStream: OutputStream) {
        // Nested use closes the output before the input, and each is closed even if copyTo throws.
        inputStream.use { input ->
            outputStream.use { output -> input.copyTo(output) }
        }
    }

    @Throws(IOException::class)
    fun unzip(zipFile: File, targetDirectory: File) {
        unzipStream(ZipInputStream(BufferedInputStream(FileInputStream(zipFile))), targetDirectory)
    }

    @Throws(IOException::class)
    fun unzipStream(zis: ZipInputStream, targetDirectory: File) {
        try {
            val buffer = ByteArray(8192)
            var entry: ZipEntry?

            while (zis.nextEntry.also { entry = it } != null) {
                val file = File(targetDirectory, entry!!.name)
                // reject entries that would be written outside the target directory
                val targetPath = targetDirectory.canonicalPath
                // Example: with target /data/t, entry "../t2/a" resolves to /data/t2/a, which
                // starts with "/data/t" but not "/data/t/", so the separator is appended before
                // the check.
                val filePath = file.canonicalPath
                if (filePath != targetPath && !filePath.startsWith(targetPath + File.separator))
                    throw SecurityException("Zip entry outside target directory: " + entry!!.name)
                // Directory entries are created as folders; file entries create their parent, so
                // files unpack even without their own folder entry.
                val dir = if (entry!!.isDirectory) file else file.parentFile

                if (!dir.isDirectory && !dir.mkdirs())
                    throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)

                if (!entry!!.isDirectory) {
                    val fos = FileOutputStream(file)
                    fos.use {
                        var count: Int
                        // read returns -1 at the end of the current entry, so each loop writes one
                        // entry, overwriting any existing file.
                        while (zis.read(buffer).also { read -> count = read } != -1)
                            fos.write(buffer, 0, count)
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are logged and rethrown; finally closes zis, and with it the caller's stream,
            // on success too.
            DLog.wc("LDEV", "unzip error", e)
            throw e
        } finally {
            zis.close()
        }
    }

    fun writeStringToFile(file: File, content: String) {
        // byteInputStream encodes as UTF-8 by default, and FileOutputStream replaces any existing
        // content.
        content.byteInputStream().use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
    }

    fun deleteRecursive(fileOrDirectory: File, keepLocaleFolder: Boolean = false) {
        if (!fileOrDirectory.exists()) return

        if (fileOrDirectory.isDirectory) {
            // A folder named "locale" below the start is kept, because recursive calls pass the
            // flag on. Its parents are then not empty, so their delete fails quietly.
            if (keepLocaleFolder && fileOrDirectory.name == "locale") return
            fileOrDirectory.listFiles()!!.forEach { deleteRecursive(it, keepLocaleFolder) }
            fileOrDirectory.delete()
        } else {
            fileOrDirectory.delete()
        }
    }

    fun deleteChildFoldersRecursive(parentFolder: File, keepFolderNames: List<String>) {
        if (!parentFolder.exists() || !parentFolder.isDirectory) return

        // Only direct subfolders are considered, matched by exact name; top-level files stay, and
        // locale folders inside are not kept.
        parentFolder.listFiles()
            ?.filter { it.isDirectory }
            ?.filterNot { keepFolderNames.contains(it.name) }
            ?.forEach { deleteRecursive(it, keepLocaleFolder = false) }
    }

    fun deleteChildFilesRecursive(parentFolder: File, keepFileNames: List<String>) {
        if (!parentFolder.exists() || !parentFolder.isDirectory) return

        // Only direct child files are deleted; subfolders and their contents stay untouched.
        parentFolder.listFiles()
            ?.filter { it.isFile }
            ?.filterNot { keepFileNames.contains(it.name) }
            ?.forEach { it.delete() }
    }
}
