/*
 * Backs the settings screen for one device, identified by the hwid given to initData. Most calls
 * pass straight to HealthDeviceRepository or PeripheralService. handleDeleteDevice removes the
 * device through its device API and then the stored record, on an IO thread. It reports progress,
 * success and failure through SingleLiveEvent fields that the screen observes.
 */
package com.obvero.rpm.ui.device_settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.repository.RemoteAuthRepository
import com.obvero.rpm.devices.device_api.DexcomG6Api
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.ui.peripheral_setting.PeripheralService

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class DeviceSettingsViewModel @Inject constructor(
		val repo: HealthDeviceRepository,
		val peripheralService: PeripheralService,
		val remoteAuthRepository: RemoteAuthRepository
) : ViewModel() {

	/**
	 * initData must set this before getDevice, removeDevice or setActive run, or reading it throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var hwid: String

	val disposables = CompositeDisposable()
	val isLoading = SingleLiveEvent(false)
	val removeDeviceSuccess = SingleLiveEvent(false)
	val onError = SingleLiveEvent<Throwable>()

	override fun onCleared() {
		super.onCleared()
		disposables.clear()
	}

	fun initData(hwid: String) {
		this.hwid = hwid
	}

	fun getDevice(): LiveData<HealthDevice> {
		return repo.getDeviceById(hwid)
	}

	fun removeDevice(): Single<Boolean> {
		return repo.removeDevice(hwid)
	}

	fun setActive(type: String?): Single<Boolean> {
		return repo.setActiveDeviceById(hwid, type)
	}

	fun updateMeasureInterval(hwid: String, interval: Int): Completable {
		return repo.updateMeasureInterval(hwid, interval)
	}

	/**
	 * True only when both the environment flag and the device itself allow always-on autopilot.
	 */
	fun isDeviceSupportAlwaysAutoPilot(device: HealthDevice): Boolean {
		return EnvironmentHelper.supportAlwaysOnAutopilot && HealthDeviceHelper.isDeviceSupportAlwaysOnAutopilot(device)
	}

	fun deviceHysteresis(device: HealthDevice): Long {
		// Throws if device.model is null.
		return peripheralService.getCurrentHysteresis(device.hwid, device.model!!)
	}

	fun updateHysteresis(hwid: String, duration: Long) {
		peripheralService.updateHysteresis(hwid, duration)
	}

	fun handleDeleteDevice(iDeviceApi: IDevice) {
		// The device API removal runs first, and toSingleDefault turns its completion into a value
		// so flatMap can then delete the stored record. If the API removal fails, the record
		// stays. doOnEvent clears isLoading on either outcome, and success posts true whatever
		// Boolean removeDevice returns.
		val disposable = (if (iDeviceApi is DexcomG6Api) iDeviceApi.remove(repo, remoteAuthRepository) else iDeviceApi.remove())
				.subscribeOn(Schedulers.io())
				.doOnSubscribe { isLoading.postValue(true) }
				.toSingleDefault(1)
				.flatMap { removeDevice() }
				.doOnEvent { t1, t2 -> isLoading.postValue(false) }
				.subscribe({
							   removeDeviceSuccess.postValue(true)
						   }, { throwable ->
							   Timber.w(throwable, "delete device")
							   onError.postValue(throwable)
						   })
		disposables.add(disposable)
	}
}
