/*
 * Shows a cloud logbook as one flat RecyclerView list whose rows are a time-range picker, date
 * headers, log entries, a load-more button, a loading indicator or an empty state. updateData
 * replaces the rows. getItemViewType reads each row's typeView, which onCreateViewHolder uses to
 * pick a holder class, and onBindViewHolder then dispatches on that class. User actions go back
 * out through the shared listener: the range chips call timePick, the load-more row calls
 * onLoadMoreCall, and log-entry rows hand the listener and localizedUnit to a nested
 * HorizontalVitalAdapter.
 */
package com.obvero.rpm.ui.logbook.view.cloud

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.devices.DeviceConstants
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.ResourceHelper
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemCloudLogBookBinding
import com.obvero.rpm.databinding.ItemLogBookEmptyBinding
import com.obvero.rpm.databinding.ItemLogBookLoadingBinding
import com.obvero.rpm.databinding.ItemLogBookSeeMoreBinding
import com.obvero.rpm.databinding.ItemLogBookTimeRangeBinding
import com.obvero.rpm.databinding.ItemLogbookDateTitleBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.ui.custom.SingleClickListener
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class CloudLogBookAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index in this list is the adapter position, so it drives the item count, the view type and
     * the data bound for every row at once.
     */
    var mList: MutableList<CloudLogBookView> = ArrayList()
    /**
     * Stays null until updateData runs, and log rows pass whatever value it holds at bind time
     * into their vital-sign adapter.
     */
    var localizedUnit: LocalizedUnit? = null
    var listener: OnCloudLogBookItemClickListener? = null

    /**
     * Copies the items into the existing list rather than keeping the caller's list, then redraws
     * every row so already-bound log rows pick up the new unit. An empty list gives zero rows; the
     * empty view appears only if the caller includes an EMPTY_VIEW item.
     */
    fun updateData(featureItems: List<CloudLogBookView>, localizedUnit: LocalizedUnit) {
        this.localizedUnit = localizedUnit
        mList.clear()
        mList.addAll(featureItems)
        notifyDataSetChanged()
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the typeView value returned by getItemViewType for the row, so each enum
        // value here must match one listed in CloudLogBookViewType. Any other value throws.
        return when (viewType) {
            CloudLogBookViewType.TIME_PICKER.value -> {
                TimePickerViewHolder(
                    ItemLogBookTimeRangeBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            }

            CloudLogBookViewType.DATE_TITLE.value -> {
                DateTitleViewHolder(
                    ItemLogbookDateTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            }

            CloudLogBookViewType.LOG_BOOK_ITEM.value -> {
                LogItemViewHolder(
                    ItemCloudLogBookBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            }

            CloudLogBookViewType.ITEM_LOAD_MORE.value -> {
                LoadMoreViewHolder(
                    ItemLogBookSeeMoreBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            }

            CloudLogBookViewType.ITEM_LOADING.value -> {
                LoadingViewHolder(
                    ItemLogBookLoadingBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            }

            CloudLogBookViewType.EMPTY_VIEW.value -> {
                EmptyViewHolder(
                    ItemLogBookEmptyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            }

            else -> {
                throw Exception("Not support viewType")
            }
        }
    }

    /**
     * Loading, empty and load-more rows match no branch because they have nothing to bind per
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mList[position]
        when (holder) {
            is TimePickerViewHolder -> {
                holder.bindingData(data)
            }
            is DateTitleViewHolder -> {
                // A DATE_TITLE row must carry a non-null title or binding throws a
                // NullPointerException.
                holder.bindingData(data.title!!)
            }

            is LogItemViewHolder -> {
                holder.bindData(data)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return mList[position].typeView.value
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    inner class DateTitleViewHolder(val binding: ItemLogbookDateTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The raw key string, not the parsed date, is compared with today's date formatted as
         * MM/dd/yyyy in the default locale. Only a key in exactly that form gets the today prefix,
         * e.g. a key equal to today's MM/dd/yyyy text becomes the R.string.date_today text built
         * around the long "EEE, MMM dd - yyyy" form.
         */
        fun bindingData(key: String) {
            val date = DateTimeHelper.convertToDate(key)
            var dateString = DateTimeHelper.convertToDateString(
                date, "EEE, MMM dd - yyyy", Locale.getDefault()
            )
            val calToday = Calendar.getInstance()
            val keyToday = DateTimeHelper.convertToDateString(
                calToday, "MM/dd/yyyy", Locale.getDefault()
            )
            if (key == keyToday) {
                dateString =
                    binding.root.context.getString(R.string.date_today, dateString)
            }

            binding.tvTitle.text = dateString
        }
    }

    inner class LogItemViewHolder(val binding: ItemCloudLogBookBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val context: Context = binding.root.context
        /**
         * Each holder creates one horizontal adapter and attaches it once in init, and every later
         * bind of a recycled holder reuses it.
         */
        private val vsAdapter = HorizontalVitalAdapter()

        init {
            binding.rvListVs.adapter = vsAdapter
        }

        @SuppressLint("SetTextI18n")
        fun bindData(data: CloudLogBookView) {
            // LOG_BOOK_ITEM rows must have a non-null vitalSignList, otherwise binding throws.
            val vitalSignList = data.vitalSignList!!

            binding.tvTime.text = data.timeDisplay
            // A missing device model falls back to "byod" before the lookup.
            val deviceType = DeviceConstants.Models.getDeviceType(data.deviceModel ?: "byod")
            // The label resource depends on both the device type and whether the VA product flag
            // is set.
            val descriptionId = HardwareMapper.getTypeDescription(deviceType, EnvironmentHelper.isVaProduct())
            binding.tvDeviceModel.text = context.getString(descriptionId)

            // update VS list
            vsAdapter.updateData(vitalSignList, data, listener, localizedUnit)

            binding.root.setOnClickListener {
            }
            binding.rvListVs.setOnClickListener {
            }
        }

    }

    inner class LoadMoreViewHolder(val binding: ItemLogBookSeeMoreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The view is disabled only while onLoadMoreCall runs synchronously and is re-enabled
            // right after it returns. With no listener set, a click does nothing.
            binding.root.setOnClickListener {
                it.isEnabled = false
                listener?.onLoadMoreCall()
                it.isEnabled = true
            }
        }

        fun bindingData() {
        }
    }

    inner class LoadingViewHolder(val binding: ItemLogBookLoadingBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class EmptyViewHolder(val binding: ItemLogBookEmptyBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TimePickerViewHolder(val binding: ItemLogBookTimeRangeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The listeners are attached once per holder and read the adapter's listener at click
         * time, so a listener assigned later still receives the clicks without a rebind.
         */
        init {
            binding.tvWeekly.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    listener?.timePick(RangeType.WEEKLY)
                }
            })
            binding.tvBiweekly.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    listener?.timePick(RangeType.BIWEEKLY)
                }
            })
            binding.tvMonthly.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    listener?.timePick(RangeType.MONTHLY)
                }
            })
        }

        fun bindingData(item: CloudLogBookView) {
            // Rows without timePickerData return early, so a recycled view keeps whatever title
            // and chip styling it showed last.
            val data = item.timePickerData ?: return
            val context = binding.root.context

            // The selected range sets white text on tvWeekly, tvBiweekly or tvMonthly and
            // textPrimarySub on the other two. For example, a WEEKLY range gives white tvWeekly
            // text and textPrimarySub on the other two chips.
            binding.tvTitle.text = data.titleRange
            binding.tvWeekly.setTextColor(
                ResourceHelper.getColor(
                    context,
                    if (data.type == RangeType.WEEKLY) R.color.white_color else R.color.textPrimarySub
                )
            )
            binding.tvBiweekly.setTextColor(
                ResourceHelper.getColor(
                    context,
                    if (data.type == RangeType.BIWEEKLY) R.color.white_color else R.color.textPrimarySub
                )
            )
            binding.tvMonthly.setTextColor(
                ResourceHelper.getColor(
                    context,
                    if (data.type == RangeType.MONTHLY) R.color.white_color else R.color.textPrimarySub
                )
            )

            // Backgrounds follow the same rule as the text colors. A type matching none of the
            // three chips leaves all three on bg_tag_dis_selected.
            binding.tvWeekly.setBackgroundResource(
                if (data.type == RangeType.WEEKLY) R.drawable.bg_tag_selected
                else R.drawable.bg_tag_dis_selected
            )
            binding.tvBiweekly.setBackgroundResource(
                if (data.type == RangeType.BIWEEKLY) R.drawable.bg_tag_selected
                else R.drawable.bg_tag_dis_selected
            )
            binding.tvMonthly.setBackgroundResource(
                if (data.type == RangeType.MONTHLY) R.drawable.bg_tag_selected
                else R.drawable.bg_tag_dis_selected
            )

        }
    }

}
