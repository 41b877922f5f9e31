/*
 * Exposes the device UUID, read once through CoreDeviceHelper and uppercased, as LiveData for the
 * device info screen.
 */
package com.obvero.rpm.ui.device_info

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.rpm.helper.UserAuth
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

class DeviceInfoViewModel @Inject constructor(
    @ApplicationContext context: Context,
    var userAuth: UserAuth
): ViewModel() {

    /**
     * The lazy block runs on first access, so the UUID is read once per ViewModel. Setting value
     * directly requires that first access to happen on the main thread. Locale.ROOT keeps the
     * result independent of the device language.
     */
    val aid: LiveData<String> by lazy {
        val mLiveData: MutableLiveData<String> = MutableLiveData()
        val mAid = CoreDeviceHelper.getUuid(context.contentResolver).uppercase(Locale.ROOT)
        mLiveData.value = mAid
        return@lazy mLiveData
    }

}
