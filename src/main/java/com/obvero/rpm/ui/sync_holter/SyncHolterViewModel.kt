/*
 * Drives syncing of Holter ECG files and temperature readings from a connected holter device, and
 * shows progress to the UI through LiveData fields for loading, status, user list and stage.
 * fetchHolterFile first asks the file repository whether a file still needs syncing and fails with
 * AlreadySyncedException if not. Otherwise it loads the file from the local cache, or streams it
 * from the device and caches it. cacheAndUploadHolterFile then stores the synced record locally,
 * posts the file as a multipart form and marks it synced, with each step emitting the same record.
 * Most methods dereference the inherited mDevice with !!, so a device must be set before any of
 * them is called.
 */
package com.obvero.rpm.ui.sync_holter

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.holter.HolterEcgRecord
import com.obvero.core.devices.device_api.holter.IHolterDevice
import com.obvero.core.devices.device_api.holter.bean.UserBean
import com.obvero.core.devices.device_api.holter.format.TempItem
import com.obvero.core.exceptions.AlreadySyncedException
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.api.RemoteAuthEndpoint
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.local.file.FileRepository
import com.obvero.rpm.data.model.DeviceDetails
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.services.LoggingService
import com.obvero.rpm.ui.measure_base_component.DeviceMqttViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.Date

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import timber.log.Timber

@HiltViewModel
class SyncHolterViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    private val fileRepository: FileRepository,
    healthLogService: HealthLogService,
    val userAuth: UserAuth,
    private val userService: RemoteAuthEndpoint,
) :
    DeviceMqttViewModel(
        context,
        healthLogService,
        repository
    ) {
    lateinit var hwid: String

    /**
     * Casts the base class's iDevice on every read, so it throws ClassCastException if the
     * connected device is not an IHolterDevice.
     */
    val device: IHolterDevice
        get() = iDevice as IHolterDevice

    val successFileAlert = MutableLiveData("")

    var loading: MutableLiveData<Boolean> = MutableLiveData(false)
    var status: MutableLiveData<String> = MutableLiveData("")

    var users: MutableLiveData<Array<UserBean>> = MutableLiveData(arrayOf())
    var usersSize: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Sync step shown to the UI: 0 at start, 1 once device users are known, 2 while ECG sync runs.
     */
    var stage: MutableLiveData<Int> = MutableLiveData(0)

    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * A null array is ignored, leaving users, count and stage unchanged; postValue lets this be
     * called from background threads.
     */
    fun updateUsers(deviceUsers: Array<UserBean>?) {
        deviceUsers?.let {
            users.postValue(deviceUsers)
            usersSize.postValue(deviceUsers.size)

            stage.postValue(1)
        }
    }

    /**
     * The bytes are stored under fileName so that a later fetch of the same file finds it with
     * isFileExist and reads it from the cache.
     */
    fun cacheTransferredFile(fileName: String, data: ByteArray) =
        fileRepository.storeEcgFile(mDevice!!, fileName, data)

    /**
     * Clears the user list and count but leaves stage where it is.
     */
    fun syncSuccess() {
        users.postValue(arrayOf())
        usersSize.postValue(0)
    }

    /**
     * The file part is read from record.path and named by record.timeString, which is the same key
     * that storeSyncedRecord and markFileAsSynced use.
     */
    fun uploadHolterFile(record: HolterEcgRecord): Single<HolterEcgRecord> {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("hwId", mDevice!!.hwIdentifier.toString())
            .addFormDataPart("sent_date", System.currentTimeMillis().toString())
            .addFormDataPart("measuredTime", record.time.time.toString())
            .addFormDataPart("fileType", "viatom")
            .addFormDataPart("from", DeviceDetails.osName)
            .addFormDataPart(
                "file", record.timeString,
                File(record.path).asRequestBody("application/octet-stream".toMediaTypeOrNull())
            )

        // patientId, deviceId and deviceModel are added only when the device has a value, so a
        // null simply leaves that part out of the form.
        mDevice!!.userId?.also {
            builder.addFormDataPart("patientId", it)
        }
        mDevice!!.metadata?.also {
            builder.addFormDataPart("deviceId", it)
        }
        mDevice!!.model?.also {
            builder.addFormDataPart("deviceModel", it)
        }
        builder.addFormDataPart("token", userAuth.getHashedToken())

        // The response is dropped and the record is re-emitted, so the chain in
        // cacheAndUploadHolterFile can hand it to markFileAsSynced.
        return userService.uploadHolterFile(builder.build())
            .map { record }
    }

    /**
     *  check if has local record
     */
    fun isFileExist(fileName: String) = fileRepository.isEcgFileExist(mDevice!!, fileName)

    fun loadCachedFile(fileName: String) = fileRepository.loadEcgFile(mDevice!!, fileName)

    fun loadBluetoothFile(fileName: String) = device.streamFile(fileName)

    fun shouldSyncFile(fileName: String) = fileRepository.shouldSyncFile(mDevice!!, fileName)

    /**
     * The synced marker is keyed by record.timeString; the work runs on the io scheduler and the
     * same record is emitted afterwards.
     */
    fun markFileAsSynced(record: HolterEcgRecord): Single<HolterEcgRecord> =
        fileRepository.markFileAsSynced(mDevice!!, record.timeString)
            .subscribeOn(Schedulers.io())
            .map { record }

    fun finishAndSetStatus(msg: String) {
        loading.postValue(false)
        status.postValue(msg)
    }

    /**
     * Pairs with finishAndSetStatus: one sets loading to true and the other sets it to false, and
     * both replace the status text.
     */
    fun startAndSetStatus(msg: String) {
        loading.postValue(true)
        status.postValue(msg)
    }

    /**
     * startSyncWithMsg calls this and then posts its message as the status.
     */
    fun startSyncEcg() {
        loading.postValue(true)
        stage.postValue(2)
    }

    fun startSyncWithMsg(msg: String) {
        startSyncEcg()
        startAndSetStatus(msg)
    }

    /**
     *  store the synced record
     */
    fun storeSyncedRecord(it: HolterEcgRecord) =
        storeSyncedRecord(it.timeString, it.path)

    private fun storeSyncedRecord(fileName: String, path: String) =
        fileRepository.storeSyncedRecord(mDevice!!, fileName, path)

    /**
     * Starts from the basic log that LoggingService builds for the device and user, and the !!
     * throws if that comes back null. Only bodyTemperature is filled in, from the item's result
     * and its date in epoch milliseconds.
     */
    fun composePatientLogFromTmp(item: TempItem): PatientLog {
        val log = LoggingService.generateBasic(
            mDevice!!,
            userAuth.isUserInfoReady(),
            userAuth.userId(),
            userAuth.clinicId()
        )!!

        item.let {
            val bodyTemp = RecordBuilder.createBodyTemperature(
                it.result,
                it.date.time
            )
            log.bodyTemperature = bodyTemp
        }
        return log
    }

    fun fetchHolterFile(fileName: String) =
            // check if should fetch
            shouldSyncFile(fileName)
                .subscribeOn(Schedulers.io())
                .map {
                    // Turning false into an error stops the chain here, so neither the cache nor
                    // the device is read for a file that needs no sync.
                    if (!it) throw AlreadySyncedException()
                    it
                }

                .flatMap {
                    // should sync, cached locally before?
                    isFileExist(fileName)
                }
                .flatMap {
                    // has local record, load from filesystem
                    if (it) loadCachedFile(fileName)
                    // get new file from comm device
                    else {
                        // Caching happens inside map, so this branch emits whatever storeEcgFile
                        // returns, not the raw streamed bytes.
                        loadBluetoothFile(fileName).map { d ->
                            // cache the transferred file
                            cacheTransferredFile(fileName, d)
                        }
                    }
                }


    /**
     * Order matters: the record is stored locally, then uploaded, and marked synced only after the
     * upload emits; an error at any step ends the chain before the later steps run.
     */
    fun cacheAndUploadHolterFile(record: HolterEcgRecord) =
        storeSyncedRecord(record)
            .subscribeOn(Schedulers.io())
            .flatMap {
                uploadHolterFile(record)
            }
            .flatMap {
                markFileAsSynced(record)
            }


    /**
     * Only logs; this view model takes no action on data pushed through this callback.
     */
    override fun onDeviceDataReceive(device: HealthDevice) {
        Timber.i("on device data received")
    }

    /**
     * The last-sync timestamp update is started on the io scheduler and not waited for, so the
     * patient log is published at once whether or not the update succeeds.
     */
    fun updateLastSyncAndPublish(log: PatientLog){
        repository.updateLastSync(mDevice!!.hwid, Date().time)
            .subscribeOn(Schedulers.io())
            .subscribe(
                {

                },
                {

                })
        this.publishPatientLog(log)
    }


}
