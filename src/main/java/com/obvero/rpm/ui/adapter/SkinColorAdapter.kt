/*
 * Lists skin colours for a single selection. setData replaces the items and clears the selection.
 * Tapping a row selects that item, rebinds every row and then calls the click listener. Selection
 * is compared by reference, so setSelected highlights a row only when given the very instance held
 * in the list.
 */
package com.obvero.rpm.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.model.SkinColor
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.databinding.ItemSkinColorBinding
import com.obvero.rpm.ui.custom.SingleClickListener

class SkinColorAdapter(val context: Context) : RecyclerView.Adapter<SkinColorAdapter.SkinColorViewHolder>() {
    private val items = mutableListOf<SkinColor>()
    private var selectedItem: SkinColor? = null
    private var listener: OnItemClickListener<SkinColor>? = null

    fun setData(values: Array<SkinColor>) {
        items.clear()
        items.addAll(values)
        // Any earlier selection is dropped, so no row is highlighted after new data arrives.
        selectedItem = null
        notifyDataSetChanged()
    }

    fun setSelected(item: SkinColor) {
        selectedItem = item
        // Rebinds all rows because both the previously and newly selected rows need restyling, and
        // their positions are not tracked.
        notifyDataSetChanged()
    }

    fun getSelected(): SkinColor? = selectedItem

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: SkinColorViewHolder,
        position: Int,
    ) {
        val item = items[position]
        // Selection is updated before the listener runs, so a listener that calls getSelected sees
        // the tapped item.
        holder.bindData(item, selectedItem) {
            setSelected(item)
            listener?.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SkinColorViewHolder {
        val binding = ItemSkinColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SkinColorViewHolder(binding)
    }

    fun setItemClickListener(listener: OnItemClickListener<SkinColor>) {
        this.listener = listener
    }

    class SkinColorViewHolder(val binding: ItemSkinColorBinding) : RecyclerView.ViewHolder(binding.root) {
        private val context: Context = binding.root.context
        /**
         * Resolved once per holder and reused on every bind.
         */
        private var colorAccent: Int = ContextCompat.getColor(context, com.obvero.rpm.R.color.colorAccent)

        fun bindData(
            item: SkinColor,
            selectedItem: SkinColor?,
            callback: (SkinColor) -> Unit,
        ) {
            // Color.parseColor throws IllegalArgumentException if item.color is not a parsable
            // colour string such as "#RRGGBB".
            binding.imvColor.background = ColorDrawable(Color.parseColor(item.color))
            binding.tvName.text = context.getString(item.display)

            // A fresh listener is set on each bind so that a recycled row reports its current
            // item, not the one it showed before.
            binding.lnlSkinColor.setOnClickListener(
                object : SingleClickListener() {
                    override fun performClick(v: View) {
                        callback(item)
                    }
                },
            )

            // Reference equality: an equal but distinct SkinColor object is not treated as
            // selected.
            if (item === selectedItem) {
                // selected
                binding.imvColor.strokeColor = ColorStateList.valueOf(colorAccent)
                binding.tvName.setTextColor(colorAccent)
                binding.tvName.setTypeface(null, Typeface.BOLD)
            } else {
                // not selected
                binding.tvName.setTextColor(Color.BLACK)
                binding.imvColor.strokeColor = ColorStateList.valueOf(Color.TRANSPARENT)
                binding.tvName.setTypeface(null, Typeface.NORMAL)
            }
        }
    }
}
