/*
 * Reads stored measurements from a BLE health device and uploads them. When the view model's
 * healthDevice emits, the fragment scans for that device by name, connects, reads the user
 * profiles stored on it and lists them. Tapping a profile runs six syncs one after another: ECG
 * recorder files, daily-check records, oxygen, blood pressure, temperature and glucose. Each new
 * reading becomes a history row. Every subscription goes into vm.compositeDisposable, so clearing
 * it cancels whichever step is running. vm.loading is the busy flag that blocks a second sync or
 * connect.
 */
package com.obvero.rpm.ui.sync_holter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.holter.HolterEcgFace
import com.obvero.core.devices.device_api.holter.HolterEcgRecord
import com.obvero.core.devices.device_api.holter.bean.EcgBean
import com.obvero.core.devices.device_api.holter.bean.UserBean
import com.obvero.core.devices.device_api.holter.format.DailyCheckItem
import com.obvero.core.exceptions.AlreadySyncedException
import com.obvero.core.exceptions.NullEcgException
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.rxjava.SerializeSubscriberImpl
import com.obvero.core.helper.rxjava.SingleItemCallback
import com.obvero.core.helper.rxjava.SingleItemHandler
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentSyncHolterBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.adapter.HolterUsersAdapter
import com.obvero.rpm.ui.adapter.ViatomMeasurementHistoryAdapter
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.worker.BackgroundSyncWorker
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.RxBleDevice
import com.polidea.rxandroidble3.scan.ScanFilter
import com.polidea.rxandroidble3.scan.ScanSettings
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

@AndroidEntryPoint
class SyncHolterFragment : Hilt_SyncHolterFragment(), OnItemClickListener<UserBean> {
    val vm: SyncHolterViewModel by viewModels()
    private var _binding: FragmentSyncHolterBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, so only code that runs while the
     * view exists may use it.
     */
    private val binding get() = _binding!!

    private lateinit var ecgAdapter: ViatomMeasurementHistoryAdapter
    private lateinit var adapter: HolterUsersAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both adapters are created once per fragment instance, not per view, so their contents
        // survive the view being rebuilt.
        adapter = HolterUsersAdapter(this)
        ecgAdapter = ViatomMeasurementHistoryAdapter()
        // The "device_id" argument is required and the non-null assertion crashes if it is
        // missing; newInstance is the path that always sets it.
        vm.hwid = requireArguments().getString("device_id")!!
        // The callback is empty; the device detail comes back through the vm.healthDevice
        // observer, which starts the connection.
        vm.getDevice(vm.hwid) { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSyncHolterBinding.inflate(inflater, container, false)
        requireActivity().title = getString(R.string.data_sync)

        binding.rcvUsers.adapter = adapter
        binding.rcvEcgs.adapter = ecgAdapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, not once per fragment.
        BackgroundSyncWorker.startSyncBackgroundThread(requireContext())

        vm.users.observe(viewLifecycleOwner) {
            updateRecyclerView(it)
        }

        vm.successFileAlert.observe(viewLifecycleOwner) {
            // An empty string means there is nothing to announce, so no toast is shown.
            if (it.isNotEmpty()) {
                Toasty.success(requireContext(), it).show()
            }
        }

        vm.status.observe(viewLifecycleOwner) {
            setStatusMsg(it)
        }

        vm.loading.observe(viewLifecycleOwner) {
            binding.loadingProgressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        vm.stage.observe(viewLifecycleOwner) {
            // Stage 1 shows the profile list and stage 2 shows the synced-records list; any other
            // value hides both.
            binding.lnlUsers.visibility = if (it == 1) View.VISIBLE else View.GONE
            binding.lnlEcgs.visibility = if (it == 2) View.VISIBLE else View.GONE
        }

        // Each non-null emission starts the scan-and-connect flow again through
        // onRecvDeviceDetail.
        vm.healthDevice.observe(viewLifecycleOwner) {
            onRecvDeviceDetail(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any running sync and stops the device measurement when the view goes away. The
        // binding is cleared afterwards so no view is touched after this point.
        vm.compositeDisposable.clear()
        vm.loading.value = false
        stopMeasure()
        _binding = null
    }

    override fun onItemClick(data: UserBean) {
        // A sync or connection already in progress blocks a second one, because both would share
        // the single vm.device connection.
        if (vm.loading.value == true) {
            Toasty.warning(requireContext(), getString(R.string.already_in_progress)).show()
        } else {
            // Clears the rows from any earlier sync, so the list only shows readings from this
            // run.
            ecgAdapter.resetEmpty()
            val uId = data.id

            // An empty Completable is the starting point, so doOnSubscribe can set the status
            // message before the first real step is subscribed.
            val subscription = Single.just(1).ignoreElement()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // Called from doOnSubscribe, which runs on the subscribing thread, so the
                    // message is set before any device I/O starts.
                    vm.startSyncWithMsg(getString(R.string.do_not_touch_device_desc))
                }
                .andThen(Completable.defer { syncEcgRecorderWithFile(uId) })
                .andThen(Completable.defer { syncDLCWithFile(uId) })
                .andThen(Completable.defer { syncBloodOxygen(uId) })
                .andThen(Completable.defer { syncBloodPressureNIBP(uId) })
                .andThen(Completable.defer { syncTemperature(uId) })
                .andThen(Completable.defer { syncBloodGlucose(uId) })
                .doFinally {
                    // Runs on success, on error and on dispose alike, so the link is released
                    // however the chain ends.
                    vm.device.disconnect()
                }
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    this@SyncHolterFragment::onSyncComplete,
                    this::onSyncFailed
                )

            // Adding the subscription to this container makes it part of what onDisConnect,
            // onSyncFailed and onDestroyView cancel.
            vm.compositeDisposable.add(subscription)
        }
    }

    // Asks to stop a running sync, otherwise starts scanning for the device
    @SuppressLint("MissingPermission")
    private fun onConnect() {
        // While busy, the user must confirm before the running work is stopped; otherwise a fresh
        // scan starts for the stored device.
        if (vm.loading.value == true) {
            SimpleAlertDialog.warning(
                requireContext(),
                getString(R.string.stop_process_confirm_desc)
            )
                .setTitle(getString(R.string.stop_process_confirm))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.stop), R.drawable.ic_stop_circle_24) { dialog, _ ->
                    dialog.dismiss()
                    onDisConnect()
                }
                .setNegativeButton(
                    resources.getString(R.string.cancel),
                    R.drawable.ic_close_24
                ) { dialog, _ -> dialog.dismiss() }
                .show()
        } else {
            // Assumes vm.mDevice has been loaded by the time healthDevice emits; a null value
            // throws here.
            onDeviceClick(vm.mDevice!!)
        }
    }

    @SuppressLint("MissingPermission")
    private fun onDisConnect() {
        // Cancels every pending scan, connect and sync step. The device is then told to stop
        // measuring, and the busy flag is released.
        vm.compositeDisposable.clear()
        stopMeasure()
        vm.loading.value = false
    }

    @SuppressLint("MissingPermission")
    private fun onDeviceClick(device: HealthDevice) {
        // The scan only matches advertisements whose name equals the stored device name.
        // firstOrError keeps the first match and then disposes the scan, so scanning stops once
        // one device is found.
        val subscription = RxBleClient.create(requireContext())
            .scanBleDevices(
                ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .build(),
                ScanFilter.Builder().setDeviceName(device.deviceName).build()
            )
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .doOnSubscribe {
                vm.startAndSetStatus(getString(R.string.connecting_to_device))
            }
            .doOnSuccess {
                // Loading is briefly cleared here; syncHistoryFromDevice sets it back to true when
                // its own chain subscribes.
                vm.loading.postValue(false)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    //get scan result
                    //connect
                    syncHistoryFromDevice(result.bleDevice)
                }, this::onSyncFileFailed
            )

        vm.compositeDisposable.add(subscription)
    }

    private fun syncHistoryFromDevice(device: RxBleDevice) {
        // The connect Completable is turned into a Single so the user fetch can be chained with
        // flatMap; the value 1 is never used.
        val subscription = vm.device.connect(device.macAddress)
            .subscribeOn(Schedulers.io()).toSingle { 1 }
            .flatMap { vm.device.syncUsers() }
            .doOnSubscribe {
                vm.loading.postValue(true)
            }
            .map { it.user }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    //get Users
                    vm.updateUsers(it)
                    // Moves the screen to the profile-selection state; the actual sync only begins
                    // in onItemClick.
                    vm.finishAndSetStatus(getString(R.string.select_your_profile))
                },
                this::onSyncFailed
            )

        vm.compositeDisposable.add(subscription)
    }

    private fun stopMeasure() {
        // The stop command is not added to compositeDisposable, so clearing that container does
        // not cancel it; failures are only logged.
        vm.device.stopMeasure()
            .subscribe({}, { Timber.e(it) })
    }

    private fun updateRecyclerView(users: Array<UserBean>) {
        // Replaces the whole list on each emission rather than merging it with the previous one.
        adapter.mList = users.toList()
    }

    private fun onRecvDeviceDetail(device: HealthDevice?) {
        if (device == null) return
        Timber.i("health device receive: %s", device.toString())

        // The tutorial key joins the device-detail code, the model and the synchronization code.
        // For model "M1" it is DEVICE_DETAIL.code + "M1" + SYNCHRONIZATION.code.
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showTutorial(
                true,
                TutorialArg(
                    device.model,
                    TutorialKey.DEVICE_DETAIL.code + device.model + TutorialKey.SYNCHRONIZATION.code
                )
            )
        }

        // Shown before connecting, so the device card is visible while the scan runs.
        binding.deviceView.updateDevice(device, vm.mHardware)

        //Connect
        onConnect()
    }

    private fun syncBloodGlucose(deviceUserId: String): Completable {
        // Only readings strictly newer than vm.mDevice.lastSync are kept. With lastSync 1000,
        // readings at 1000 and 1500 leave only the one at 1500.
        return vm.device.fetchBloodGlucoseData(deviceUserId)
            .map { items -> items.filter { vm.mDevice!!.lastSync < it.date.time } }
            .map {
                // check if there's any new item
                if (it.isEmpty()) throw AlreadySyncedException()
                // An empty result becomes AlreadySyncedException, which the onErrorComplete below
                // turns into normal completion, so the chain moves on to the next step.
                return@map it
            }
            .flatMapObservable { Observable.fromIterable(it) }
            .map { item ->
                val log = HolterLogBuilder(vm.mDevice, userAuth).fromGlucose(item)
                // Publishing happens in map, once per reading, before the history row reaches the
                // main thread.
                vm.updateLastSyncAndPublish(log)
                HolterHistoryItem(item.date, HolterEcgFace.OTHER, R.drawable.ic_blood_glucose)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::onNewHistoryItem)
            .ignoreElements()
            .onErrorComplete { it is AlreadySyncedException }
            .onErrorComplete { it is UnsupportedOperationException }
    }

    private fun syncTemperature(deviceUserId: String): Completable {
        // Same filtering and empty-set handling as the glucose step, keyed on the same lastSync
        // value.
        return vm.device.fetchTempData(deviceUserId)
            .map { items -> items.filter { vm.mDevice!!.lastSync < it.date.time } }
            .map {
                // check if there's any new item
                if (it.isEmpty()) throw AlreadySyncedException()
                return@map it
            }
            .flatMapObservable { Observable.fromIterable(it) }
            .map { item ->
                val log = vm.composePatientLogFromTmp(item)
                // Temperature readings go through composePatientLogFromTmp and publishPatientLog;
                // the oxygen, blood pressure and glucose steps use HolterLogBuilder and
                // updateLastSyncAndPublish.
                vm.publishPatientLog(log)
                // The face icon comes from the reading's face value, not the fixed OTHER face that
                // glucose and blood pressure use.
                HolterHistoryItem(item.date, HolterEcgFace.from(item.face), R.drawable.temp_l)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::onNewHistoryItem)
            .ignoreElements()
            .onErrorComplete { it is AlreadySyncedException }
    }

    private fun syncBloodPressureNIBP(deviceUserId: String): Completable {
        // Same flow as the glucose step: filter by lastSync, treat an empty set as already synced,
        // publish each reading, and show a row on the main thread.
        return vm.device.fetchNibpData(deviceUserId)
            .map { items -> items.filter { vm.mDevice!!.lastSync < it.date.time } }
            .map {
                // check if there's any new item
                if (it.isEmpty()) throw AlreadySyncedException()
                return@map it
            }
            .flatMapObservable { Observable.fromIterable(it) }
            .map { item ->
                val log = HolterLogBuilder(vm.mDevice, userAuth).fromBloodPressure(item)
                vm.updateLastSyncAndPublish(log)
                HolterHistoryItem(item.date, HolterEcgFace.OTHER, R.drawable.bp_l)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::onNewHistoryItem)
            .ignoreElements()
            .onErrorComplete { it is AlreadySyncedException }
            .onErrorComplete { it is UnsupportedOperationException }
    }

    private fun syncBloodOxygen(deviceUserId: String): Completable {
        // Unlike blood pressure and glucose, an UnsupportedOperationException from this fetch is
        // not swallowed and fails the whole sync.
        return vm.device.fetchOxyData(deviceUserId)
            .map { items -> items.filter { vm.mDevice!!.lastSync < it.date.time } }
            .map {
                // check if there's any new item
                if (it.isEmpty()) throw AlreadySyncedException()
                return@map it
            }
            .flatMapObservable { Observable.fromIterable(it) }
            .map { item ->
                val log = HolterLogBuilder(vm.mDevice, userAuth).fromOxy(item)
                vm.updateLastSyncAndPublish(log)
                // The row's face is derived from the reading's imgResult.
                HolterHistoryItem(item.date, HolterEcgFace.from(item.imgResult), R.drawable.spo2_l)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::onNewHistoryItem)
            .ignoreElements()
            .onErrorComplete { it is AlreadySyncedException }
    }

    private fun syncDLCWithFile(id: String): Completable {
        // Bridges a per-item pipeline into a Completable. The emitter is only finished through the
        // callback from getCallback, so the chain in onItemClick waits until every daily-check
        // item has been handled.
        return Completable.create { em ->
            val handler = DailyCheckItemHandler(this)

            val disposable = vm.device.fetchDailyCheckRecords(id)
                .map { items ->
                    // keep only items newer than the last sync
                    val newItems = items.filter { vm.mDevice!!.lastSync < it.date.time }
                    // The throw inside map surfaces as an error to the subscriber, and getCallback
                    // turns AlreadySyncedException into completion.
                    if (newItems.isEmpty()) throw AlreadySyncedException()
                    newItems
                }
                .flatMapObservable { Observable.fromIterable(it) }
                .toFlowable(BackpressureStrategy.BUFFER)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SerializeSubscriberImpl(handler, getCallback(em)))

            // The inner disposable goes into compositeDisposable rather than onto the emitter, so
            // it is cancelled by clearing that container.
            vm.compositeDisposable.add(disposable)
        }
    }

    internal fun handleHolterDlcFile(item: DailyCheckItem?): Single<HolterHistoryItem> {
        // Logged before the null check, so the safe calls print "null" for every field of a
        // missing item.
        Timber.i("process dlc item: ${item?.date} hr=${item?.hr} o2=${item?.spo2} pi=${item?.pi} sys_or_flag=${item?.bpFlag} dia=${item?.bp}")

        if (item == null) {
            // A null item is reported as NullEcgException through the returned Single instead of
            // being thrown.
            return Single.error(NullEcgException())
        }

        return vm.fetchHolterFile(item.timeString)
            .map {
                // The log is built and published as soon as the file has been fetched, before the
                // upload runs. An upload failure therefore does not undo the published log.
                val log = HolterLogBuilder(vm.mDevice, userAuth).fromDlc(item)
                vm.updateLastSyncAndPublish(log)
                it
            }
            .map { HolterEcgRecord(vm.hwid, item, it) }
            .flatMap { vm.uploadHolterFile(it) }
            .map(HolterDlcItemMapper)
    }

    private fun syncEcgRecorderWithFile(target: String): Completable {
        return Completable.create { em ->
            val handler = EcgBeanHandler(this)

            // Runs on the computation scheduler, and the items are handled one by one through
            // EcgBeanHandler, as in the daily-check step.
            val disposable = vm.device.fetchEcgRecorderFiles(target)
                .subscribeOn(Schedulers.computation())
                .toObservable()
                .flatMap { ecgs ->
                    // nothing new on the device
                    if (ecgs.ecg.isEmpty()) throw AlreadySyncedException()
                    Observable.fromIterable(ecgs.ecg)
                }
                .toFlowable(BackpressureStrategy.BUFFER)
                .onBackpressureBuffer()
                .subscribeWith(
                    SerializeSubscriberImpl(
                        handler,
                        getCallback(em)
                    )
                )

            vm.compositeDisposable.add(disposable)
        }
    }

    /**
     * Shared by both file-based steps: it turns the handler's per-item results and terminal events
     * into emitter calls.
     */
    private fun getCallback(em: CompletableEmitter) =
        object : SingleItemCallback<HolterHistoryItem> {
            override fun onItem(item: HolterHistoryItem) {
                onNewHistoryItem(item)
            }

            override fun onError(error: Throwable) {
                // Nothing new to sync is not a failure, so the step completes and the chain
                // continues.
                if (error is AlreadySyncedException) {
                    em.onComplete()
                } else {
                    // Other errors first show a message, update the status and clear
                    // compositeDisposable, and then fail the emitter.
                    onSyncFileFailed(error)
                    em.onError(error)
                }
            }

            override fun onComplete() {
                em.onComplete()
            }
        }

    internal fun syncEcgRecorderFile(ecg: EcgBean?): Single<HolterHistoryItem> {
        // Same contract as handleHolterDlcFile: a null entry becomes an error Single rather than a
        // thrown exception.
        if (ecg == null) return Single.error(NullEcgException())
        return vm.fetchHolterFile(ecg.timeString)
            .map { HolterEcgRecord(vm.hwid, ecg, it) }
            .flatMap { vm.cacheAndUploadHolterFile(it) }
            .map(HolterEcgRecordToHistoryItemMapper)
    }

    private fun onSyncComplete() {
        // Tells the device to stop measuring; the disconnect itself already happened in the
        // doFinally of onItemClick.
        stopMeasure()
        SimpleAlertDialog.success(
            requireContext(),
            R.string.data_sync_completed
        ).show()
        vm.finishAndSetStatus(getString(R.string.data_sync_completed))
        binding.tvProgressStatus.visibility = View.GONE
        // Called after all steps have finished, so the adapter can show its empty state if no step
        // added a row.
        ecgAdapter.checkEmpty()
    }

    private fun onSyncFailed(error: Throwable?) {
        // A null error is ignored, so nothing is logged and no status changes.
        error ?: return
        Timber.e(error, "sync holter ecg error")
        stopMeasure()
        // ErrorHandler picks the message for the error and falls back to the generic
        // unexpected-error string.
        val message = ErrorHandler.getMessage(requireContext(), error, R.string.unexpected_error)
        vm.finishAndSetStatus(message)
        // Cancels whatever is still subscribed, so no later step can run after a failure.
        vm.compositeDisposable.clear()
    }

    private fun onNewHistoryItem(item: HolterHistoryItem) {
        ecgAdapter.addRecord(item)
        // Runs once per new reading, on top of adding its row.
        vm.syncSuccess()
    }

    private fun onSyncFileFailed(error: Throwable) {
        // Shows the error to the user first; onSyncFailed then updates the status and cancels the
        // pending work.
        showError(error, R.string.unexpected_error)
        onSyncFailed(error)
    }

    private fun setStatusMsg(msg: String?) {
        // Null and empty messages both hide the status line and clear its text.
        if (msg.isNullOrEmpty()) {
            binding.tvStatus.visibility = View.GONE
            binding.tvStatus.text = null
        } else {
            binding.tvStatus.visibility = View.VISIBLE
            binding.tvStatus.text = msg
        }
    }

    companion object {
        const val CODE = "SyncHolterFragment"
        /**
         * Puts the hwid under "device_id", the key onCreate requires.
         */
        fun newInstance(hwid: String) = SyncHolterFragment().apply {
            val bundle = Bundle().also { it.putString("device_id", hwid) }
            arguments = bundle
        }
    }

}
