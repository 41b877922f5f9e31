/*
 * Lists speed options and marks as selected the single row whose speed equals currentSpeed,
 * showing a checked icon, bold text and colorOnPrimary. All other rows get an unchecked icon,
 * normal text and black text. The list, currentSpeed and callback are fixed at construction and
 * the adapter has no setter, so the adapter cannot change the selection on its own. Tapping any
 * row hands its SpeedInfo to the callback.
 */
package com.obvero.rpm.ui.dmp.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemSpeedSelectionBinding

class SpeedSelectionAdapter(
    val mList: List<SpeedInfo>,
    val currentSpeed: Float? = 1f,
    val callback: OnItemClickListener<SpeedInfo>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemSpeedSelectionBinding =
            ItemSpeedSelectionBinding.inflate(inflater, parent, false)
        return SpeedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SpeedViewHolder).bindData(mList[position])
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class SpeedViewHolder(
        val binding: ItemSpeedSelectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Both colours are resolved once per holder against the context's theme and then reused on
         * every bind.
         */
        @ColorInt
        private val colorOnPrimary: Int = ResourcesCompat.getColor(
            binding.root.context.resources, R.color.colorOnPrimary, binding.root.context.theme
        )

        @ColorInt
        private val blackColor: Int = ResourcesCompat.getColor(
            binding.root.context.resources, R.color.textPrimaryBlack, binding.root.context.theme
        )

        fun bindData(data: SpeedInfo) {
            binding.tvSpeedName.text = data.speedName
            // Uses exact float equality, so a list entry of 1.0f matches the default currentSpeed
            // of 1f and that row is drawn checked.
            if (data.speed == currentSpeed) {
                binding.ivSelection.setImageResource(R.drawable.ic_selection_checked)
                binding.tvSpeedName.setTypeface(null, Typeface.BOLD)
                binding.tvSpeedName.setTextColor(colorOnPrimary)
            } else {
                // The unselected branch resets the icon, typeface and colour, because a recycled
                // holder may still show the checked style.
                binding.ivSelection.setImageResource(R.drawable.ic_selection_un_checked)
                binding.tvSpeedName.setTypeface(null, Typeface.NORMAL)
                binding.tvSpeedName.setTextColor(blackColor)
            }
            binding.root.setOnClickListener {
                callback?.onItemClick(data)
            }
        }
    }
}
