/*
 * Backs the VPN configuration screen. It derives whether the dial and hangup buttons are enabled
 * from support, lock and editing flags, and applies temporary ten-second locks with RxJava. It
 * also reads and writes the POTS dial number and idle time in SharedPrefs, and exposes HTTP
 * request counters that clearCache resets.
 */
package com.obvero.rpm.ui.vpn_configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.helper.extension.LiveDataExtension
import com.obvero.vpncontrol.PotsService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class VpnConfigurationViewModel @Inject constructor(
    val sharedPrefs: SharedPrefs,
) : ViewModel() {

    val supportDial = MutableLiveData(false)
    val supportHangup = MutableLiveData(false)
    val editingMode = MutableLiveData(false)
    private val isLockDial = MutableLiveData(false)
    private val isLockHangup = MutableLiveData(false)
    /**
     * A button is enabled only when support is true, lock is not true and editing is not true, so
     * a null lock or editing value counts as false. For example, support true, lock false and
     * editing true gives false.
     */
    val supportDialUI: LiveData<Boolean> = LiveDataExtension.combine2With(
        supportDial, isLockDial, editingMode
    ) { support, lock, editing ->
        editing != true && support == true && lock != true
    }
    val supportHangupUI: LiveData<Boolean> = LiveDataExtension.combine2With(
        supportHangup, isLockHangup, editingMode
    ) { support, lock, editing ->
        editing != true && support == true && lock != true
    }

    // Locks the dial action for 10 seconds
    fun lockDial() {
        // The lock is posted at once so the button disables immediately. doFinally clears it after
        // the delay or on error or disposal, and postValue is used because those callbacks run off
        // the main thread.
        isLockDial.postValue(true)
        Single.just(1)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                isLockDial.postValue(true)
            }
            .delay(10, TimeUnit.SECONDS)
            .doFinally {
                isLockDial.postValue(false)
            }.subscribe({

            }, {

            })
    }

    // Locks the hangup action for 10 seconds
    fun lockHangup() {
        // The same sequence as lockDial, applied to the hangup lock.
        isLockHangup.postValue(true)
        Single.just(1)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                isLockHangup.postValue(true)
            }
            .delay(10, TimeUnit.SECONDS)
            .doFinally {
                isLockHangup.postValue(false)
            }.subscribe({

            }, {

            })
    }

    /**
     * The fallback "2062" applies both when the key is absent and when getString returns null.
     */
    val potsVpnNumber: String get() {
        return sharedPrefs.getString("pots_dia_number", "2062") ?: "2062"
    }

    val potsVpnIdleTime: Int get() {
        return sharedPrefs.getInt("pots_idle_time", 600)
    }

    /**
     * These keys match the getters above, so the new values are read back on the next access.
     */
    fun updateVpnConfig(number: String, time: Int) {
        sharedPrefs.put("pots_dia_number", number)
        sharedPrefs.put("pots_idle_time", time)
    }

    /**
     * These counters are only read here and default to 0 when the key is absent.
     */
    val totalHttpRequest: Long get() {
        return sharedPrefs.getLong("_request_number", 0)
    }

    val totalHttpRequestFail: Long get() {
        return sharedPrefs.getLong("_request_fail_number", 0)
    }

    val totalHttpRequestSuccess: Long get() {
        return sharedPrefs.getLong("_request_success_number", 0)
    }

    /**
     * Once the keys are removed, the three counter getters fall back to 0. The report timing kept
     * by PotsService is also cleared.
     */
    fun clearCache() {
        sharedPrefs.remove("_request_number")
        sharedPrefs.remove("_request_fail_number")
        sharedPrefs.remove("_request_success_number")
        PotsService.clearReportTiming()
    }
}
