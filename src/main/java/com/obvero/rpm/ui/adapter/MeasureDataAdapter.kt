/*
 * Shows measurement results as grid cells, with list diffs computed off the main thread by
 * MeasureDataResultDiffCallback. For a changed item the callback supplies a Bundle payload, and
 * update rewrites only the value or unit views. Any other bind has bindingData fill every view
 * from the model. When the list holds an odd number of items, the first cell is widened to the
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
import com.obvero.rpm.databinding.MeasureResultItemBinding

/**
 * Must equal the literal key that MeasureDataResultDiffCallback writes into its payload Bundle; if
 * the two differ, partial updates change nothing.
 */
private const val VALUE_CHANGE = "value_change"

private const val UNIT_CHANGE = "unit_change"

class MeasureDataAdapter : ListAdapter<MeasureDataResultModel, MeasureDataAdapter.ViewHolder>(
    AsyncDifferConfig.Builder(MeasureDataResultDiffCallback()).build()
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val binding = MeasureResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        // Routes full binds through the payload overload so that the odd-count width rule also
        // runs for them.
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payload: List<Any>,
    ) {
        // With an odd item count the first item spans the full row
        if (itemCount % 2 != 0 && position == 0) {
            // The cast requires a GridLayoutManager; any other layout manager throws
            // ClassCastException here.
            val layoutParams = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.itemView.layoutParams = layoutParams
        }
        // Bundles are applied in list order, so when several payloads arrive the last one wins for
        // each key; any non-Bundle entry forces a full bind.
        if (payload.isNotEmpty() && payload.all { it is Bundle }) {
            payload.forEach { holder.update(it as Bundle) }
        } else {
            val item = getItem(position)
            holder.bindingData(item)
        }
    }

    inner class ViewHolder(val binding: MeasureResultItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindingData(data: MeasureDataResultModel) {
            binding.run {
                title.text = data.name
                value.text = data.value
                unit.text = data.unit
                // The unit is hidden whenever the value equals the dash placeholder string.
                unit.visibility = if (data.value == root.context.getString(R.string.measure_dash_text)) View.GONE else View.VISIBLE
                unitMeasureIcon.setImageResource(data.icon)
            }
        }

        fun update(bundle: Bundle) {
            if (bundle.containsKey(VALUE_CHANGE)) {
                // When both keys are present, the unit branch below runs last and decides
                // visibility; for example, value "98" with unit "" ends with the unit hidden.
                binding.unit.visibility = if (bundle.getString(VALUE_CHANGE) == binding.root.context.getString(R.string.measure_dash_text)) View.GONE else View.VISIBLE
                binding.value.text = bundle.getString(VALUE_CHANGE)
            }

            if (bundle.containsKey(UNIT_CHANGE)) {
                binding.unit.visibility = if (TextUtils.isEmpty(bundle.getString(UNIT_CHANGE))) View.GONE else View.VISIBLE
                binding.unit.text = bundle.getString(UNIT_CHANGE)
            }
        }
    }
}
