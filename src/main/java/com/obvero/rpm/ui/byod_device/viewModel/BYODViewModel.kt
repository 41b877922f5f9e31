/*
 * Fetches the BYOD device templates and keeps the manual one for the next screen.
 * getBYODDeviceList checks the connection and passes that to the repository. It runs the request
 * on the io scheduler, stores the first template whose type is "manual", then posts the list or
 * the error. Loading is set at subscribe and cleared when the stream ends.
 * getManualBYODDeviceModelTemplate returns that stored template as JSON, and returns null until a
 * fetch has finished with a manual entry.
 */
package com.obvero.rpm.ui.byod_device.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.data.local.db.entity.DeviceTemplateRecord
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.data.repository.RemoteDeviceTemplateRepository
import com.google.gson.Gson
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class BYODViewModel @Inject constructor(
    private val remoteDeviceTemplateRepository: RemoteDeviceTemplateRepository,
) : ViewModel() {
    private var manualDeviceTemplate: DeviceTemplateRecord? = null
    fun getManualBYODDeviceModelTemplate(): String? {
        return manualDeviceTemplate?.let { Gson().toJson(it) }

    }
    val byodDeviceList = MutableLiveData<List<DeviceTemplateRecord>>()
    val compositeDisposable = CompositeDisposable()
    val error = SingleLiveEvent<Throwable>()
    val loading = SingleLiveEvent<Boolean>()


    fun getBYODDeviceList(context: Context) {
        val hasConnection = CoreDeviceHelper.hasConnection(context)
        val disposable = remoteDeviceTemplateRepository.getBYODDeviceTemplate(hasConnection)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                loading.postValue(true)
            }
            .doFinally {
                loading.postValue(false)
            }
            .map {
                // Each fetch overwrites the stored template, so a list without a "manual" entry
                // resets it to null.
                manualDeviceTemplate = it.firstOrNull { device->
                    device.deviceType == "manual"
                }
                return@map it
            }
            .subscribe({
                byodDeviceList.postValue(it)
            }, {
                error.postValue(it)
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Disposing the fetches here stops their callbacks from posting after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

}
