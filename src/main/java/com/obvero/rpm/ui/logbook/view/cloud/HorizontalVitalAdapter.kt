/*
 * Shows a list of vital-sign readings in a RecyclerView, one row per entry, all rows using the
 * same item layout. updateData swaps in a new list together with a listener, view data and unit
 * settings, then redraws everything. onBindViewHolder checks each entry's type. Normal vitals go
 * to bindData, which fills in name, icon, value and unit from the VSCapability code. Every other
 * type goes to bindBloodPressureData, which shows a systolic/diastolic pair.
 */
package com.obvero.rpm.ui.logbook.view.cloud

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.scale.uni.UniScaleResponse
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.rpm.databinding.ItemLogBookVsBinding

import kotlin.math.roundToInt

class HorizontalVitalAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list indexed by adapter position, filled only by replacing its whole contents in
     * updateData.
     */
    var mList: MutableList<CloudLogBookViewBaseVitalSignInfo> = arrayListOf()
    var listener: OnCloudLogBookItemClickListener? = null
    var data: CloudLogBookView? = null
    var localizedUnit: LocalizedUnit? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(
        featureItems: List<CloudLogBookViewBaseVitalSignInfo>,
        data: CloudLogBookView,
        listener: OnCloudLogBookItemClickListener?,
        localizedUnit: LocalizedUnit?,
    ) {
        this.listener = listener
        this.data = data
        this.localizedUnit = localizedUnit
        // The list is cleared and refilled in place, so the same list instance is kept, and
        // notifyDataSetChanged redraws every row without diffing.
        mList.clear()
        mList.addAll(featureItems)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The view type comes from the entry type, but onCreateViewHolder ignores it and always
        // inflates the same binding.
        return mList[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemLogBookVsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LogVitalItemViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LogVitalItemViewHolder) {
            val vs = mList[position]
            // Every non-normal type is treated as blood pressure, which requires both diaVs and
            // sysVs to be non-null, otherwise the !! throws.
            if (vs.type == CloudVsViewType.TYPE_NORMAL_VS) {
                holder.bindData(vs, localizedUnit)
            } else {
                holder.bindBloodPressureData(vs)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class LogVitalItemViewHolder(val binding: ItemLogBookVsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bindData(vs: CloudLogBookViewBaseVitalSignInfo, localizedUnit: LocalizedUnit?) {
            val ctx = binding.root.context
            // A normal entry must carry vs, or this throws.
            val vsData = vs.vs!!
            // If the code maps to no capability, or the capability lacks a name or icon resource,
            // the method returns without setting anything, so a recycled row keeps its previous
            // texts.
            val vsCapability = VSCapability.fromValue(vsData.n) ?: return
            if (vsCapability.nameRes == null || vsCapability.drawableRes == null) return
            binding.tvName.text = ctx.getString(vsCapability.nameRes!!)
            binding.unitMeasureIcon.setImageResource(vsCapability.drawableRes!!)
            when (vsData.n) {
                VSCapability.BODY_WEIGHT.value -> {
                    // A missing value shows "---". With a null localizedUnit the value and unit
                    // text become null instead.
                    binding.tvValue.text = if (vsData.v == null) "---" else
                        localizedUnit?.getWeightDisplay(vsData.v!!.toDouble(), vsData.u.code)
                    binding.tvUnit.text = localizedUnit?.weightUnitDisplay
                }

                VSCapability.BODY_TEMPERATURE.value -> {
                    binding.tvValue.text = if (vsData.v == null) "---" else
                        localizedUnit?.getTemperatureDisplay(vsData.v!!, vsData.u.code)
                    binding.tvUnit.text = localizedUnit?.temperatureUnitDisplay
                }

                else -> {
                    binding.tvUnit.text = vsData.u.code
                    when(vsCapability){
                        VSCapability.CUSTOM_BODY_TYPE -> {
                            // Body type is cut to an Int and turned into text by
                            // UniScaleResponse.getBodyType.
                            binding.tvValue.text =
                                vsData.v?.let { UniScaleResponse.getBodyType(    ctx,it.toInt()  ) } ?: "---"
                        }
                        else -> {
                            // All other vitals show the raw unit code and a value formatted by
                            // StringHelper.formatFloat2.
                            binding.tvValue.text = vsData.v?.let { StringHelper.formatFloat2(it) } ?: "---"
                        }
                    }

                }

            }
        }

        @SuppressLint("SetTextI18n")
        fun bindBloodPressureData(vs: CloudLogBookViewBaseVitalSignInfo) {
            val ctx = binding.root.context
            val diaVs = vs.diaVs!!
            val sysVs = vs.sysVs!!
            // Typed Any so either a rounded Int or the placeholder fits, e.g. 120.6 and 79.4 give
            // "121/79", and a missing systolic gives "---/79".
            val sysValue: Any = sysVs.v?.roundToInt() ?: "---"
            val diaValue: Any = diaVs.v?.roundToInt() ?: "---"
            val valueText = sysValue.toString() + '/' + diaValue.toString()
            val vsCapability = VSCapability.BLOOD_PRESSURE
            binding.unitMeasureIcon.setImageResource(vsCapability.drawableRes!!)
            binding.tvName.text = ctx.getString(vsCapability.nameRes!!)
            binding.tvValue.text = valueText
            // The unit comes from the diastolic reading's u.toString(), not from u.code as in
            // bindData.
            binding.tvUnit.text = diaVs.u.toString()
        }
    }
}
