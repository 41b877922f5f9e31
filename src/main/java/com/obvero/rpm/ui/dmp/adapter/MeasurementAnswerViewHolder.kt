/*
 * Renders a survey question's vital-sign measurements as a read-only review row. bindData sets a
 * numbered, localized title and hands the question's vital-sign list to bindMeasureData.
 * bindMeasureData inflates one row per measurement into llVitalSign and merges systolic and
 * diastolic readings into a single blood-pressure row. Every shown value goes through
 * formatValueMeasure, and tapping the row passes the question to the optional callback.
 */
package com.obvero.rpm.ui.dmp.adapter

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.scale.uni.UniScaleResponse
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.JsVitalSignResponse
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.databinding.ItemSurveyMeasureLogVsBinding
import com.obvero.rpm.databinding.LayoutJsReviewMeasurementBinding

class MeasurementAnswerViewHolder(val binding: LayoutJsReviewMeasurementBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * A missing data object or vital-sign list becomes an empty list, which hides the measurement
     * block. The click listener is set again on each bind, so a recycled holder reports the
     * question it currently shows.
     */
    fun bindData(data: JsQuestion, index: Int, localeData: TemplateLocale, mCallback: OnItemClickListener<JsQuestion>?) {
        binding.tvTitle.text = "$index. ${localeData.text(data.id)}"
        val listData: ArrayList<JsVitalSignResponse> = data.data?.vitalSigns ?: arrayListOf()
        bindMeasureData(binding, listData)

        binding.root.setOnClickListener {
            mCallback?.onItemClick(data)
        }
    }

    private fun bindMeasureData(binding: LayoutJsReviewMeasurementBinding, logs: List<JsVitalSignResponse>) {
        // With no logs the previous rows are cleared and the control is hidden, so a recycled
        // holder does not show another question's values.
        if (logs.isEmpty()) {
            binding.llVitalSign.removeAllViews()
            binding.llMeasureLogControl.visibility = View.GONE
            return
        }
        val context = binding.root.context
        binding.llMeasureLogControl.visibility = View.VISIBLE
        binding.llVitalSign.removeAllViews()

        // Diastolic values are shown together with the systolic entry
        val filteredLogs = logs.filter { it.name != VSCapability.DIASTOLIC_BLOOD_PRESSURE.value }

        // A diastolic log with no systolic log is never displayed, because the filter above has
        // already removed it.
        for (log in filteredLogs) {
            if (log.name == VSCapability.SYSTOLIC_BLOOD_PRESSURE.value) {
                // The diastolic value is looked up in the unfiltered list, and the first match is
                // used. If there is no match, the null becomes "---", giving for example
                // "120/---".
                val diastolic = logs.find { it.name == VSCapability.DIASTOLIC_BLOOD_PRESSURE.value }
                val value = "${formatValueMeasure(log.value)}/${formatValueMeasure(diastolic?.value)}"

                val itemLayout = ItemSurveyMeasureLogVsBinding.inflate(LayoutInflater.from(context))
                // Icon and name come from the combined BLOOD_PRESSURE capability. The !! operators
                // require that capability to define both resources, or binding throws.
                val cap = VSCapability.BLOOD_PRESSURE
                itemLayout.unitMeasureIcon.setImageResource(cap.drawableRes!!)
                itemLayout.tvName.text = context.getString(cap.nameRes!!)
                itemLayout.tvValue.text = value
                // The unit is taken from the systolic log only; a null unit is shown as blank.
                itemLayout.tvUnit.text = log.unit ?: ""

                binding.llVitalSign.addView(itemLayout.root)
            } else {
                // An unknown or incomplete capability skips only this log.
                val cap = VSCapability.fromValue(log.name) ?: continue
                val capName = cap.nameRes ?: continue
                val capIcon = cap.drawableRes ?: continue
                val itemLayout = ItemSurveyMeasureLogVsBinding.inflate(LayoutInflater.from(context))

                itemLayout.tvName.text = context.getString(capName)
                itemLayout.unitMeasureIcon.setImageResource(capIcon)
                // Body-type values are cast to Int and turned into a label, so a non-Int value
                // here throws ClassCastException.
                val res = if (cap == VSCapability.CUSTOM_BODY_TYPE) {
                    UniScaleResponse.getBodyType(context, log.value as Int)
                } else {
                    formatValueMeasure(log.value)
                }
                itemLayout.tvValue.text = res
                itemLayout.tvUnit.text = log.unit ?: ""
                binding.llVitalSign.addView(itemLayout.root)
            }
        }
    }

    /**
     * Null becomes "---", and text that does not parse as a float is returned unchanged. A whole
     * number prints with "%2d", so 7.0 gives " 7" and 72.0 gives "72". Any other number gets two
     * decimals in the current locale, so 98.6 gives "98.60" (or "98,60" where a comma is the
     * decimal mark).
     */
    private fun formatValueMeasure(input: Any?): String {
        if (input == null) {
            return "---"
        }
        var res = input.toString()
        val v = res.toFloatOrNull()
        if (v != null) {
            val f = v.toInt()
            res = if (f - v == 0f) {
                String.format("%2d", f)
            } else {
                String.format(LocaleHelper.getCurrentLocale(), "%.02f", v)
            }
        }

        return res
    }


}
