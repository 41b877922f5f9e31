/*
 * A LinearLayout that inflates a fuller device card into itself. updateDevice fills the
 * description, short name, icon, hwid and an optional last-update line. The description follows
 * the same rule as the small widget: the raw name for manual devices, a mapped type string for the
 * rest.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.hardware.IHardware
import com.obvero.core.helper.LocaleHelper
import com.obvero.rpm.R
import com.obvero.rpm.databinding.LayoutDeviceWidgetBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper

class HealthDeviceWidget @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attributeSet, defStyleAttr) {

    private val binding = LayoutDeviceWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateDevice(device: HealthDevice, hardware: IHardware){
        if (device.type == "manual") binding.tvDeviceDescription.text = device.deviceName
        else binding.tvDeviceDescription.setText(HardwareMapper.getTypeDescription(device.type, EnvironmentHelper.isVaProduct()))
        binding.tvDeviceName.text = HealthDeviceHelper.formatDeviceShortName(device)
        binding.imvDeviceIcon.setImageResource(hardware.image)
        binding.tvHwid.text = device.hwid
        // The text is formatted only when updatedAt is non-null and above 0. A null or 0 timestamp
        // yields an empty string, which hides the view below rather than showing a bare label.
        val s = if (device.updatedAt?.let { it > 0 } == true) LocaleHelper.formatLocaleTimeString(context, R.string.update, device.updatedAt) else ""
        binding.tvLastUpdate.text = s
        binding.tvLastUpdate.isVisible = s.isNotEmpty()
    }
}
