/*
 * Keeps the signed-in user's health devices in step between the local database and the server.
 * Reads go straight to the DAO, mostly scoped by the user id that UserAuth gives at call time.
 * Writes run on the IO scheduler. They first change rows (insert, set status, call
 * disableOtherDevice with the device's hwid and type) and then push the user's device list to the
 * server through syncDevicesState. Registration builds a request from the device and the phone's
 * details, and the device is stored as active only after the server accepts it.
 */
package com.obvero.rpm.data.local.db.repo

import androidx.lifecycle.LiveData

import com.obvero.core.data.api.request.ClientInfo
import com.obvero.core.data.api.request.RegisterDeviceRequest
import com.obvero.core.data.api.response.RegisterDeviceResponse
import com.obvero.core.data.local.db.dao.HealthDeviceDAO
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.WatchCalibration
import com.obvero.core.helper.GsonProvider
import com.obvero.rpm.data.model.DeviceDetails
import com.obvero.rpm.data.repository.RemotePatientRepository
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.peripheral_setting.PeripheralService

import com.google.gson.reflect.TypeToken

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

import timber.log.Timber

class HealthDeviceRepository @Inject constructor(
    private val mHeathDeviceDao: HealthDeviceDAO,
    val sharedPrefs: SharedPrefs,
    val userAuth: UserAuth,
    private val patientRepository: RemotePatientRepository,
    private val peripheralService: PeripheralService,
) {

    /**
     * A getter, so each access runs a new DAO query with whatever user id UserAuth holds at that
     * moment; the same holds for the other user-scoped properties below.
     */
    val allActiveDevices: LiveData<List<HealthDevice>>
        get() = mHeathDeviceDao.getActiveHealthDevices(userAuth.userId())


    val activeDevices: Single<List<HealthDevice>>
        get() = mHeathDeviceDao.getActiveDevices(userAuth.userId())

    /* Get all health devices of a user */
    fun getDevicesByUserId(userId: String?): LiveData<List<HealthDevice>> {
        return mHeathDeviceDao.getHealthDevices(userId)
    }

    /* Insert */
    private fun insert(device: HealthDevice): Single<Long> {
        return mHeathDeviceDao.add(device)
    }


    /**
     * Devices of type "manual" skip disableOtherDevice entirely and yield a fixed 1, so chains
     * that flatMap on this still continue.
     */
    private fun setActiveDevice(device: HealthDevice): Single<Int> {

        if (device.type == "manual")
            return Single.just(1)

        return mHeathDeviceDao.disableOtherDevice(userAuth.userId(), device.hwid, device.type, "disabled")

    }


    fun getDeviceById(hwid: String): LiveData<HealthDevice> {
        return mHeathDeviceDao.getDeviceById(hwid)
    }

    /**
     * Runs the DAO read on Dispatchers.IO, so a suspend caller on the main thread is not blocked;
     * returns null when the DAO finds no row.
     */
    suspend fun getDeviceByDeviceSync(deviceId: Long): HealthDevice? =
        withContext(Dispatchers.IO)
        {
            mHeathDeviceDao.getDeviceByDeviceIdAwaitAsync(deviceId)
        }


    /**
     * The server sync starts only after the DAO delete emits. The result is true whenever both
     * steps succeed, and an error from either reaches the subscriber.
     */
    fun removeDevice(hwid: String): Single<Boolean> {
        return mHeathDeviceDao.removeDevice(hwid)
            .subscribeOn(Schedulers.io())
            .flatMap {
                syncDevicesState()
                    .toSingleDefault(true)
            }
    }


    /**
     * The order is: mark this hwid active, then disable the others through disableOtherDevice,
     * then sync. The type may be null and is passed through unchanged.
     */
    fun setActiveDeviceById(hwid: String, type: String?): Single<Boolean> {
        return mHeathDeviceDao.setDeviceStatus(hwid, "active")
            .subscribeOn(Schedulers.io())
            .flatMap {
                mHeathDeviceDao.disableOtherDevice(userAuth.userId(), hwid, type, "disabled")
            }
            .flatMap {
                syncDevicesState()
                    .toSingleDefault(true)
            }
    }

    /* Insert Device & set active */

    private fun insertAndSetActive(device: HealthDevice): Completable {
        // setActiveDevice starts only after the insert emits its row id; ignoreElement then
        // discards the resulting count.
        return insert(device)
            .subscribeOn(Schedulers.io())
            .flatMap {
                setActiveDevice(device)
            }.ignoreElement() //If everything was successful still the completable's onComplete will be called
    }


    /**
     * Changes the caller's object to "pending" before storing it. Nothing is sent to the server
     * here; registerPendingDevice does that later.
     */
    fun insertPendingDevice(device: HealthDevice): Completable {
        device.status = "pending"
        return insert(device)
            .subscribeOn(Schedulers.io())
            .ignoreElement() //If everything was successful still the completable's onComplete will be called
    }

    /* Get all health devices */
    val devices: Single<List<HealthDevice>>
        get() = mHeathDeviceDao.getDevices(userAuth.userId())


    /**
     * Looks up the row of type "band" with status "active" for the current user.
     */
    val activeDevice: Single<HealthDevice>
        get() = mHeathDeviceDao.getActiveBand(
            userAuth.userId(),
            "band",
            "active"
        )


    val pendingDevices: Single<List<HealthDevice>>
        get() = mHeathDeviceDao.getPendingDevices(userAuth.userId())


    fun getDeviceByHwid(mHwid: String): Single<HealthDevice> {
        return mHeathDeviceDao.getDeviceByIdSingle(mHwid)
    }

    fun updateMeasureInterval(hwid: String, interval: Int): Completable {
        return mHeathDeviceDao.updateMeasuresInterval(hwid, interval).ignoreElement()
    }

    fun updateDeviceCalib(hwid: String, calib: WatchCalibration): Single<Int> {
        return mHeathDeviceDao.updateDeviceCalib(hwid, calib)
    }


    /**
     * Precondition: model must be non-null, or the !! throws. The cache call runs immediately,
     * before subscription and whatever the server answers. An unsuccessful response is returned
     * unchanged with nothing stored. Network errors are not caught here and reach the subscriber.
     */
    fun addNewDevice(device: HealthDevice): Single<Response<RegisterDeviceResponse>> {

        //Cache the device locally before registering it
        peripheralService.cacheDevice(hwid = device.hwid, model = device.model!!)


        return this.registerDevice(device)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                if (response.isSuccessful) {
                    return@flatMap insertAndSetActive(device)
                        .andThen(Completable.defer { syncDevicesState() })
                        .toSingleDefault(response)
                } else {
                    Single.just(response)
                }
            }
    }

    /**
     * Server errors are turned into false before the flatMap, so a failed registration still
     * completes normally and the row stays pending. Errors from the local insert or the sync are
     * not caught and still propagate.
     */
    fun registerPendingDevice(device: HealthDevice): Completable {

        return this.registerDevice(device)
            .subscribeOn(Schedulers.io())
            .map { it.isSuccessful }
            .onErrorReturn { false }
            .flatMap {
                if (it) {
                    //device registered successfully, insert it to local db
                    device.status = "active"
                    return@flatMap insertAndSetActive(device)
                        .andThen(Completable.defer { syncDevicesState() })
                        .toSingleDefault(it)
                } else {
                    //device registered failed, return false
                    Single.just(it)
                }
            }
            .ignoreElement()
    }

    /**
     * The device is written locally before registration. If registration fails or errors, the
     * method emits false and that first row stays in the table. On success insertAndSetActive
     * inserts it again and marks it active.
     */
    fun addNewFreestyleDevice(device: HealthDevice): Single<Boolean> {
        return insert(device)
            .subscribeOn(Schedulers.io())
            .flatMap {
                this.registerDevice(device)
            }
            .map { it.isSuccessful }
            .onErrorReturn { false }
            .flatMap {
                if (it) {
                    //device registered successfully, insert it to local db
                    return@flatMap insertAndSetActive(device)
                        .andThen(Completable.defer { syncDevicesState() })
                        .toSingleDefault(true)
                } else {
                    //device registered failed, return false
                    Single.just(false)
                }
            }
    }

    /**
     * Combines the phone's OS, name, app version and time zone with the device's own fields.
     * HardwareMapper, looked up by model, supplies the methods and the default capabilities, and
     * both are null for a model it does not know.
     */
    private fun registerDevice(device: HealthDevice): Single<Response<RegisterDeviceResponse>> {
        val clientInfo = ClientInfo(
            DeviceDetails.osName,
            "${DeviceDetails.osVersion}",
            DeviceDetails.deviceName,
            DeviceDetails.appVersionName,
            DeviceDetails.timeZone
        )

        // capabilities are set below
        val request = RegisterDeviceRequest(
            HardwareMapper.get(device.model)?.methods, null, device.name, "",
            device.deviceName, "${device.hwIdentifier}", device.metadata, device.type,
            device.model, clientInfo
        )
        // use the locally stored capabilities when present, otherwise the hardware defaults
        if (!device.capabilitiesManual.isNullOrEmpty()) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CapabilitiesEntity objects rather than untyped maps.
            val capType = object : TypeToken<ArrayList<CapabilitiesEntity>>() {}.type
            request.capabilities = GsonProvider.get().fromJson(device.capabilitiesManual, capType)
        } else {
            request.capabilities = HardwareMapper.get(device.model)?.capabilities
        }

        // Logs the whole request body, capabilities included, under the "LDEV" tag.
        Timber.tag("LDEV").i("registerDevice body=$request")

        return patientRepository.registerUserDevice(request)
    }

    /**
     * Returns the DAO's result for the update, run on the IO dispatcher.
     */
    suspend fun updateAskToSyncOldData(hwid: String, answer: Int): Int? =
        withContext(Dispatchers.IO) {
            mHeathDeviceDao.updateAskToSyncOldData(hwid, answer)
        }

    fun getUserHealthDevices(userId: String?): Single<List<HealthDevice>> {
        return mHeathDeviceDao.getUserHealthDevices(userId)
    }

    //send the state of the user's local devices to the server
    private fun syncDevicesState(): Completable {

        // Uploads the full list the DAO returns for the current user, together with the clinic id;
        // the server's reply is discarded once the call succeeds.
        return getUserHealthDevices(userAuth.userId())
            .subscribeOn(Schedulers.io())
            .flatMap {
                patientRepository.patientSyncDeviceStatus(userAuth.clinicId(), it)
            }
            .ignoreElement()

    }


    /**
     * Checks only within the current user's devices, so the same hwid under another user does not
     * count.
     */
    fun isExists(hwid: String): Single<Boolean> {
        return mHeathDeviceDao.isExists(userAuth.userId(), hwid)
            .subscribeOn(Schedulers.io())
    }


}
