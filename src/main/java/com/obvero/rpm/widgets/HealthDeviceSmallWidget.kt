/*
 * A LinearLayout that inflates its device layout into itself and shows one health device's
 * description and icon. updateDevice must be called to fill it.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.hardware.IHardware
import com.obvero.rpm.databinding.LayoutDeviceSmallWidgetBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper

class HealthDeviceSmallWidget @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attributeSet, defStyleAttr) {

    private val binding = LayoutDeviceSmallWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateDevice(device: HealthDevice, hardware: IHardware){
        // A "manual" device shows its stored deviceName. Any other type shows a HardwareMapper
        // string resource chosen from the type and the isVaProduct flag. The icon comes from the
        // hardware argument, not from the device.
        if (device.type == "manual") binding.tvDeviceDescription.text = device.deviceName
        else binding.tvDeviceDescription.setText(HardwareMapper.getTypeDescription(device.type, EnvironmentHelper.isVaProduct()))
        binding.imvDeviceIcon.setImageResource(hardware.image)
    }
}
