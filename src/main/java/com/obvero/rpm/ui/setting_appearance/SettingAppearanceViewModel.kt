/*
 * Saves the chosen appearance mode through LocalizedUnit and reports progress, success and failure
 * to the screen through three event fields. updateAppearanceMode runs the save on the IO scheduler
 * and delivers the result on the main thread. currentAppearanceCode and currentAppearanceMode read
 * the stored values back.
 */
package com.obvero.rpm.ui.setting_appearance

import androidx.lifecycle.ViewModel
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.units.LocalizedUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class SettingAppearanceViewModel @Inject constructor(
    val localizedUnit: LocalizedUnit
) : ViewModel() {
    /**
     * Holds each save subscription that updateAppearanceMode starts.
     */
    private val compositeDisposable = CompositeDisposable()
    val isSaveSuccess = SingleLiveEvent(false)
    val isLoading = SingleLiveEvent(false)
    val error = SingleLiveEvent<Throwable>()

    fun currentAppearanceCode(): String {
        return localizedUnit.currentAppearanceCode()
    }


    fun currentAppearanceMode(): Int {
        return localizedUnit.currentAppearanceMode()
    }

    fun updateAppearanceMode(code: String) {
        val disposable = localizedUnit.updateAppearanceMode(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.postValue(true) }
            .doFinally { isLoading.postValue(false) }
            .subscribe(
                { isSaveSuccess.postValue(true) },
                { throwable -> error.postValue(throwable) }
            )
        compositeDisposable.add(disposable)
    }
}
