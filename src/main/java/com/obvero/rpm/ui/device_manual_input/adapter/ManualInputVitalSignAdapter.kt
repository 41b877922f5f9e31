/*
 * Shows one manual-entry row per ManualViewItem and reports each row's current entry through the
 * callback. getItemViewType maps the item's range name to one of three view types.
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder passes the item to that
 * holder. The blood pressure and peak flow holders receive the lifecycle owner and callback
 * directly. Common rows are an inner class so they share the adapter's callback and unit
 * conversion, and they validate both on bind and on every text change.
 */
package com.obvero.rpm.ui.device_manual_input.adapter

import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.model.MeasureDataResultManualInputModel
import com.obvero.core.data.model.VitalSigns
import com.obvero.core.helper.VitalSignDataProvider
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemBloodPressureManualInputBinding
import com.obvero.rpm.databinding.ItemCommonVitalManualInputBinding
import com.obvero.rpm.databinding.ItemPeakFlowManualInputBinding

/**
 * Manual entry rows: blood pressure and peak flow have their own forms, every other vital sign a
 * single value field checked against its range.
 */
class ManualInputVitalSignAdapter(
    private val viewLifecycleOwner: LifecycleOwner,
    private val localizedUnit: LocalizedUnit,
    private val callback: ManualInputAdapterCallback
) : ListAdapter<ManualViewItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ManualViewItem>() {
    /**
     * Rows are matched by range name, so two items with the same name would look like one row to
     * the diff.
     */
    override fun areItemsTheSame(oldItem: ManualViewItem, newItem: ManualViewItem) = oldItem.vsRange.name == newItem.vsRange.name

    /**
     * Uses data class equality, so a change to the range or to the prefill values rebinds the row.
     */
    override fun areContentsTheSame(oldItem: ManualViewItem, newItem: ManualViewItem) = oldItem == newItem
}) {

    // Any name that is neither blood pressure nor peak flow falls to the else branch and gets the
    // common single-field row.
    override fun getItemViewType(position: Int) = when (VitalSigns.vitalSignOfKey(getItem(position).vsRange.name)) {
        VitalSigns.BLOOD_PRESSURE -> ViewHolderType.BLOOD_PRESSURE_VIEW_HOLDER.value
        VitalSigns.PEAK_FLOW -> ViewHolderType.PEAK_FLOW_VIEW_HOLDER.value
        else -> ViewHolderType.COMMON_VIEW_HOLDER.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ViewHolderType.BLOOD_PRESSURE_VIEW_HOLDER.value -> BloodPressureVitalTypeViewHolder(
                ItemBloodPressureManualInputBinding.inflate(inflater, parent, false), viewLifecycleOwner, callback
            )
            ViewHolderType.PEAK_FLOW_VIEW_HOLDER.value -> PeakFlowVitalTypeViewHolder(
                ItemPeakFlowManualInputBinding.inflate(inflater, parent, false), viewLifecycleOwner, callback
            )
            else -> CommonViewHolder(ItemCommonVitalManualInputBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // There is no else branch. onCreateViewHolder builds only these three holder types, so
        // every holder is bound.
        when (holder) {
            is BloodPressureVitalTypeViewHolder -> holder.bindData(item)
            is PeakFlowVitalTypeViewHolder -> holder.bindData(item)
            is CommonViewHolder -> holder.bindData(item)
        }
    }

    inner class CommonViewHolder(val binding: ItemCommonVitalManualInputBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the listener added on the previous bind. A recycled row removes it before loading
         * new text; otherwise the old listener would keep validating against the previous item's
         * range and reporting under its vital sign.
         */
        private var watcher: AfterTextChangedWatcher? = null

        fun bindData(item: ManualViewItem) {
            val context = binding.root.context
            val vsRange = item.vsRange
            val vitalSign = VitalSigns.vitalSignOfKey(vsRange.name)
            binding.vitalLabel.text = VitalSignDataProvider(context).generateViewHolder(vitalSign).name
            // The optional flag only sets the label's visibility here. It is also passed through
            // validate to the callback, and it does not relax validation.
            binding.optional.visibility = if (vsRange.optional) View.VISIBLE else View.GONE
            // Weight and temperature are typed in the user's units; the range is in metric units.
            val min = vsRange.range.gte?.let { toDisplayUnit(vitalSign, it) }
            // A missing bound stays null. That side is then unchecked in validate and shown as "-"
            // in the error text.
            val max = vsRange.range.lte?.let { toDisplayUnit(vitalSign, it) }
            // The unit label matches the converted bounds. Weight and temperature use the
            // localized display units, and every other sign shows the range's own unit.
            binding.unitText.text = when (vitalSign) {
                VitalSigns.BODY_WEIGHT -> localizedUnit.weightUnitDisplay
                VitalSigns.BODY_TEMPERATURE -> localizedUnit.temperatureUnitDisplay
                else -> vsRange.unit
            }

            // The old watcher is removed before setText, so loading the prefill triggers no
            // validation against a previous item.
            watcher?.let { binding.inputValue.removeTextChangedListener(it) }
            binding.inputValue.setText(
                item.initValues?.find { it.name == vsRange.name }?.value?.toString() ?: ""
            )
            // Validates immediately so the callback gets a state for every row before the user
            // types. An empty prefill reports invalid without showing an error.
            validate(vitalSign, vsRange.optional, min, max)
            watcher = object : AfterTextChangedWatcher {
                override fun afterTextChanged(s: Editable) = validate(vitalSign, vsRange.optional, min, max)
            }.also { binding.inputValue.addTextChangedListener(it) }
        }

        private fun toDisplayUnit(vitalSign: Int, metric: Double): Double = when (vitalSign) {
            VitalSigns.BODY_WEIGHT -> localizedUnit.getWeight(metric)
            // Only weight and temperature are converted. Every other vital sign keeps the range
            // value unchanged.
            VitalSigns.BODY_TEMPERATURE -> localizedUnit.getTemperature1Digit(metric.toFloat()).toDouble()
            else -> metric
        }

        private fun validate(vitalSign: Int, optional: Boolean, min: Double?, max: Double?) {
            // A null Editable becomes empty text. Trimming lets surrounding spaces still parse.
            val text = binding.inputValue.text?.toString()?.trim().orEmpty()
            val number = text.toDoubleOrNull()
            // Both bounds are inclusive. For example, with min 35.0 and max 42.0, "42" is valid
            // and "42.1" is out of range. A non-number such as "abc" gives a null number, which is
            // invalid but not counted as out of range.
            val outOfRange = number != null && ((min != null && number < min) || (max != null && number > max))
            val isValid = number != null && !outOfRange
            // Empty text never shows an error, even for a required field, although isValid is
            // still false and is reported.
            binding.tvError.visibility = if (text.isNotEmpty() && !isValid) View.VISIBLE else View.GONE
            if (text.isNotEmpty() && !isValid) {
                binding.tvError.text = binding.root.context.getString(
                    R.string.invalid_vs_out_range_with_values, min?.toString() ?: "-", max?.toString() ?: "-"
                )
            }
            // Sends the trimmed text rather than the parsed number, with its validity, on every
            // call. The receiver therefore always has the latest entry per vital sign.
            callback.responseData(vitalSign, MeasureDataResultManualInputModel(vitalSign, text, isValid, optional))
        }
    }
}
