/*
 * Shows a single-choice list of Converter entries, where the selection is only the code string
 * held in selectedItem (an empty string means none). setData replaces the list and its selection,
 * and setSelected changes only the selection; both rebind every row. A row tap updates
 * selectedItem and calls the listener only when the tapped code differs from the current one. The
 * tap does not rebind rows, so the checkmark and bold style move only on the next rebind.
 */
package com.obvero.rpm.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.helper.units.Converter
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemChoiceSimpleBinding

class UnitAdapter(
    val listener: OnItemClickListener<Converter>?,
) :
    RecyclerView.Adapter<UnitAdapter.UnitViewHolder>() {
    /**
     * This is compared with Converter.code in bindData to choose the checked or unchecked style.
     */
    var selectedItem = ""
    private val data = ArrayList<Converter>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitViewHolder {
        return UnitViewHolder(
            ItemChoiceSimpleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: UnitViewHolder, position: Int) {
        val item = data[position]
        holder.bindData(item)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(supportedDistances: List<Converter>, code: String? = null) {
        data.clear()
        data.addAll(supportedDistances)
        selectedItem = code ?: ""
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelected(code: String?) {
        selectedItem = code ?: ""
        notifyDataSetChanged()
    }

    inner class UnitViewHolder(val binding: ItemChoiceSimpleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val context = binding.root.context
        /**
         * The colours are looked up once for each view holder, not on every bind.
         */
        private val colorOnPrimary = ResourcesCompat.getColor(
            context.resources,
            R.color.colorOnPrimary, context.theme
        )
        private val blackColor = ResourcesCompat.getColor(
            context.resources,
            R.color.textPrimaryBlack, context.theme
        )

        fun bindData(converter: Converter) {
            binding.tvUnitName.text = converter.displayName
            // A resource id, when present, replaces the plain displayName.
            converter.displayNameResId?.let {
                binding.tvUnitName.text = binding.root.context.getString(it)
            }
            binding.root.setOnClickListener {
                // The view is disabled and re-enabled within the same synchronous handler.
                it.isEnabled = false

                // Tapping the row that is already selected does nothing, so the listener never
                // receives repeat selections.
                if (converter.code != selectedItem) {
                    selectedItem = converter.code
                    listener?.onItemClick(converter)
                }
                it.isEnabled = true


            }
            if (selectedItem == converter.code) {
                binding.imvSelected.setImageResource(R.drawable.ic_selection_checked)
                binding.tvUnitName.setTypeface(null, Typeface.BOLD)
                binding.tvUnitName.setTextColor(colorOnPrimary)

            } else {
                binding.imvSelected.setImageResource(R.drawable.ic_selection_un_checked)
                binding.tvUnitName.setTypeface(null, Typeface.NORMAL)
                binding.tvUnitName.setTextColor(blackColor)
            }
        }
    }
}
