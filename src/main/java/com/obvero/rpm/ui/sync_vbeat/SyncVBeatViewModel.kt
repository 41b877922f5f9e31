/*
 * Syncs Holter ECG recordings from a vBeat device to the server. fetchHolterFile checks whether a
 * file still needs syncing, then returns a cached copy or streams it over Bluetooth and caches it.
 * cacheAndUploadHolterFile then records the file locally, posts it as a multipart form and marks
 * it synced. Every repository and upload call reads mDevice with !!, so it must be set before any
 * of these run. The LiveData fields carry loading, status text and stage for the UI.
 */
package com.obvero.rpm.ui.sync_vbeat

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.file.model.FileInfo
import com.obvero.core.devices.device_api.ecg.IVBeatEcg
import com.obvero.core.devices.device_api.holter.HolterEcgRecord
import com.obvero.core.exceptions.AlreadySyncedException
import com.obvero.core.helper.StringHelper
import com.obvero.rpm.data.api.RemoteAuthEndpoint
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.local.file.FileRepository
import com.obvero.rpm.data.model.DeviceDetails
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.ui.measure_base_component.DeviceMqttViewModel

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import timber.log.Timber

class SyncVBeatViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    private val fileRepository: FileRepository,
    healthLogService: HealthLogService,
    val userAuth: UserAuth,
    private val userService: RemoteAuthEndpoint,
) : DeviceMqttViewModel(context, healthLogService, repository) {

    val successFileAlert = MutableLiveData("")

    /**
     * Runs synchronously inside the map after the Bluetooth stream, so the write happens on
     * whichever thread that stream emits on; the whole payload is also logged as hex.
     */
    internal fun cacheTransferredFile(fileName: String, data: ByteArray): FileInfo {
        //for vBeat case
        Timber.d("filename %s", fileName)
        Timber.d("data %s", StringHelper.arrToHexStr(data))
        return fileRepository.storeEcgFile(mDevice!!, fileName, data)
    }

    /**
     * The file part takes its name from record.timeString, the same key storeSyncedRecord and
     * markFileAsSynced use, and its content from the file at record.path, read when OkHttp writes
     * the body.
     */
    private fun uploadHolterFile(
        record: HolterEcgRecord
    ): Single<HolterEcgRecord> {
        Timber.d("Reached till upload Holter File")
        val multipartBodyBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("hwId", mDevice!!.hwIdentifier.toString())
            .addFormDataPart("sent_date", System.currentTimeMillis().toString())
            .addFormDataPart("measuredTime", record.time.time.toString())
            .addFormDataPart("fileType", "viatom")
            .addFormDataPart("from", DeviceDetails.osName)
            .addFormDataPart(
                name = "file",
                filename = record.timeString,
                File(record.path).asRequestBody("application/octet-stream".toMediaTypeOrNull())
            )
        // patientId, deviceId and deviceModel are sent only when present; a null field leaves its
        // part out rather than sending an empty value.
        if (mDevice!!.userId != null) {
            multipartBodyBuilder.addFormDataPart("patientId", mDevice!!.userId!!)
        }
        if (mDevice!!.metadata != null) {
            multipartBodyBuilder.addFormDataPart("deviceId", mDevice!!.metadata!!)
        }
        if (mDevice!!.model != null) {
            multipartBodyBuilder.addFormDataPart("deviceModel", mDevice!!.model!!)
        }

        // Add token as multipart data
        multipartBodyBuilder.addFormDataPart("token", userAuth.getHashedToken())

        val requestBody = multipartBodyBuilder.build()

        // The server response is discarded and the same record is passed on, so the next flatMap
        // in cacheAndUploadHolterFile still has it.
        return userService.uploadHolterFile(requestBody).map { record }
    }

    private fun isFileExist(fileName: String): Single<Boolean> {
        return fileRepository.isEcgFileExist(mDevice!!, fileName)
    }

    private fun loadCachedFile(fileName: String): Single<FileInfo> {
        return fileRepository.loadEcgFile(this.mDevice!!, fileName)
    }

    private fun loadBluetoothFile(fileName: String): Single<ByteArray> {
        return this.device.streamFile(fileName)
    }

    private fun shouldSyncFile(fileName: String): Single<Boolean> {
        Timber.d("Should file sync")
        return this.fileRepository.shouldSyncFile(mDevice!!, fileName)
    }

    private fun markFileAsSynced(record: HolterEcgRecord): Single<HolterEcgRecord> {
        return this.fileRepository
            .markFileAsSynced(mDevice!!, record.timeString)
            .subscribeOn(Schedulers.io())
            .map { record }
    }

    /**
     * A plain cast: if iDevice is not an IVBeatEcg, reading this throws ClassCastException.
     */
    val device: IVBeatEcg
        get() = this.iDevice as IVBeatEcg

    var loading = MutableLiveData(false)
    var status = MutableLiveData("")
    var stage = MutableLiveData(0)
    var compositeDisposable = CompositeDisposable()
    /**
     * Reading hwid before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var hwid: String

    fun finishAndSetStatus(msg: String) {
        loading.postValue(false)
        status.postValue(msg)
    }

    fun startAndSetStatus(msg: String) {
        loading.postValue(true)
        status.postValue(msg)
    }

    fun startSyncEcg() {
        loading.postValue(true)
        stage.postValue(2)
    }

    /**
     * Posts loading=true and stage 2, then loading=true again with the message, so observers see
     * the stage change before the status text.
     */
    fun startSyncWithMsg(msg: String) {
        startSyncEcg()
        startAndSetStatus(msg)
    }

    /**
     * Uses the record's timeString as the file name.
     */
    private fun storeSyncedRecord(
        record: HolterEcgRecord,
    ): Single<Long> {
        return storeSyncedRecord(record.timeString, record.path)
    }

    private fun storeSyncedRecord(fileName: String, path: String): Single<Long> {
        Timber.d("Reached till here syncedRecord")
        return this.fileRepository
            .storeSyncedRecord(mDevice!!, fileName, path)
    }

    /**
     * Order matters here: when shouldSyncFile emits false, the map throws AlreadySyncedException.
     * That ends the Single with an error before the existence check or any Bluetooth transfer
     * runs, so callers can tell an already-synced file apart from a failed one.
     */
    fun fetchHolterFile(fileName: String): Single<FileInfo> {
        return this.shouldSyncFile(fileName)
            .subscribeOn(Schedulers.io())
            .map {
                Timber.d("Sync should complete %b", it)
                if (!it) {
                    throw AlreadySyncedException()
                } else {
                    it
                }
            }
            .flatMap { this.isFileExist(fileName) }
            .flatMap {
                Timber.d("File exists %b", it)
                // A file found in the cache is loaded from it. Otherwise it is streamed from the
                // device and stored first, so a later retry finds it through isFileExist.
                if (it) {
                    this.loadCachedFile(fileName)
                } else {
                    Timber.d("Load bluetooth file?")
                    this.loadBluetoothFile(fileName)
                        .map { file -> cacheTransferredFile(fileName, file) }
                }
            }
    }

    /**
     * The steps run in order: store the synced record, upload, then mark as synced.
     * markFileAsSynced is reached only if both earlier steps succeed; an upload error ends the
     * chain before it.
     */
    fun cacheAndUploadHolterFile(
        record: HolterEcgRecord,
    ): Single<HolterEcgRecord> {
        Timber.d("cacheAndUploadHolterFile")
        return this.storeSyncedRecord(record)
            .subscribeOn(Schedulers.io())
            .flatMap {
                this.uploadHolterFile(record)
            }
            .flatMap {
                this.markFileAsSynced(record)
            }
    }

    /**
     * vBeat data comes through file transfer, so live readings from the base MQTT flow are
     * ignored.
     */
    override fun onDeviceDataReceive(device: HealthDevice) {
        // Do nothing for the vbeat case
        return
    }

    fun syncSuccess() {

    }
}
