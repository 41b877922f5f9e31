/*
 * Shows vital-sign cards in a RecyclerView, built from LogBookViewBaseVitalSignInfo entries.
 * updateData swaps in a new list along with the listener and LogBookView, then redraws. Every view
 * type inflates the same ItemLogBookVsBinding layout into one holder class. onBindViewHolder then
 * chooses between a single-value bind and a blood-pressure bind from each entry's type.
 */
package com.obvero.rpm.ui.logbook.view.local

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.scale.uni.UniScaleResponse
import com.obvero.core.helper.StringHelper
import com.obvero.rpm.databinding.ItemLogBookVsBinding

class HorizontalVitalAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mList: MutableList<LogBookViewBaseVitalSignInfo> = mutableListOf()
    var listener: OnLogBookItemClickListener? = null

    var data: LogBookView? = null

    /**
     * Replaces the whole list rather than merging. notifyDataSetChanged redraws every row because
     * no diff is computed.
     */
    fun updateData(
        featureItems: List<LogBookViewBaseVitalSignInfo>,
        data: LogBookView,
        listener: OnLogBookItemClickListener?
    ) {
        this.listener = listener
        this.data = data
        mList.clear()
        mList.addAll(featureItems)
        notifyDataSetChanged()
    }


    /**
     * The type value is reported to RecyclerView, but onCreateViewHolder ignores viewType, so all
     * rows get the same holder.
     */
    override fun getItemViewType(position: Int): Int {
        return mList[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLogBookVsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LogVitalItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LogVitalItemViewHolder -> {
                val vitalSign = mList[position]
                // Any type other than TYPE_NORMAL_VS takes the blood-pressure path, which requires
                // both diaVs and sysVs.
                if (vitalSign.type == VsViewType.TYPE_NORMAL_VS) {
                    holder.bindData(vitalSign)
                } else {
                    holder.bindBloodPressureData(vitalSign)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    inner class LogVitalItemViewHolder(val binding: ItemLogBookVsBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {

        fun bindData(vs: LogBookViewBaseVitalSignInfo) {
            val context = binding.root.context
            // vs and vitalSign must be non-null. An unknown capability, or one lacking a name or
            // icon resource, returns before any view is touched.
            val vital = vs.vs!!
            val capability = VSCapability.fromValue(vital.vitalSign!!) ?: return
            val nameRes = capability.nameRes ?: return
            val drawableRes = capability.drawableRes ?: return

            binding.tvName.text = context.getString(nameRes)
            binding.unitMeasureIcon.setImageResource(drawableRes)

            // Defaults to toString of the value. Weight uses the one-decimal "#.#" pattern and PI
            // uses formatPiValue. Other Float or Double values get the default two-decimal
            // helpers, and Int values keep toString.
            var value = vital.value?.toString() ?: ""
            if (vital.vitalSign == VSCapability.BODY_WEIGHT.value) {
                if (vital.value is Float) {
                    value = StringHelper.formatFloat2(vital.value as Float, "#.#")
                } else if (vital.value is Double) {
                    value = StringHelper.formatDouble2(vital.value as Double, "#.#")
                }
            } else if (vital.vitalSign == VSCapability.PI.value) {
                value = StringHelper.formatPiValue(vital.value as Float?)
            } else {
                if (vital.value is Float) {
                    value = StringHelper.formatFloat2(vital.value as Float)
                } else if (vital.value is Double) {
                    value = StringHelper.formatDouble2(vital.value as Double)
                }
            }

            // Body type overrides any text built above and requires value to be an Int, or the
            // cast throws.
            if (capability == VSCapability.CUSTOM_BODY_TYPE) {
                value = UniScaleResponse.getBodyType(context, vital.value as Int)
            }

            binding.tvValue.text = value
            binding.tvUnit.text = vital.unit?.toString() ?: ""
        }


        fun bindBloodPressureData(vs: LogBookViewBaseVitalSignInfo) {
            val context = binding.root.context
            val dia = vs.diaVs!!
            val sys = vs.sysVs!!
            // Null values render as 0, so sys 118 with dia null gives "118/0".
            val measure = "${sys.value ?: 0}/${dia.value ?: 0}"
            val vital = VSCapability.BLOOD_PRESSURE
            // BLOOD_PRESSURE must define both drawableRes and nameRes, or `!!` throws.
            binding.unitMeasureIcon.setImageResource(vital.drawableRes!!)
            binding.tvName.text = context.getString(vital.nameRes!!)
            binding.tvValue.text = measure
            // The unit comes from the diastolic record here, while BaseHealthLogItem.unit reads
            // the systolic one.
            binding.tvUnit.text = dia.unit?.toString() ?: ""
        }
    }
}
