/*
 * Runs a Bluetooth sync that downloads ECG history files from a device and lists each one on
 * screen. Once the view model delivers the stored device record, the screen scans for a device
 * with a matching name and connects by its MAC address. It then fetches the device's file list and
 * downloads, caches and uploads each file dated after the last sync, adding each result to the
 * list. All subscriptions go into the view model's composite disposable, so clearing it cancels
 * the scan, connection and downloads together. Status text, the progress bar and the list section
 * follow the view model's LiveData.
 */
package com.obvero.rpm.ui.sync_vbeat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.ecg.bean.FileBean
import com.obvero.core.devices.device_api.holter.HolterEcgFace
import com.obvero.core.devices.device_api.holter.HolterEcgRecord
import com.obvero.core.exceptions.AlreadySyncedException
import com.obvero.core.exceptions.NullEcgException
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.rxjava.SerializeSubscriberImpl
import com.obvero.core.helper.rxjava.SingleItemCallback
import com.obvero.core.helper.rxjava.SingleItemHandler
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentSyncVbeatBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.adapter.ViatomMeasurementHistoryAdapter
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.sync_holter.HolterHistoryItem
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
class SyncVBeatFragment : Hilt_SyncVBeatFragment() {

    companion object {
        const val CODE = "SyncVBeatFragment"
        /**
         * The bundle key "device_id" must match the one read in onCreate, because that read
         * asserts non-null and throws if the argument is missing.
         */
        fun newInstance(
            hwid: String
        ): SyncVBeatFragment {
            val args = Bundle()
            args.putString("device_id", hwid)

            val fragment = SyncVBeatFragment()
            fragment.arguments = args

            return fragment
        }
    }

    private var _binding: FragmentSyncVbeatBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, when _binding is set; reading it outside
     * that window throws.
     */
    private val binding get() = _binding!!
    lateinit var vm: SyncVBeatViewModel

    /**
     * Created in configEcgRecyclerView during onViewCreated, so the sync callbacks that call it
     * must not run before the view exists.
     */
    private lateinit var ecgAdapter: ViatomMeasurementHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = ViewModelProvider(this)[SyncVBeatViewModel::class.java]
        vm.hwid = requireArguments().getString("device_id")!!
        // The empty callback ignores the result; the device record arrives through
        // vm.healthDevice, which is observed in onResume.
        vm.getDevice(vm.hwid) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSyncVbeatBinding.inflate(inflater, container, false)
        val root: View = binding.root
        requireActivity().title = getString(R.string.data_sync)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts the background worker each time the view is created, before any of this screen's
        // own sync begins.
        BackgroundSyncWorker.startSyncBackgroundThread(requireContext())

        configEcgRecyclerView()
        vm.successFileAlert.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) Toasty.success(
                requireContext(), it
            ).show()
        }
        vm.status.observe(viewLifecycleOwner) {
            binding.tvStatus.text = it
            // An empty status string hides the text view instead of showing a blank line.
            binding.tvStatus.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }
        vm.loading.observe(viewLifecycleOwner) {
            binding.loadingProgressBar.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
        vm.stage.observe(viewLifecycleOwner) {
            // The ECG list section is shown only when the stage value is exactly 2 and is hidden
            // for every other value.
            binding.lnlEcgs.visibility = if (it == 2) View.VISIBLE else View.GONE
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // LiveData hands the current value to a newly added observer, so each resume with a device
        // already loaded calls onRecvDeviceDetail again and starts a new connect attempt.
        vm.healthDevice.observe(viewLifecycleOwner) {
            onRecvDeviceDetail(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the observer on pause pairs with re-adding it in onResume, so the screen never
        // holds more than one observer on healthDevice.
        vm.healthDevice.removeObservers(viewLifecycleOwner)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The device is told to stop measuring before the binding is dropped and the subscriptions
        // are cleared.
        stopMeasure()
        _binding = null
        vm.compositeDisposable.clear()
    }

    private fun onConnect() {
        // If a sync is still running, such as when the screen resumes during a download, the user
        // is asked to stop it instead of starting a second scan.
        if (vm.loading.value == true) {
            SimpleAlertDialog.warning(requireActivity(), message =  getString(R.string.stop_process_confirm_desc)).setTitle(
                getString(
                    R.string.stop_process_confirm
                )
            ).setCancelable(false)
                .setPositiveButton(
                    getString(R.string.stop),
                    R.drawable.ic_stop_circle_24
                ) { dialog, _ ->
                    dialog.dismiss()
                    onDisConnect()
                }.setNegativeButton(
                    resources.getString(R.string.cancel),
                    R.drawable.ic_close_24
                ) { dialog, _ ->
                    dialog.dismiss()
                }.build().show()
        } else onDeviceClick(vm.mDevice!!)
    }

    private fun onDisConnect() {
        vm.compositeDisposable.clear()
        stopMeasure()
        vm.loading.value = false
    }

    private fun onDeviceClick(device: HealthDevice) {
        // Scans in balanced mode for devices whose advertised name equals the stored deviceName;
        // firstOrError takes the first match and ends the scan.
        val request = RxBleClient.create(requireContext())
            .scanBleDevices(
                ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .build(),
                ScanFilter.Builder()
                    .setDeviceName(device.deviceName)
                    .build()
            )
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .doOnSubscribe {
                vm.startAndSetStatus(getString(R.string.connecting_to_device))
            }
            .doOnSuccess {
                // Loading is reset once a device is found; syncHistoryFromDevice sets it to true
                // again when the connect subscription starts.
                vm.loading.postValue(false)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                syncHistoryFromDevice(it.bleDevice)
            }, {
                onSyncFileFailed(it)
            })

        vm.compositeDisposable.add(request)
    }

    private fun syncHistoryFromDevice(device: RxBleDevice) {
        ecgAdapter.resetEmpty()
        // Connecting uses the MAC address of the scanned device, not the stored hardware id.
        val observable = vm.device.connect(device.macAddress)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                vm.loading.postValue(true)
            }
            .doOnSubscribe {
                vm.startSyncWithMsg(getString(R.string.do_not_touch_device_desc))
            }
            .andThen(
                Completable.defer {
                    // The deferral means the file list is requested only after connect completes,
                    // not when the chain is built.
                    this.syncVbeatWithFile()
                }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onSyncComplete()
                },
                {
                    this.onSyncFailed(it)
                }
            )

        vm.compositeDisposable.add(observable)
    }

    private fun stopMeasure() {
        // Errors are ignored, and the subscription is not added to the composite disposable, so
        // clearing that disposable does not cancel the stop request.
        vm.device.stopMeasureECG()
            .subscribe({ }, { })
    }

    private fun configEcgRecyclerView() {
        ecgAdapter = ViatomMeasurementHistoryAdapter()
        binding.rcvEcgs.adapter = ecgAdapter
    }

    private fun onRecvDeviceDetail(device: HealthDevice?) {
        // A null device record is ignored, so no tutorial, device view update or connect attempt
        // happens for it.
        if (device == null) return
        // Show the synchronization tutorial for this device model
        if (requireActivity() is BaseActivity)
            (requireActivity() as BaseActivity).showTutorial(
                true,
                TutorialArg(
                    device.model,
                    TutorialKey.DEVICE_DETAIL.code + device.model + TutorialKey.SYNCHRONIZATION.code
                )
            )

        // vm.mHardware is passed along with the record so the header view can show both.
        binding.deviceView.updateDevice(device, vm.mHardware)
        onConnect()
    }

    //////////////////////////////////////////////////////////////////
    /// Download Ecg history file from vbeat
    //////////////////////////////////////////////////////////////////
    private fun syncVbeatWithFile(): Completable {
        // The Completable finishes only when the callback from getCallback completes it or reports
        // an error.
        return Completable.create { emitter ->
            val handler: SingleItemHandler<FileBean, HolterHistoryItem> =
                object : SingleItemHandler<FileBean, HolterHistoryItem> {
                    override fun processItem(fileInfo: FileBean): Single<HolterHistoryItem> {
                        return syncVbeatFile(fileInfo)
                    }
                }
            val observable = vm.device.fetchFileList()
                .subscribeOn(Schedulers.io())
                .toObservable()
                .flatMap { info ->
                    // Keep only files newer than the last sync
                    val unDownLoadFiles =
                        info.files.filter { file -> vm.mDevice!!.lastSync < file.date.time }
                    if (unDownLoadFiles.isEmpty())
                        // An empty list is signalled as AlreadySyncedException so the callback can
                        // treat "nothing new" as success rather than failure.
                        throw AlreadySyncedException()

                    Observable.fromIterable(unDownLoadFiles)
                }
                .toFlowable(BackpressureStrategy.BUFFER)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    SerializeSubscriberImpl(handler, getCallback(emitter))
                )

            // The subscriber is added to the shared composite disposable, so stopping the sync or
            // a failure that clears it also cancels pending downloads.
            vm.compositeDisposable.add(observable)
        }
    }

    /**
     * Translates the subscriber's events into the outer Completable: items update the list, and
     * normal completion completes the sync.
     */
    private fun getCallback(CEmitter: CompletableEmitter) =
        object : SingleItemCallback<HolterHistoryItem> {
            override fun onItem(item: HolterHistoryItem) {
                onNewHistoryItem(item)
            }

            override fun onError(throwable: Throwable) {
                // The "already synced" case completes the sync normally, which leads to the
                // success dialog rather than an error.
                if (throwable is AlreadySyncedException)
                    CEmitter.onComplete()
                else {
                    onSyncFileFailed(throwable)
                    // tryOnError is used instead of onError so that the error is not thrown if the
                    // emitter has already been disposed.
                    CEmitter.tryOnError(throwable)
                }
            }

            override fun onComplete() {
                CEmitter.onComplete()
            }
        }

    fun syncVbeatFile(info: FileBean?): Single<HolterHistoryItem> {
        // A null file entry becomes a NullEcgException error for that item instead of a crash.
        if (info == null) return Single.error(NullEcgException())
        Timber.i("Files %s", info.timeString)

        // The file is requested by its time string, wrapped with the hardware id and file
        // metadata, and passed to the view model to cache and upload. The history entry shown in
        // the list uses the time returned by that step.
        return vm.fetchHolterFile(info.timeString)
            .map { bytes ->
                HolterEcgRecord(vm.hwid, info, bytes)
            }
            .flatMap { ecg -> vm.cacheAndUploadHolterFile(ecg) }
            .map { HolterHistoryItem(it.time, HolterEcgFace.OTHER, R.drawable.ecg_l) }
    }

    private fun onSyncComplete() {
        // Stops device measurement first, then shows success and updates the status, hides the
        // progress text, and lets the adapter show its empty state if no records were added.
        stopMeasure()
        SimpleAlertDialog.success(requireContext(), R.string.data_sync_completed).show()
        vm.finishAndSetStatus(getString(R.string.data_sync_completed))
        binding.tvProgressStatus.visibility = View.GONE
        ecgAdapter.checkEmpty()
    }

    private fun onSyncFailed(throwable: Throwable?) {
        // A null throwable is ignored, so no status change or cleanup happens for it.
        if (throwable == null) return
        Timber.e(throwable, "sync holter ecg error")
        stopMeasure()
        // ErrorHandler supplies a readable message, with unexpected_error as the fallback, and
        // that message becomes the final status text.
        val errMsg = ErrorHandler.getMessage(
            requireContext(),
            throwable,
            R.string.unexpected_error
        )
        vm.finishAndSetStatus(errMsg)
        // Clearing cancels every subscription still held, including the connection and any
        // remaining downloads.
        vm.compositeDisposable.clear()
    }

    private fun onNewHistoryItem(item: HolterHistoryItem) {
        // Each downloaded file is added to the list as soon as it is ready, and vm.syncSuccess
        // runs once for each item.
        ecgAdapter.addRecord(item)
        vm.syncSuccess()
    }

    //////////////////////////////////////////////////////////////////
    /// Modular Popups
    //////////////////////////////////////////////////////////////////
    private fun onSyncFileFailed(throwable: Throwable) {
        // Shows an error popup before the shared failure handling that stops measurement, sets the
        // status and cancels subscriptions.
        showError(throwable, R.string.unexpected_error)
        onSyncFailed(throwable)
    }
}
