/*
 * Stores the hardware id of the previewed device and returns the repository's LiveData for it;
 * initData must run before loadDevice.
 */
package com.obvero.rpm.ui.device_preview

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import javax.inject.Inject

/** 设备的操作界面viewModel */
class DevicePreviewViewModel @Inject constructor(
    private val repository: HealthDeviceRepository
) : ViewModel() {
    /**
     * Reading it before initData throws an UninitializedPropertyAccessException.
     */
    lateinit var hwid: String

    fun initData(hwid: String) {
        this.hwid = hwid
    }

    /** 加载设备 */
    fun loadDevice(): LiveData<HealthDevice> {
        // Each call queries the repository with the current hwid.
        return repository.getDeviceById(hwid)
    }
}
