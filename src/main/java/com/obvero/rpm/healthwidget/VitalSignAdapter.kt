/*
 * Shows vital-sign readings as checkbox rows in a RecyclerView and reports each checkbox toggle
 * through the onCheckedChanged callback. The list differ may hand a Bundle payload to the
 * three-argument onBindViewHolder, which then patches only the value and unit in place. Any other
 * bind redraws the whole row from the model. A toggle writes the new state straight into the
 * model's selected field before the callback runs, so the list items themselves carry the
 * selection.
 */
package com.obvero.rpm.healthwidget

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.model.MeasureDataResultModel
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemVsCheckboxBinding

/**
 * These are the Bundle keys read by update; a payload Bundle holding neither key leaves the row
 * unchanged.
 */
private const val VALUE_CHANGE = "value_change"
private const val UNIT_CHANGE = "unit_change"

class VitalSignAdapter(val onCheckedChanged: (MeasureDataResultModel) -> Unit) : ListAdapter<MeasureDataResultModel, VitalSignAdapter.ViewHolder>(AsyncDifferConfig.Builder(MeasureDataResultDiffCallback()).build()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVsCheckboxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Delegates with an empty payload list so a plain bind takes the full bindingData path.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = onBindViewHolder(holder, position, emptyList())

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payload: List<Any>) {
        // Only the first payload is checked, and a first payload that is not a Bundle falls back
        // to a full rebind.
        if (payload.isEmpty() || payload[0] !is Bundle) {
            holder.bindingData(getItem(position))
        } else {
            holder.update(payload[0] as Bundle)
        }
    }

    inner class ViewHolder(val binding: ItemVsCheckboxBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindingData(data: MeasureDataResultModel) {
            binding.title.text = data.name
            binding.value.text = data.value
            binding.unit.text = data.unit
            // The unit is shown only when the value differs from the dash placeholder string, so
            // an empty reading shows just the dash.
            binding.unit.visibility =
                if(data.value != binding.root.context.getString(R.string.measure_dash_text))
                    View.VISIBLE
                else
                    View.GONE
            binding.unitMeasureIcon.setImageResource(data.icon)
            // Detach the old listener and set the checked state before attaching the new listener
            // so a recycled holder's old listener is not fired for this item.
            binding.cbSelected.setOnCheckedChangeListener(null)
            binding.cbSelected.isChecked = data.selected
            binding.cbSelected.setOnCheckedChangeListener { _, whether ->
                data.selected = whether
                onCheckedChanged(data)
            }

            // Computed body-composition readings get the colorOnPrimary tint, and every other
            // reading gets the secondaryColor tint.
            if(data.isComputedType()) {
                binding.unitMeasureIcon.imageTintList = ColorStateList.valueOf(ResourcesCompat.getColor(binding.root.context.resources, R.color.colorOnPrimary, binding.root.context.theme))
            } else {
                binding.unitMeasureIcon.imageTintList = ColorStateList.valueOf(ResourcesCompat.getColor(binding.root.context.resources, R.color.secondaryColor, binding.root.context.theme))
            }
        }

        fun update(bundle: Bundle) {
            if (bundle.containsKey(VALUE_CHANGE)) {
                // Visibility is derived from the new value the same way bindingData does it, and
                // it is set before the text.
                binding.unit.visibility =  if(bundle.getString(VALUE_CHANGE) != binding.root.context.getString(R.string.measure_dash_text)) View.VISIBLE else View.GONE
                binding.value.text = bundle.getString(VALUE_CHANGE)
            }

            if (bundle.containsKey(UNIT_CHANGE)) {
                // When both keys are present this check runs last, so an empty or null unit hides
                // the unit view even if the new value would have shown it.
                binding.unit.visibility = if (TextUtils.isEmpty(bundle.getString(UNIT_CHANGE)))
                    View.GONE
                else
                    View.VISIBLE
                binding.unit.text = bundle.getString(UNIT_CHANGE)
            }
        }
    }
}
