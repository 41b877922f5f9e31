/*
 * Application class that Hilt injects, then sets the night mode, records itself as the
 * process-wide instance, and starts the event bus, logging, health log setup, background workers,
 * the CurrentTimeService server and a larger database cursor window. It is also the WorkManager
 * configuration provider, so workers are created through the injected Hilt factory.
 */
package com.obvero.rpm

import android.content.Context
import android.database.CursorWindow
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.obvero.core.ble.time_service.CurrentTimeService
import com.obvero.core.helper.DLog
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.worker.WorkerUtils
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@HiltAndroidApp
class App : Hilt_App(), Configuration.Provider {

    @Inject
    lateinit var localizedUnit:LocalizedUnit

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var healthLogService: HealthLogService

    companion object {
        /**
         * Read once when the companion is initialised; Robolectric reports this fingerprint during
         * unit tests.
         */
        private val isRoboUnitTest: Boolean = "robolectric" == Build.FINGERPRINT

        private lateinit var mSelf: App
        /**
         * self application
         * @return App
         */
        @JvmStatic
        fun self(): App {
            // Throws UninitializedPropertyAccessException if called before onCreate has reached
            // setSelf.
            return mSelf
        }

        private fun setSelf(app: App) {
            synchronized(App::class.java) {
                mSelf = app
            }
        }

        /**
         * Return true while you are debugging Robolectric UnitTests
         */
        fun isRoboUnitTest():Boolean{
            return isRoboUnitTest
        }
    }

    override fun onCreate() {
        // Hilt fills the lateinit fields during super.onCreate(), so this must run before
        // localizedUnit or healthLogService is touched.
        super.onCreate()
        // Only environments that support the appearance setting use the stored user mode; all
        // others are held in light mode.
        val appearanceMode = if(EnvironmentHelper.isSupportAppearanceSetting){
            localizedUnit.currentAppearanceMode()
        }else{
            AppCompatDelegate.MODE_NIGHT_NO
        }

        if(appearanceMode != AppCompatDelegate.getDefaultNightMode()){
            AppCompatDelegate.setDefaultNightMode(appearanceMode)
        }

        // From here on self() returns this instance, so it is available to every startup step
        // below.
        setSelf(this)
        setupEventBus()
        DLog.init(this)
        healthLogService.setupAsync()
        configWorker(this)
        CurrentTimeService.startServer(this)
        configDatabase()
    }

    private fun configDatabase(){
        try {
            val cursorWindowClass = CursorWindow::class.java
            // Reflection on CursorWindow's private static field raises the window limit to 100 *
            // 1024 * 1024 = 104,857,600 bytes. If the field is missing or blocked, the failure is
            // only logged and the default size stays.
            val sCursorWindowSize = cursorWindowClass.getDeclaredField("sCursorWindowSize")
            sCursorWindowSize.isAccessible = true
            sCursorWindowSize.set(null, 100 * 1024 * 1024)
        } catch (e: Exception) {
            DLog.wc("App", "config database cursor size failed!", e)
        }
    }

    private fun setupEventBus() {
        // Makes this builder's bus the one EventBus.getDefault() returns; greenrobot throws if a
        // default bus already exists, so it must run once, before any getDefault() call.
        EventBus.builder().installDefaultEventBus()
    }

    override fun onTerminate() {
        // Android calls onTerminate only in emulated processes, so this cleanup is not reached on
        // real devices.
        CurrentTimeService.stopServer()
        DLog.cleanup()
        super.onTerminate()
    }

    private fun configWorker(context: Context) {
        WorkerUtils.startAllWorkerWhenDeviceRestart(context)
    }

    /**
     * WorkManager reads this when it initialises, so workerFactory must already be injected by
     * then.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
