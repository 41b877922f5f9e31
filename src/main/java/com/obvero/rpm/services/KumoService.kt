/*
 * Runs as a foreground service that keeps a status notification up to date, scans over Bluetooth
 * for the user's active watch and, when the POTS link is supported, turns live report messages
 * into device-registration or log events. Scanning starts when the service is created with
 * Bluetooth on, stops when Bluetooth turns off and restarts when it comes back on. A five-minute
 * timer, started from onStartCommand, refreshes the notification and asks the foreground
 * repository to measure the watch. An enter and quit broadcast pair holds a lock plus a timestamp,
 * and a short-lived cache of addresses decides whether a scanned device may be acted on.
 */
package com.obvero.rpm.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.helper.DLog
import com.obvero.core.helper.ResourceHelper
import com.obvero.core.helper.TimedCache
import com.obvero.core.helper.bluetooth.BluScanUtils
import com.obvero.core.helper.bluetooth.BluUtils
import com.obvero.rpm.R
import com.obvero.rpm.data.event_models.AutoPilotEvent
import com.obvero.rpm.data.event_models.PPPFreeStyleDeviceEvent
import com.obvero.rpm.data.event_models.PPPFreeStyleLogDataEvent
import com.obvero.rpm.data.event_models.VpnStateEvent
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.repository.ForegroundServiceRepository
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.worker.BackgroundSyncWorker
import com.obvero.rpm.worker.WorkerUtils
import com.obvero.vpncontrol.AutoTogglePOTSService
import com.obvero.vpncontrol.PotsService
import com.obvero.vpncontrol.VPNStateReceiver
import com.obvero.vpnrt.data.model.ReportData
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * The ForegroundService handle all operations need to run in foreground
 * It scan the bluetooth devices, auto measure the tigger devices, and process free style data
 */
@AndroidEntryPoint
class KumoService : Hilt_KumoService() {
    /**
     * Holds the subscriptions started for live report messages; onDestroy clears them.
     */
    private val newDeviceDisposables = CompositeDisposable()

    /**
     * Injected by Hilt. It is usable from onCreate onward, after super.onCreate() has run.
     */
    @Inject
    lateinit var deviceRepository: HealthDeviceRepository

    @Inject
    lateinit var vsRepository: VitalSignMeasureRepository

    @Inject
    lateinit var serviceRepository: ForegroundServiceRepository

    @Inject
    lateinit var userAuth: UserAuth

    private var autoTogglePotsService: AutoTogglePOTSService? = null

    /**
     * Actions delivered to potsStateReceiver. Registration happens only when EnvironmentHelper
     * reports POTS support.
     */
    private val potsStateIntentFilter = IntentFilter().apply {
        addAction("com.obvero.vpnrt.pots.state_action")
        addAction("com.obvero.vpnrt.pots.sse_action")
        addAction("com.obvero.vpnrt.vpn_state_action")
    }

    //test if the device has been measured
    val completeDevices = TimedCache.expiringEvery(
        LOCK_COMPLETE_DEVICE,
        TimeUnit.SECONDS
    )

    /**
     * Holds the watch and autopilot scan subscriptions. stopDeviceScanner clears it instead of
     * disposing it, so a later Bluetooth-on event can add new scans to the same container.
     */
    private val scanDisposables = CompositeDisposable()
    /**
     * Holds the five-minute job and is also passed to the measuring repository. onDestroy clears
     * it.
     */
    var measureDisposables = CompositeDisposable()
    /**
     * The current timer subscription. onStartCommand reads it so that repeated start requests do
     * not stack extra timers.
     */
    var measureProcess: Disposable? = null

    /**
     * Besides the adapter state change, these actions also reach btStateReceiver, but it acts only
     * on ACTION_STATE_CHANGED and ignores the rest.
     */
    private fun getIntentFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        filter.addAction(BluetoothDevice.ACTION_NAME_CHANGED)
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        filter.addAction(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT)
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
        filter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED)
        return filter
    }

    //check for bluetooth on/off
    private val btStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR
                )
                when (state) {
                    BluetoothAdapter.STATE_ON -> {
                        Timber.i("BT ON")
                        updateNotificationTitle()
                        startDeviceScanner()
                    }
                    // TURNING_OFF is handled with OFF, so scanning stops before the adapter is
                    // fully down. The next STATE_ON brings back the computed title and restarts
                    // scanning.
                    BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> {
                        Timber.i("BT OFF")
                        updateNotificationTitle(getString(R.string.bluetooth_is_off))
                        stopDeviceScanner()
                    }
                }
            }
        }
    }

    private val potsStateReceiver: VPNStateReceiver =
        VPNStateReceiver(object : VPNStateReceiver.OnVPNStateChanged {
            override fun onPotsStateChanged(context: Context, state: String?) {
                DLog.ic("LDEV", "onPotsStateChanged state=$state")
                EventBus.getDefault().post(VpnStateEvent())
                // A state change triggers a one-time data sync only once PPP reports connected.
                if (PotsService.isPppConnected()) {
                    WorkerUtils.startOneTimeSyncData(context)
                }
            }

            override fun onVPNOnOff(context: Context, isVpnRunning: Boolean) {
                EventBus.getDefault().post(VpnStateEvent())
            }

            override fun onSSELiveMessage(
                context: Context,
                dataReports: List<ReportData>
            ) {
                // Reports are processed on the io scheduler, with one Single per report. A report
                // yields false when nobody is logged in and true when it is skipped as already
                // processed. Otherwise the existence check either logs data or registers the
                // device. After every report is handled, a background sync starts. Any error ends
                // the stream, which is only logged.
                val disposable = Observable.fromIterable(dataReports)
                    .subscribeOn(Schedulers.io())
                    .flatMapSingle { rp ->
                        if (!userAuth.isUserLogin()) {
                            return@flatMapSingle Single.just(false)
                        }

                        val device =
                            HealthDeviceHelper.buildFreeStyleDevice(rp.deviceId, userAuth.userId())

                        // process message if the timestamp > last dataReportTiming
                        if (rp.updatedAt <= PotsService.dataReportTiming(device.hwid)) {
                            return@flatMapSingle Single.just(true)
                        }

                        // An existing device gets the report as log data. An unknown device is
                        // announced through an event so that it can be registered.
                        deviceRepository.isExists(device.hwid)
                            .subscribeOn(Schedulers.io())
                            .doOnSuccess {
                                if (it) {
                                    DLog.ic(
                                        "LDEV",
                                        "onSSELiveMessage ${rp.deviceId} - ${rp.updatedAt} is existed -> storeLog"
                                    )
                                    storeLog(device, rp)
                                } else {
                                    DLog.ic(
                                        "LDEV",
                                        "onSSELiveMessage ${rp.deviceId} - ${rp.updatedAt} is not existed -> register"
                                    )
                                    registerNewFreeStyleDevice(device, rp)
                                }
                            }
                    }
                    .doOnComplete {
                        BackgroundSyncWorker.startSyncBackgroundThread(context)
                    }
                    .subscribe(
                        { },
                        {
                            DLog.ic("LDEV", "onSSELiveMessage Has ERROR $it")
                        }
                    )
                newDeviceDisposables.add(disposable)
            }
        })

    /**
     * Together with lockTime, this marks a measurement in progress between the enter and quit
     * broadcasts. isAutopilotActive reads both to pause autopilot scanning for at most
     * MEASURE_LOCK_TIMEOUT.
     */
    private val lock = ReentrantLock()
    private val lockTime = AtomicLong()

    /**
     * Runs on the thread that delivers broadcasts. It takes the lock and records when the
     * measurement began, which the timeout check later compares against.
     */
    private val enterMeasureReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            lock.lock()
            lockTime.set(System.currentTimeMillis())
        }
    }

    /**
     * The lock is released only when this thread holds it. Then, if a device id came with the
     * intent, that address is cached so that isDeviceReady rejects it until the cache entry
     * expires.
     */
    private val quitMeasureReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (lock.isHeldByCurrentThread) {
                lock.unlock()
            }
            intent?.getStringExtra(DEVICE_ID)?.let { completeDevices.put(it, "cached") }
        }
    }

    /**
     * The measure receivers are not exported, so they take the service's own enter and quit
     * broadcasts. The Bluetooth receiver is exported because it listens for system broadcasts.
     */
    override fun onCreate() {
        super.onCreate()
        ContextCompat.registerReceiver(
            this,
            enterMeasureReceiver,
            IntentFilter(ACTION_ENTER_MEASURE),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            this,
            quitMeasureReceiver,
            IntentFilter(ACTION_QUIT_MEASURE),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // From Android O on, a service started with startForegroundService must call
        // startForeground soon afterwards, so this runs before any scanning work.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(
                FOREGROUND_NOTIFICATION_ID,
                createBackgroundNotification(getString(R.string.foreground_measure_off))
            )
        }
        // Removing any earlier registration first keeps btStateReceiver registered only once. The
        // try and catch hides the error raised when it was not registered.
        unregisterBtReceiver()
        try {
            ContextCompat.registerReceiver(
                this,
                btStateReceiver,
                getIntentFilter(),
                ContextCompat.RECEIVER_EXPORTED
            )
        } catch (t: Throwable) {
            // ignore
        }
        if (BluUtils.isEnabled(this)) {
            startDeviceScanner()
        }

        if (EnvironmentHelper.isSupportAutoTogglePOTS()) {
            autoTogglePotsService = AutoTogglePOTSService.setup(this) {
                if (it) {
                    WorkerUtils.startOneTimeSyncData(this)
                }
            }
        }

        // This receiver is registered on the application context. Unregistering it first keeps
        // only one copy registered when the service is created again.
        if (EnvironmentHelper.isSupportPOTS()) {
            try {
                applicationContext.unregisterReceiver(potsStateReceiver)
            } catch (t: Throwable) {
                // ignore
            }
            try {
                ContextCompat.registerReceiver(
                    applicationContext,
                    potsStateReceiver,
                    potsStateIntentFilter,
                    ContextCompat.RECEIVER_EXPORTED
                )
            } catch (t: Throwable) {
                Timber.tag("LDEV").i("KumoService registerReceiver potsStateReceiver error = $t")
            }
        }
    }

    /**
     * Registration itself is left to whoever subscribes to the event. This method only posts it.
     */
    private fun registerNewFreeStyleDevice(device: HealthDevice, reportData: ReportData) {
        EventBus.getDefault().post(PPPFreeStyleDeviceEvent(device, reportData))
    }

    /**
     * Every start request refreshes the notification. ACTION_STOP shuts the service down. Any
     * other request starts the timer only if none is running or the last one was disposed.
     * START_STICKY asks the system to recreate the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        updateNotificationTitle()
        when (intent?.action) {
            ACTION_STOP -> stopService()
            else -> if (measureProcess == null || measureProcess != null && measureProcess!!.isDisposed) {
                runJobs()
            }
        }
        return START_STICKY
    }

    private fun stopService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
        stopSelf()
    }

    /**
     * Clearing the containers disposes the timer, the report processing and the scans before the
     * receivers are removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        measureDisposables.clear()
        newDeviceDisposables.clear()
        stopDeviceScanner()
        unregisterBtReceiver()
        unregisterReceiver(enterMeasureReceiver)
        unregisterReceiver(quitMeasureReceiver)
    }

    /**
     * Swallows the error raised when the receiver is not registered, so onCreate and onDestroy can
     * both call this without checking first.
     */
    private fun unregisterBtReceiver() {
        try {
            unregisterReceiver(btStateReceiver)
        } catch (th: Throwable) {
        }
    }

    /**
     * Start scan bluetooth watch
     */
    private fun startDeviceScanner() {
        startWatchScanner()
    }

    /**
     * Stop scan bluetooth watch
     */
    private fun stopDeviceScanner() {
        scanDisposables.clear()
    }

    /**
     * Auto measure watch when found its BT advertising devices
     */
    private fun onDeviceDetected(device: HealthDevice?) {
        // A device is acted on only if it exists and supports autopilot. It is then cached under
        // its hwid, so that isDeviceReady rejects its further advertisements while the entry
        // lasts.
        if (device == null) {
            return
        }
        if (!HealthDeviceHelper.isDeviceSupportAutoPilot(device)) {
            return
        }
        completeDevices.put(device.hwid, DUMMY_VALUE)
        EventBus.getDefault().post(AutoPilotEvent(device))
    }

    private fun startAutoPilotScanner() {
        Timber.d("KM: start autopilot scan devices")
        // Advertisements pass only while autopilot is active and the address is not cached. Each
        // one that passes is resolved to a user device. A null result is dropped in
        // onDeviceDetected.
        val disposable = BluScanUtils.scanDevices(
            this,
            2,
            ScanSettings.SCAN_MODE_BALANCED
        )
            .subscribeOn(Schedulers.io())
            .filter { bluDevice ->
                val active = isAutopilotActive()
                val deviceReady = isDeviceReady(bluDevice.address)
                Timber.i("KM: device found: ${bluDevice.address} name=${bluDevice.name} active=$active deviceReady=$deviceReady")
                active && deviceReady
            }
            .flatMapSingle {
                serviceRepository.convertToUserDevice(it.address)
            }
            .subscribe(
                { onDeviceDetected(it.getOrNull()) },
                { Timber.e(it, "AutoPilot scanner error!") }
            )
        scanDisposables.add(disposable)
    }

    //
    // Helper functions
    //
    private fun startWatchScanner() {
        // For every active device the repository emits, this starts a Bluetooth scan for that
        // device's hwid. Because it uses flatMap, earlier scans keep running alongside later ones
        // until stopDeviceScanner clears them.
        val disposable = deviceRepository.activeDevice
            .subscribeOn(Schedulers.io())
            .flatMap { BluScanUtils.scanForDevice(this, it.hwid) }
            .subscribe(
                { Timber.tag("WatchScanner").i("Found bluetooth watch ${it.bleDevice.name}") },
                { Timber.tag("WatchScanner").w("Scan problem: ${it.message}") }
            )

        scanDisposables.add(disposable)
    }

    private fun runJobs() {
        // The first tick comes five minutes after subscribing. doOnEach refreshes the notification
        // on every tick and also on termination. A measurement runs only when
        // getAndUpdateForegroundFlag returns true for that tick.
        val disposable = Observable.interval(5, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .doOnEach { updateNotificationTitle() }
            .filter { serviceRepository.getAndUpdateForegroundFlag() }
            .flatMapCompletable { serviceRepository.measureActiveWatch(measureDisposables) }
            .subscribe(
                {},
                { Timber.e(it, "Foreground job error") }
            )

        // Kept so that onStartCommand can tell whether a timer is still running. It is also added
        // to measureDisposables so that onDestroy disposes it.
        measureProcess = disposable
        disposable?.apply { measureDisposables.add(this) }
    }

    /**
     * Picks the text from the monitor state. When realtime monitoring is off, the text is the
     * "measure off" string. When it is on, a force-foreground value above zero picks the
     * force-foreground string, and otherwise the "measure on" string is used.
     */
    private fun updateNotificationTitle() {
        val newContent = if (serviceRepository.isRealtimeMonitorOn()) {
            if (serviceRepository.isForceForeground() > 0) {
                getString(R.string.force_foreground_mode)
            } else {
                getString(R.string.foreground_measure_on)
            }
        } else {
            getString(R.string.foreground_measure_off)
        }
        updateNotificationTitle(newContent)
    }

    /**
     * Posting under FOREGROUND_NOTIFICATION_ID replaces the service's foreground notification
     * rather than adding a second one.
     */
    private fun updateNotificationTitle(title: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val notification = createBackgroundNotification(title)
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.notify(FOREGROUND_NOTIFICATION_ID, notification)
        }
    }

    private fun createBackgroundNotification(msg: String): Notification {
        // Create channel for Android OS >= 8
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = applicationContext.getSystemService(
                NotificationManager::class.java
            )
            // TAG serves as both the channel id and the channel name. Android treats creating a
            // channel that already exists as no new channel, so calling this on every update is
            // harmless. The low importance and the disabled sound, vibration, lights and badge
            // keep the status notification quiet.
            val notificationChannel = NotificationChannel(
                TAG,
                TAG,
                NotificationManager.IMPORTANCE_LOW
            )
            notificationChannel.setSound(null, null)
            notificationChannel.enableVibration(false)
            notificationChannel.enableLights(false)
            notificationChannel.setShowBadge(false)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            notificationManager?.createNotificationChannel(notificationChannel)
        }
        val notificationIntent = Intent(this, MainActivity::class.java)
        // Android 12 and later reject a PendingIntent that declares no mutability, and
        // FLAG_IMMUTABLE exists from M on. FLAG_UPDATE_CURRENT with request code 0 reuses one
        // PendingIntent that opens MainActivity.
        val pendingIntentFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, pendingIntentFlags)
        return NotificationCompat.Builder(this, TAG)
            .setContentTitle(resources.getString(R.string.app_name))
            .setContentText(msg)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ResourceHelper.getColor(this, R.color.colorOnPrimary))
            .setContentIntent(pendingIntent)
            .build()
    }

    companion object {
        const val FOREGROUND_NOTIFICATION_ID = 998

        private const val ACTION_STOP = "com.obvero.rpm.services.kumoservice.action.stop"
        private const val ACTION_ENTER_MEASURE =
            "com.obvero.rpm.services.kumoservice.action.start_measure"
        private const val ACTION_QUIT_MEASURE =
            "com.obvero.rpm.services.kumoservice.action.stop_measure"

        private const val DEVICE_ID = "device_id"

        private const val TAG = "App foreground service"
        private const val LOCK_COMPLETE_DEVICE = 30L
        private const val DUMMY_VALUE = "dummy_value"

        private const val MEASURE_LOCK_TIMEOUT = 10 * 60 * 1000 // in ms

        /**
         * The stop request also goes through startForegroundService, so onStartCommand receives
         * ACTION_STOP and calls stopService. A service newly created by this call has already
         * entered the foreground in onCreate.
         */
        fun stop(context: Context) {
            val intent = Intent(context, KumoService::class.java).apply {
                action = ACTION_STOP
            }
            ContextCompat.startForegroundService(context, intent)
        }

        fun start(context: Context) {
            ContextCompat.startForegroundService(
                context,
                Intent(context, KumoService::class.java)
            )
        }

        /**
         * Paired with enterMeasureReceiver, which starts the pause on autopilot scanning.
         */
        fun enterMeasure(context: Context) {
            context.sendBroadcast(Intent(ACTION_ENTER_MEASURE))
        }

        /**
         * Paired with quitMeasureReceiver. The optional address is put under DEVICE_ID so that the
         * receiver can cache it.
         */
        fun quitMeasure(context: Context, macAddress: String? = null) {
            val intent = Intent(ACTION_QUIT_MEASURE)
            macAddress?.let {
                intent.putExtra(DEVICE_ID, it)
            }
            context.sendBroadcast(intent)
        }
    }

    /**
     * Log events are posted only for a logged-in user. The same check in onSSELiveMessage runs
     * earlier, but this method is public and may also be called from elsewhere.
     */
    fun storeLog(device: HealthDevice, reportData: ReportData) {
        if (!userAuth.isUserLogin()) {
            return
        }

        EventBus.getDefault().post(PPPFreeStyleLogDataEvent(device, reportData))
    }

    /**
     * While the lock is held, autopilot stays paused until MEASURE_LOCK_TIMEOUT (600000 ms) has
     * passed since lockTime. For example, with lockTime at 1000000, a check at 1300000 compares
     * against 700000 and returns false. A check at 1700000 compares against 1100000, so it unlocks
     * and returns true.
     */
    private fun isAutopilotActive(): Boolean {
        return if (lock.isLocked) {
            if (lockTime.get() > System.currentTimeMillis() - MEASURE_LOCK_TIMEOUT) {
                false
            } else {
                lock.unlock()
                true
            }
        } else {
            true
        }
    }

    /**
     * A device is ready when its address has no cache entry. The values stored by the code here,
     * "cached" and DUMMY_VALUE, are both non-empty, so a cached address reads as not ready.
     */
    private fun isDeviceReady(macAddress: String): Boolean {
        return completeDevices.get(macAddress)?.isEmpty() ?: true
    }
}
