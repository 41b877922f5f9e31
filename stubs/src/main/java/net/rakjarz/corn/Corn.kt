// Stand-in for net.rakjarz.corn.Corn (not served): a file log store. Entries are appended, one line
// each, to corn.log under the app's files dir (rolled over to corn.1.log past 512 KiB) by a
// background writer; before initialize, and after cleanup, entries are dropped.
package net.rakjarz.corn

import android.content.Context
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object Corn {
    private const val MAX_BYTES = 512 * 1024
    private val lock = Any()
    private val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    private var dir: File? = null
    private var writer: ExecutorService? = null

    private val current get() = dir?.let { File(it, "corn.log") }
    private val previous get() = dir?.let { File(it, "corn.1.log") }

    fun initialize(context: Context) {
        synchronized(lock) {
            dir = File(context.filesDir, "corn").apply { mkdirs() }
            if (writer == null) writer = Executors.newSingleThreadExecutor()
        }
    }

    /** Finishes the pending writes and stops the writer. */
    fun cleanup() {
        synchronized(lock) {
            writer?.shutdown()
            writer = null
        }
    }

    fun log(level: Level, tag: String, message: String, tr: Throwable?) {
        val at = Date()
        val w = synchronized(lock) { writer } ?: return
        w.execute {
            val trace = tr?.let { " | " + Log.getStackTraceString(it).trim().replace("\n", " | ") } ?: ""
            val line = "${synchronized(time) { time.format(at) }} ${level.name[0]}/$tag: ${message.replace("\n", " | ")}$trace\n"
            synchronized(lock) {
                val file = current ?: return@execute
                if (file.length() > MAX_BYTES) file.renameTo(previous!!)
                file.appendText(line)
            }
        }
    }

    /** Runs done on the writer thread once every entry logged before this call is written. */
    fun flush(done: () -> Unit) {
        val w = synchronized(lock) { writer }
        if (w == null) done() else w.execute(done)
    }

    /** Entries newest first, skipping start and returning at most count. */
    fun getLogsAsStringList(start: Int, count: Int): List<String> = synchronized(lock) {
        listOfNotNull(previous, current).filter { it.exists() }.flatMap { it.readLines() }
            .asReversed().drop(start).take(count)
    }

    fun clear() {
        synchronized(lock) { listOfNotNull(previous, current).forEach { it.delete() } }
    }

    /** The log files that hold entries, oldest first. */
    fun collectReports(): List<File> = synchronized(lock) {
        listOfNotNull(previous, current).filter { it.exists() && it.length() > 0 }
    }
}
