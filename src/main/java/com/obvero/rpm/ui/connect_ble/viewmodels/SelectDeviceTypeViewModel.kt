/*
 * Lets the user pick a device type and then register and read a Bluetooth health device. loadData
 * filters the environment's device types on an IO thread, posting the types that have known
 * devices plus a flag for whether any were hidden; doShowMore posts the unfiltered list.
 * registerDevice runs the device setup, then adds the device on the server, and either posts the
 * device or posts an error. Every Rx subscription goes into one CompositeDisposable, and every
 * failure is posted to throwableMutableLiveData.
 */
package com.obvero.rpm.ui.connect_ble.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.DeviceConstants
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.extension.toThrowable
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.repository.RemoteAuthRepository
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.ui.connect_ble.AddDeviceHelper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

class SelectDeviceTypeViewModel
@Inject
constructor(
  val repository: HealthDeviceRepository,
  private val vitalSignRepository: VitalSignMeasureRepository,
  val remoteAuthRepository: RemoteAuthRepository
) : ViewModel() {

  // Only release clears these subscriptions, so the owner has to call it to stop pending setup,
  // sync or log reads.
  val disposables = CompositeDisposable()
  var throwableMutableLiveData = SingleLiveEvent<Throwable?>(null)
  var isRegisterCompleted = SingleLiveEvent<HealthDevice>()
  var haveLogDataResponse = SingleLiveEvent<Pair<HealthDevice, Any?>?>(null)
  var supportedTypesLive = MutableLiveData<List<String>>()
  var hasMoreTypesLive = SingleLiveEvent<Boolean>()

  // Posts the full type list, unfiltered, and hides the show-more option because nothing is left
  // to reveal.
  fun doShowMore() {
    val supportedTypes = DeviceConstants.Types.getAllTypes(EnvironmentHelper.isVaProduct(), true)
    hasMoreTypesLive.postValue(false)
    supportedTypesLive.postValue(supportedTypes)
  }

  fun loadData() {
    disposables.add(
      doFilterDeviceType().subscribeOn(Schedulers.io()).subscribe(
        {},
        { throwable -> throwableMutableLiveData.postValue(throwable) }
      )
    )
  }

  fun release() {
    disposables.clear()
  }

  // Setup must finish within 60 seconds or a timeout error is posted. The server call runs only
  // after setup completes.
  fun registerDevice(healthDevice: HealthDevice, iDevice: IDevice) {
    disposables.add(
      iDevice
        .setup()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .timeout(60L, TimeUnit.SECONDS)
        .subscribe(
          { syncDeviceWithServer(healthDevice) },
          { throwable -> throwableMutableLiveData.postValue(throwable) }
        )
    )
  }

  private fun syncDeviceWithServer(healthDevice: HealthDevice) {
    disposables.add(
      repository
        .addNewDevice(healthDevice)
        .subscribeOn(Schedulers.io())
        .subscribe(
          { response ->
            if (response.isSuccessful) {
              isRegisterCompleted.postValue(healthDevice)
            } else {
              // A response that is not successful is turned into a throwable from its error body.
              // If there is no error body, null is posted.
              val error = response.errorBody()?.toThrowable()
              throwableMutableLiveData.postValue(error)
            }
          },
          { throwable ->
            throwableMutableLiveData.postValue(throwable)
            Timber.e(throwable, "registerDevice error")
          }
        )
    )
  }

  fun readLogData(device: HealthDevice, iDevice: IDevice) {
    // Clears the last device/log pair before a new read starts, so a value from an earlier device
    // is not mistaken for this one.
    haveLogDataResponse.postValue(null)
    disposables.add(
      iDevice
        .syncHistoryData()
        .subscribeOn(Schedulers.io())
        .subscribe(
          { log -> haveLogDataResponse.postValue(Pair(device, log)) },
          { throwable ->
            throwableMutableLiveData.postValue(throwable)
            Timber.e(throwable, "readLogData error")
          }
        )
    )
  }

  fun storeSkipStaleFlag(hwid: String) {
    // Sets the ask-to-sync flag for this hwid to 0. Because it runs in viewModelScope, the update
    // is cancelled if the ViewModel is cleared first.
    viewModelScope.launch { vitalSignRepository.updateAskToSyncOldData(hwid, 0) }
  }

  private fun doFilterDeviceType(): Completable {
    // The 1 only serves to run the filtering on an IO thread. ignoreElement drops the mapped
    // value, so callers see just completion or an error.
    return Single.just(1)
      .subscribeOn(Schedulers.io())
      .map {
        val typesSupported = filterDeviceTypes()
        supportedTypesLive.postValue(typesSupported)
      }
      .ignoreElement()
  }

  // Keeps the types that have at least one known device; the rest are counted as other types.
  private fun filterDeviceTypes(): List<String> {
    val allSupportedTypes = DeviceConstants.Types.getAllTypes(EnvironmentHelper.isVaProduct(), true)
    val otherTypes = mutableListOf<String>()
    val typesSupported =
      allSupportedTypes.filter {
        // For example, with types [A, B] where only A has devices, A is kept, B goes to
        // otherTypes, and hasMoreTypesLive receives true.
        val typeSupported = AddDeviceHelper.getDevicesByType(it).firstOrNull()
        if (typeSupported != null) {
          true
        } else {
          otherTypes.add(it)
          false
        }
      }
    Timber.i("otherTypes: ${otherTypes.size}")
    hasMoreTypesLive.postValue(otherTypes.isNotEmpty())
    return typesSupported
  }
}
