/*
 * Supports moving locally stored health devices to the server. A migration version is kept in
 * shared preferences, and the current user's devices can be loaded from the local database. Each
 * device is turned into a registration request that carries this phone's client details and the
 * hardware methods and capabilities. The request is sent under the user's clinic id.
 */
package com.obvero.rpm.data.repository

import android.content.Context

import com.obvero.core.data.api.request.ClientInfo
import com.obvero.core.data.api.request.RegisterDeviceRequest
import com.obvero.core.data.api.response.RegisterDeviceResponse
import com.obvero.core.data.local.db.dao.HealthDeviceDAO
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.model.DeviceDetails
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.UserAuth

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import retrofit2.Response

class MigrationRepository @Inject constructor(
    private val sharedPref: SharedPrefs,
    private val service: RemoteUserEndpoint,
    private val mHeathDeviceDao: HealthDeviceDAO,
    private val userAuth: UserAuth,
    @ApplicationContext val context: Context,
) {

    /**
     * Reads 0 when nothing has been stored yet, which is below APP_MIGRATION_VERSION of 2.
     */
    var migrationVersion: Int
        get() = sharedPref.getInt(APP_MIGRATION_VERSION_KEY, 0)
        set(version) {
            sharedPref.put(APP_MIGRATION_VERSION_KEY, version)
        }

    fun registerDevice(
        healthDevice: HealthDevice
    ): Single<Response<RegisterDeviceResponse>> {

        // healthDevice.model must be non-null because of the !! operator. If HardwareMapper has no
        // entry for the model, methods and capabilities are sent as null. The description is
        // always sent empty.
        val body = RegisterDeviceRequest(
            hwid = healthDevice.hwIdentifier.toString(),
            metadata = healthDevice.metadata,
            deviceDetails = ClientInfo(
                osName = DeviceDetails.osName,
                osVersion = DeviceDetails.osVersion.toString(),
                deviceName = DeviceDetails.deviceName,
                appVersionName = DeviceDetails.appVersionName,
                timeZone = DeviceDetails.timeZone,
            ),
            displayname = healthDevice.name,
            name = healthDevice.deviceName,
            type = healthDevice.type,
            model = healthDevice.model,
            methods = HardwareMapper.get(healthDevice.model!!)?.methods,
            capabilities = HardwareMapper.get(healthDevice.model!!)?.capabilities,
            description = ""
        )

        // The clinic id comes from userAuth at call time.
        return service.registerUserDevice(userAuth.clinicId(), body)
    }

    /**
     * Returns only whether userAuth reports the user info as ready; no device or version state is
     * checked.
     */
    fun isMigrateDeviceNeeded(): Boolean {
        return userAuth.isUserInfoReady()
    }

    /**
     * Each read runs a new DAO query for the current user id.
     */
    val devices: Single<List<HealthDevice>>
        get() = mHeathDeviceDao.getDevices(userAuth.userId())

    companion object {
        @JvmStatic
        val APP_MIGRATION_VERSION_KEY = "app_migration_version"

        @JvmStatic
        val APP_MIGRATION_VERSION = 2
    }
}
