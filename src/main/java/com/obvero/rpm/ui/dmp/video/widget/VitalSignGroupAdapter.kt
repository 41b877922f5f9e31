/*
 * A RecyclerView adapter that shows one row per vital-sign group, with its icon, name, latest
 * value, unit, source device and time, plus manual-entry and measure buttons. updateData replaces
 * the whole list and redraws it. onBindViewHolder passes each item to the holder's bindData, which
 * finds the capability, formats values through formatValueMeasure and wires the buttons to the
 * listener. That listener is read only when a button is clicked, so setListener may be called
 * before or after rows are bound.
 */
package com.obvero.rpm.ui.dmp.video.widget

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.scale.uni.UniScaleResponse
import com.obvero.core.devices.enums.DeviceModel
import com.obvero.core.helper.DateTimeHelper
import com.obvero.omh.HealthUnits
import com.obvero.rpm.databinding.ItemMeasureVitalsignWidgetBinding
import com.obvero.rpm.helper.HealthDeviceHelper

class VitalSignGroupAdapter: RecyclerView.Adapter<VitalSignGroupAdapter.VitalSignGroupViewHolder>() {
    private val mList = mutableListOf<ItemVitalSignView>()
    /**
     * Stays null until setListener is called; while it is null, button clicks do nothing.
     */
    private var mCallback: JsMeasureWidgetListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(features: List<ItemVitalSignView>) {
        mList.clear()
        mList.addAll(features)
        // A full refresh rebinds every visible row, since the new list is not compared with the
        // old one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VitalSignGroupViewHolder {
        val binding = ItemMeasureVitalsignWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VitalSignGroupViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VitalSignGroupViewHolder, position: Int) {
        val item = mList[position]
        holder.bindData(item)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Numeric text is reformatted. "72.0" becomes "72", "5" becomes " 5" (padded to width 2) and
     * "36.55" stays "36.55". Non-numeric text such as "abc" is returned unchanged. Formatting uses
     * the default locale, so the decimal separator can vary.
     */
    fun formatValueMeasure(value: Any?): String {
        if (value == null)
            return "---"
        var valueStr = value.toString()
        val valueTest = valueStr.toFloatOrNull()
        val valueInt = valueTest?.toInt()
        if (valueInt != null) {
            valueStr = if ((valueInt - valueTest!!) == 0f) String.format("%2d", valueInt) else  String.format("%.02f", valueTest)
        }
        return valueStr
    }

    fun setListener(callback: JsMeasureWidgetListener) {
        mCallback = callback
    }

    inner class VitalSignGroupViewHolder(val binding: ItemMeasureVitalsignWidgetBinding): RecyclerView.ViewHolder(binding.root) {
        fun bindData(element: ItemVitalSignView) {

            val context = binding.root.context

            // Blood pressure is shown as one row that combines its systolic and diastolic
            // readings.
            val isMultiVs = element.vs == VSCapability.BLOOD_PRESSURE.value

            // A code that matches no known capability ends binding here, before any view is set.
            val vs = if (isMultiVs)
                VSCapability.BLOOD_PRESSURE
            else
                VSCapability.fromValue(element.vs) ?: return

            // region vital sign icon and name
            binding.dataView.unitMeasureIcon.setImageResource(vs.drawableRes!!)
            binding.dataView.tvName.text = context.getString(vs.nameRes!!)
            // endregion

            // region vital sign data

            val vitalSigns = element.vitalSigns

            if (isMultiVs) {
                val vsOne = vitalSigns.firstOrNull { it.name == VSCapability.SYSTOLIC_BLOOD_PRESSURE.value }
                val vsTwo = vitalSigns.firstOrNull { it.name == VSCapability.DIASTOLIC_BLOOD_PRESSURE.value }
                val valueOne = vsOne?.value
                val valueTwo = vsTwo?.value
                // Produces text such as "120/80". A missing side shows as "---", for example
                // "120/---".
                binding.dataView.tvValue.text = "${formatValueMeasure(valueOne)}/${formatValueMeasure(valueTwo)}"
                binding.dataView.tvUnit.text = HealthUnits.MM_HG.symbol

                val test = vsOne
                // Only the systolic reading's start time decides whether the source line appears;
                // the diastolic reading is not checked.
                binding.tvFromDevice.visibility = if ((test != null) && (test.startDateTime != null)) View.VISIBLE else View.GONE

                val time = test?.startDateTime
                if (test != null && time != null) {
                    val deviceModel = test.deviceModel
                    val timeStr = DateTimeHelper.convertToDateString(time, "HH:mm")
                    // Yields, for example, "from BYOD @ 08:05", or the device's short name in
                    // upper case followed by the time.
                    binding.tvFromDevice.text = if (deviceModel == DeviceModel.BYOD.code) "from BYOD" +  " @ $timeStr" else "from ${HealthDeviceHelper.formatDeviceShortName(deviceModel, test.deviceId).uppercase()} @ $timeStr"
                }

            } else {

                // The first reading whose name equals the capability value is used, and any later
                // duplicates are ignored.
                val test = vitalSigns.firstOrNull { it.name == vs.value }
                val value = formatValueMeasure(test?.value)


                // A body-type reading stored as an Int is mapped to display text. Any other value
                // type falls back to the formatted value.
                val data = if (vs == VSCapability.CUSTOM_BODY_TYPE) {
                    // The body type branch uses the reading's value when it is an Int.
                    (test?.value as? Int)?.let { UniScaleResponse.getBodyType(context, it) } ?: value
                } else {
                    value
                }

                binding.dataView.tvValue.text = data
                // The unit stays blank when there is no matching reading.
                binding.dataView.tvUnit.text = test?.unit ?: ""

                binding.tvFromDevice.visibility = if ((test != null) && (test.startDateTime != null)) View.VISIBLE else View.GONE

                val time = test?.startDateTime
                if (test != null && time != null) {
                    val deviceModel = test.deviceModel
                    val timeStr = DateTimeHelper.convertToDateString(time, "HH:mm")
                    binding.tvFromDevice.text = if (deviceModel == DeviceModel.BYOD.code) "from BYOD" +  " @ $timeStr" else "from ${HealthDeviceHelper.formatDeviceShortName(deviceModel, test.deviceId).uppercase()} @ $timeStr"
                }

            }
            // endregion

            // region buttons
            binding.btnManual.setOnClickListener {
                mCallback?.doManual(item = element)
            }
            // Measuring is blocked twice: the button is disabled, and the click handler checks the
            // same flag again.
            binding.btnMeasure.isEnabled = element.realDeviceSupported
            binding.btnMeasure.setOnClickListener {
                if (element.realDeviceSupported)
                    mCallback?.doMeasure(item = element)
            }
            // endregion
        }
    }
}
