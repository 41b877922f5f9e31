/*
 * Hosts the app under Robolectric. The class-wide setup starts the backend and a time server and
 * points the app at them through system properties and SNTPClient. launch() installs the
 * manifest's content providers and follows the chain of activities from the launcher intent, and
 * snapshot() renders a window to a PNG. backend is lateinit, so reading it before startBackend has
 * set it throws UninitializedPropertyAccessException.
 */
package com.obvero.rpm

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.obvero.core.helper.SNTPClient
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.BackendStandIn
import standin.TimeServerStandIn
import java.io.File

/**
 * The app's host for a run here: Robolectric creates App and the launcher activity that the
 * manifest names, with the backend stand-in answering the app's calls; the main looper runs, the
 * activities the app starts are followed, and what shows is drawn to target/screens/start.png.
 * Run it with `bash scripts/start.sh`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // Prints the class name of the activity the launch chain ends on, with the path of its
        // drawn screen.
        val shown = launch()
        println("The app shows ${shown.javaClass.simpleName}: ${snapshot(shown, "start")}")
    }

    companion object {
        lateinit var backend: BackendStandIn

        /** The time server the app's clock check (SNTPClient) asks instead of an outside host. */
        val timeServer by lazy { TimeServerStandIn() }

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // the default handler a device has for uncaught exceptions (without one, Crashlytics's
            // handler ends the JVM)
            System.setProperty("robolectric.installDefaultUncaughtExceptionHandler", "true")
            // The backend starts before its addresses are read for the system properties below.
            backend = BackendStandIn().start()
            System.setProperty("obvero.backend.url", backend.backendUrl())
            System.setProperty("obvero.hub.url", backend.hubUrl())
            timeServer.setOffset(0)
            // SNTPClient is pointed at the local time server's port, with a zero offset, so its
            // clock check agrees with the JVM's clock.
            SNTPClient.server = "127.0.0.1"
            SNTPClient.port = timeServer.port()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()

        /**
         * Installs the manifest's content providers as a device does (Firebase's start-up, App
         * Startup's initializers; Robolectric installs none), then starts the manifest's launcher
         * activity and follows the activities it starts in turn.
         */
        @Suppress("UNCHECKED_CAST")
        fun launch(): Activity {
            val app = RuntimeEnvironment.getApplication()
            // Providers with a higher initOrder are created first; the !! fails the launch if the
            // manifest lists none.
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!
                .sortedByDescending { it.initOrder }
                .forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
            // The launcher intent is the one the manifest's launcher activity answers.
            return follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        }

        /** Starts the activity the intent names, then each one it starts, and returns the last. */
        fun follow(intent: Intent): Activity {
            var activity = start(intent)
            while (true) {
                // The loop ends at the first activity that starts nothing more, and that activity
                // is returned.
                val next = shadowOf(activity).nextStartedActivity ?: return activity
                activity = start(next)
            }
        }

        private fun start(intent: Intent): Activity {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() runs create, start and resume; the intent stays on the activity for it to
            // read.
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Idling the main looper runs the work the activity posted, so any activity it starts
            // from that work is recorded before follow checks.
            shadowOf(Looper.getMainLooper()).idle()
            return activity
        }

        /** Draws the activity's window into target/screens/NAME.png and returns the file. */
        fun snapshot(activity: Activity, name: String): File {
            val root = activity.window.decorView
            // Bitmap.createBitmap refuses a zero width or height, so a window that has not been
            // laid out still gives a 1x1 image.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The folder is made if it is missing, and the file is overwritten on each run under
            // the same name.
            val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file.absoluteFile
        }
    }
}
