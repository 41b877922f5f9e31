/*
 * Draws one selectable CompanyItem row: the display name, plus a checked or unchecked icon with
 * bold or normal text chosen by the item's selected flag. A tap on the row passes the position
 * given at bind time to the adapter's callback.
 */
package com.obvero.rpm.ui.authenticate.adapter

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.api.response.CompanyItem
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemChoiceSimpleBinding

class HealthCareViewHolder(
    val binding: ItemChoiceSimpleBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Both colours are looked up once per holder against the current theme, not on every bind.
     */
    private val colorOnPrimary: Int = ResourcesCompat.getColor(binding.root.context.resources, R.color.colorOnPrimary, binding.root.context.theme)
    private val blackColor: Int = ResourcesCompat.getColor(binding.root.context.resources, R.color.textPrimaryBlack, binding.root.context.theme)

    fun bindData(data: CompanyItem, position: Int, callback: (position: Int) -> Unit) {
        binding.tvUnitName.text = data.displayName
        // Each branch sets icon, typeface and colour, so a recycled view keeps none of the
        // previous row's styling.
        if (data.selected) {
            binding.imvSelected.setImageResource(R.drawable.ic_selection_checked)
            binding.tvUnitName.setTypeface(null, Typeface.BOLD)
            binding.tvUnitName.setTextColor(colorOnPrimary)
        } else {
            binding.imvSelected.setImageResource(R.drawable.ic_selection_un_checked)
            binding.tvUnitName.setTypeface(null, Typeface.NORMAL)
            binding.tvUnitName.setTextColor(blackColor)
        }
        // The listener is replaced on every bind, so a reused view reports the position it was
        // last bound with.
        binding.parentLayout.setOnClickListener { callback(position) }
    }
}
