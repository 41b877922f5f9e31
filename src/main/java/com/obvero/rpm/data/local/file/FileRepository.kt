package com.obvero.rpm.data.local.file

import android.content.Context
import com.obvero.core.data.local.db.dao.SyncRecordDAO
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.db.entity.SyncedFile
import com.obvero.core.data.local.file.FileDataSource
import com.obvero.core.data.local.file.model.FileInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.io.File
import javax.inject.Inject

@Suppress("RedundantSuspendModifier")
class FileRepository @Inject constructor(
    private val mSyncRecordDAO: SyncRecordDAO,
    private val fileDataSource: FileDataSource,
    @ApplicationContext val context: Context
) {

    /**
     *  write ecg data to the file
     *  "fileDataSource" is low level file writing implement
     *
     *  @param device the associated device info
     *  @param fileName the ecg file name
     *  @param data the ecg data to be stored
     *  @return the ecg file infomation
     */
    fun storeEcgFile(device: HealthDevice, fileName: String, data: ByteArray): FileInfo {
        val path = fileDataSource.getEcgFilePath(device.deviceName)
        val file = fileDataSource.writeFile(path, fileName, data)
        // Throws NullPointerException when writeFile returns null, so a failed write surfaces as
        // an exception rather than a FileInfo.
        return FileInfo(fileName, file!!.absolutePath, data)
    }

    /**
     *  check whether ecg file exist
     *
     *  @param device the associated device info
     *  @param fileName real file name to be checked
     *  @return RxSingleOnSubscribe resource
     */
    fun isEcgFileExist(device: HealthDevice, fileName: String): Single<Boolean> {
        val storePath = fileDataSource.getEcgFilePath(device.deviceName)
        // The File is built at call time but exists() runs on the IO scheduler at subscription, so
        // the answer reflects the disk when subscribed, not when called.
        val file = File(storePath, fileName)

        // The dummy value 1 only starts a chain so the disk check can be moved onto the IO
        // scheduler.
        return Single.just(1).subscribeOn(Schedulers.io())
            .map { file.exists() }
    }

    /**
     *  read the ecg file
     *
     *  @param device the associated device info
     *  @param fileName real file name to be checked
     *  @return RxSingleOnSubscribe resource with file information
     */
    fun loadEcgFile(
        device: HealthDevice, fileName: String
    ): Single<FileInfo> {

        return Single.just(1)
            .subscribeOn(Schedulers.io())
            .map {
                // Name and path come from this call; the bytes are read separately below and
                // combined into a new FileInfo.
                fileDataSource.loadEcgFile(device.deviceName, fileName)
            }
            .flatMap { fileInfo ->

                Single.fromCallable {
                    // A null read throws inside fromCallable, so the Single fails instead of
                    // emitting a FileInfo without data.
                    fileDataSource.readEcgFile(device.deviceName, fileName)!!
                }
                .subscribeOn(Schedulers.io())
                .map{
                    FileInfo(fileInfo.name, fileInfo.absolutePath, it)
                }
            }
    }

    /**
     * check whether the device has associated file record or not
     *
     * @param device device information
     * @param fileName file name
     */
    fun shouldSyncFile(device: HealthDevice, fileName: String): Single<Boolean> {
        val query = mSyncRecordDAO.getFileRecord(
            device.hwid, device.userId, fileName)
            .subscribeOn(Schedulers.io())

        // A missing record or any query error is treated as pending, so the file is synced again
        // rather than skipped.
        return  query.map { it.sync_pending }
            .onErrorReturn {
                Timber.w("check synced file $fileName got error ${it.message} -> force re-sync")
                true
            }
    }

    /**
     *  Mark specified file as synced (no need to sync again)
     *
     * @param device device information
     * @param fileName the file which has sucessfully synced up
     */
    fun markFileAsSynced(device: HealthDevice, fileName: String): Single<Int> {
        return mSyncRecordDAO.markFileAsSynced(
            device.hwid, device.userId, fileName)
            .subscribeOn(Schedulers.io())
    }

    /**
     *  Store the file record (name, hwid, uuid, sync pending)
     *
     *  @param device device that associated with the specified file
     *  @param fileName the file which has sucessfully synced up
     *  @param path the absolute path of the file
     */
    fun storeSyncedRecord(device: HealthDevice, fileName: String, path: String)
            : Single<Long> {

        // Throws NullPointerException before any database work when the device has no userId.
        val record = SyncedFile(
            device.hwid,
            fileName,
            path,
            device.userId!!
        )

        return mSyncRecordDAO.add(record)
            .subscribeOn(Schedulers.io())
    }
}
