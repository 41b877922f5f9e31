/*
 * Shows measurement results in a RecyclerView grid and updates rows either fully or through
 * partial payloads. ListAdapter runs MeasureDataResultDiffCallback in its background differ. When
 * a row's value or unit changes, the callback's Bundle arrives as a payload and ViewHolder.update
 * changes only those views; otherwise ViewHolder.bindingData redraws the whole row. The payload
 * keys here and in the callback must be the same strings.
 */
package com.obvero.coreui.ui.adapter

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.R
import com.obvero.core.data.model.MeasureDataResultModel
import com.obvero.coreui.databinding.MeasureResultItemBinding

/**
 * Payload key for a new value. It must equal the literal the diff callback writes, or changed
 * values never reach the view.
 */
private const val VALUE_CHANGE = "value_change"

private const val UNIT_CHANGE = "unit_change"

class MeasureDataAdapter : ListAdapter<MeasureDataResultModel, MeasureDataAdapter.ViewHolder>(AsyncDifferConfig.Builder(MeasureDataResultDiffCallback()).build()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeasureDataAdapter.ViewHolder {
        val binding = MeasureResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The two-argument bind passes an empty payload list, which always takes the full-bind branch
     * below.
     */
    override fun onBindViewHolder(holder: MeasureDataAdapter.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, listOf())
    }

    override fun onBindViewHolder(holder: MeasureDataAdapter.ViewHolder, position: Int, payload: List<Any>) {
        // Make the first item span the full width when the item count is odd.
        if (position == 0 && itemCount % 2 != 0) {
            // The cast assumes the RecyclerView uses a GridLayoutManager; the params from any
            // other layout manager would throw a ClassCastException here.
            val lp = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.itemView.layoutParams = lp
        }
        // A full bind runs when there is no payload (a new item, or a diff that produced no
        // Bundle) or when any payload is not a Bundle. Only a list of Bundles goes to update, and
        // several Bundles queued before one rebind are applied in order.
        if (payload.isEmpty() || payload.any { it !is Bundle }) {
            holder.bindingData(getItem(position))
        } else {
            payload.forEach { holder.update(it as Bundle) }
        }
    }

    inner class ViewHolder(val binding: MeasureResultItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindingData(data: MeasureDataResultModel) {
            binding.title.text = data.name
            binding.value.text = data.value
            binding.unit.text = data.unit
            // The unit is hidden when the value equals the dash placeholder string, so a missing
            // reading shows the dash alone.
            binding.unit.visibility = if (data.value != binding.root.context.getString(R.string.measure_dash_text)) View.VISIBLE else View.GONE
            binding.unitMeasureIcon.setImageResource(data.icon)
            binding.ivLevel.visibility = if (data.isFound) View.VISIBLE else View.GONE
            if (data.isFound) {
                // Found items get the primary tint and show the level icon; other items get the
                // secondary tint.
                binding.unitMeasureIcon.imageTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(binding.root.context.resources, com.obvero.coreui.R.color.primaryColor, binding.root.context.theme)
                );
            } else {
                binding.unitMeasureIcon.imageTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(binding.root.context.resources, com.obvero.coreui.R.color.secondaryColor, binding.root.context.theme)
                );
            }
        }

        fun update(bundle: Bundle) {
            if (bundle.containsKey(VALUE_CHANGE)) {
                // When a Bundle holds both keys, the unit check below runs last and decides
                // visibility. For example, a value change to the dash plus a non-empty unit leaves
                // the unit visible.
                binding.unit.visibility = if (bundle.getString(VALUE_CHANGE) != binding.root.context.getString(R.string.measure_dash_text)) View.VISIBLE else View.GONE
                binding.value.text = bundle.getString(VALUE_CHANGE)
            }
            if (bundle.containsKey(UNIT_CHANGE)) {
                binding.unit.visibility = if (!TextUtils.isEmpty(bundle.getString(UNIT_CHANGE))) View.VISIBLE else View.GONE
                binding.unit.text = bundle.getString(UNIT_CHANGE)
            }
        }
    }
}
