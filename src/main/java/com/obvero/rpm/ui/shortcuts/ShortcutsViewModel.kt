/*
 * Builds the list of shortcut features shown to the user. The repository's DMP-existence LiveData
 * is mapped into the enabled subset of SHORTCUT_FEATURES, and that subset is combined with a text
 * filter and a fingerprint-hardware flag to give currentFeatureItemsLive. The two inputs are fed
 * by filter() and supportFinger() through postValue. Both mapping steps write to shared
 * FeatureItem entries (enabled, secondaryIcon), so anything else reading those entries sees the
 * latest values.
 */
package com.obvero.rpm.ui.shortcuts

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.extension.LiveDataExtension
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.home.FeatureConstant
import com.obvero.rpm.ui.home.FeatureItem

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

class ShortcutsViewModel @Inject constructor(
    @ApplicationContext context: Context,
    userAuth: UserAuth,
    dmpUserRepository: DmpUserRepository
) : ViewModel() {

    val disposable = CompositeDisposable()
    val langCode: String = LocaleHelper.getCurrentLangCode()

    private val _isDmpExistLive: LiveData<Boolean> = dmpUserRepository.isExistsDmpLive(userAuth.userId())
    private val _isScanning = MutableLiveData(false)
    private var isFingerHardwareExisted = MutableLiveData(EnvironmentHelper.isFingerSupport())
    private var currentFilterLive = MutableLiveData<String>()

    private val allFeatureItemsLive: LiveData<List<FeatureItem>> =
        _isDmpExistLive.map { isDmpExistV ->
            FeatureItem.DMP_ADVANCE.enabled = isDmpExistV && EnvironmentHelper.isSupportDMP()
            FeatureItem.SCHEDULER.enabled = EnvironmentHelper.isSupportReminder
            FeatureConstant.SHORTCUT_FEATURES.filter { it.enabled }
        }

    val currentFeatureItemsLive: LiveData<List<FeatureItem>> =
        with(LiveDataExtension) {
            allFeatureItemsLive.combine2With(
                currentFilterLive,
                isFingerHardwareExisted
            ) { list, filterV, isSupportFingerV ->
                if (list.isNullOrEmpty()) {
                    // The combine lambda treats each input as possibly null, so a missing or empty
                    // feature list yields no shortcuts regardless of filter.
                    emptyList()
                } else {
                    var filterText = ""
                    // A null or empty filter leaves filterText empty, which disables text
                    // filtering. Otherwise both sides are uppercased for a case-insensitive match:
                    // "fin" becomes "FIN" and matches any value or localized name containing it.
                    if (!filterV.isNullOrEmpty()) {
                        filterText = filterV.uppercase()
                    }
                    // _isScanning is read only when the list recomputes; it is not a source of the
                    // combine, so changing it alone does not emit a new list.
                    FeatureItem.AUTO_PILOT.secondaryIcon = if (_isScanning.value == true)
                        R.raw.radar else null

                    list.filter {
                        filterText.isEmpty()
                                || it.value.uppercase().contains(filterText)
                                || context.getString(it.nameSrc).uppercase()
                            .contains(filterText)
                    }.filter { fItem ->
                        // has fingerprint hardware
                        if (fItem == FeatureItem.FINGERPRINT) {
                            // FINGERPRINT is kept only when the hardware flag is exactly true;
                            // null or false hides it.
                            isSupportFingerV == true
                        }
                        else {
                            true
                        }
                    }
                }
            }
        }

    fun filter(filterText: String?) {
        // Null is turned into an empty string, which clears the filter. postValue may be called
        // from any thread and applies the value later on the main thread.
        currentFilterLive.postValue(filterText ?: "")
    }

    fun supportFinger(support: Boolean) {
        isFingerHardwareExisted.postValue(support)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any subscriptions added to disposable when the view model is destroyed.
        disposable.clear()
    }
}
