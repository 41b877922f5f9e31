/*
 * Exposes the current user's devices as LiveData and registers new devices. The user id sits in a
 * MutableLiveData seeded at construction; distinctUntilChanged followed by switchMap swaps the
 * repository query only when the id actually changes. registerDevice first runs the device's own
 * setup, then stores the device, and only logs the outcome.
 */
package com.obvero.rpm.ui.device_management

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.IDevice
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class DeviceManagementViewModel @Inject constructor(
	private val repository: HealthDeviceRepository,
	private val userAuth: UserAuth,
) : ViewModel() {
	private val _userId = MutableLiveData(userAuth.userId())
	val userId: LiveData<String?> = _userId.distinctUntilChanged()
	private val compositeDisposable = CompositeDisposable()
	val devices: LiveData<List<HealthDevice>> = userId.switchMap {
		repository.getDevicesByUserId(it)
	}

	/**
	 * postValue allows calls from any thread; re-posting the same id is filtered by
	 * distinctUntilChanged, so no new query starts.
	 */
	fun refreshDevices() = _userId.postValue(userAuth.userId())
	fun registerDevice(
		healthDevice: HealthDevice,
		iDevice: IDevice,
	) {
		// If setup does not finish within 60 seconds, the chain errors and addNewDevice is
		// skipped; toSingleDefault turns completion into a value so flatMap can chain the
		// repository call.
		val disposable = iDevice.setup()
			.subscribeOn(Schedulers.io())
			.timeout(60, TimeUnit.SECONDS)
			.toSingleDefault(true)
			.flatMap {
				repository.addNewDevice(healthDevice)
			}
			.subscribe(
				{
					Timber.i("Device registered successfully")
				},
				{
					Timber.i("Device registration failed: $it")
				},
			)

		// Keeps the subscription so it is tracked with this view model's other disposables.
		compositeDisposable.add(disposable)
	}
}
