/*
 * Renders measurement results in a grid using the multi-result item layout, sharing
 * MeasureDataResultDiffCallback with MeasureDataAdapter. Diffs are computed off the main thread. A
 * changed item arrives with a Bundle payload that update applies to the value and unit views only,
 * while other binds fill all views from the model. An odd item count widens the first cell to the
 * full row.
 */
package com.obvero.rpm.ui.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.model.MeasureDataResultModel
import com.obvero.rpm.R
import com.obvero.rpm.databinding.MultiMeasureResultItemBinding

/**
 * Must match the key string the diff callback writes, or value updates are not applied.
 */
private const val VALUE_CHANGE = "value_change"

private const val UNIT_CHANGE = "unit_change"

class MultiMeasureDataAdapter : ListAdapter<MeasureDataResultModel, MultiMeasureDataAdapter.ViewHolder>(
    AsyncDifferConfig.Builder(MeasureDataResultDiffCallback()).build()
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val binding = MultiMeasureResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        // An empty payload list makes the overload below do a full bind after applying the width
        // rule.
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payload: List<Any>,
    ) {
        // With an odd item count the first item spans the full row
        if (itemCount % 2 != 0 && position == 0) {
            // Requires the RecyclerView's layout manager to be a GridLayoutManager, or the cast
            // throws.
            val layoutParams = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.itemView.layoutParams = layoutParams
        }
        // Only the first payload entry is read; any later entries in the list are ignored.
        if (payload.isNotEmpty() && payload[0] is Bundle) {
            holder.update(payload[0] as Bundle)
        } else {
            val item = getItem(position)
            holder.bindingData(item)
        }
    }

    inner class ViewHolder(val binding: MultiMeasureResultItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindingData(data: MeasureDataResultModel) {
            binding.run {
                tvName.text = data.name
                tvValue.text = data.value
                tvUnit.text = data.unit
                // The unit is hidden whenever the value is the dash placeholder string.
                tvUnit.visibility = if (data.value == root.context.getString(R.string.measure_dash_text)) View.GONE else View.VISIBLE
                unitMeasureIcon.setImageResource(data.icon)
            }
        }

        fun update(bundle: Bundle) {
            if (bundle.containsKey(VALUE_CHANGE)) {
                binding.tvUnit.visibility = if (bundle.getString(VALUE_CHANGE) == binding.root.context.getString(R.string.measure_dash_text)) View.GONE else View.VISIBLE
                binding.tvValue.text = bundle.getString(VALUE_CHANGE)
            }

            if (bundle.containsKey(UNIT_CHANGE)) {
                // Runs after the value branch, so with both keys present an empty unit hides
                // tvUnit even for a real value.
                binding.tvUnit.visibility = if (TextUtils.isEmpty(bundle.getString(UNIT_CHANGE))) View.GONE else View.VISIBLE
                binding.tvUnit.text = bundle.getString(UNIT_CHANGE)
            }
        }
    }
}
