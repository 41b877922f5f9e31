/*
 * Turns a flat list of LogBookView rows into a RecyclerView with five row kinds: date headers,
 * device measurement entries, DMP entries, a load-more row and a loading indicator. Callers push a
 * new list through updateData. getItemViewType reads each row's typeView, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it according to the holder's class.
 * Taps on entries and on the load-more row go to the shared listener, and nothing happens when
 * that listener is null.
 */
package com.obvero.rpm.ui.logbook.view.local

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.devices.DeviceConstants
import com.obvero.core.helper.DateTimeHelper
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemLogBookBinding
import com.obvero.rpm.databinding.ItemLogBookDmpBinding
import com.obvero.rpm.databinding.ItemLogBookLoadingBinding
import com.obvero.rpm.databinding.ItemLogBookSeeMoreBinding
import com.obvero.rpm.databinding.ItemLogbookDateTitleBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import java.util.Calendar
import java.util.Locale

class LogBookAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows in display order; every adapter callback indexes this list directly by adapter
     * position.
     */
    var mList: MutableList<LogBookView> = ArrayList()
    var listener: OnLogBookItemClickListener? = null

    /**
     * Clears and refills the same list object instead of replacing it, then redraws every row
     * because no per-item change is computed.
     */
    fun updateData(featureItems: List<LogBookView>) {
        this.mList.clear()
        this.mList.addAll(featureItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each case must match a value that getItemViewType can return; a row whose typeView is
        // none of these five falls to the else branch and throws.
        return when (viewType) {
            LogBookViewType.DATE_TITLE.value -> {
                DateTitleViewHolder(
                    ItemLogbookDateTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            LogBookViewType.LOG_BOOK_ITEM.value -> {
                LogItemViewHolder(
                    ItemLogBookBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            LogBookViewType.DMP_ITEM.value -> {
                DmpLogItemViewHolder(
                    ItemLogBookDmpBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            LogBookViewType.ITEM_LOAD_MORE.value -> {
                LoadMoreViewHolder(
                    ItemLogBookSeeMoreBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            LogBookViewType.ITEM_LOADING.value -> {
                LoadingViewHolder(
                    ItemLogBookLoadingBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                throw Exception("Not support viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading and load-more holders match no case below, so they keep their layouts as
        // inflated; their behavior is set up once in init.
        val itemData = mList[position]
        when (holder) {
            is DateTitleViewHolder -> holder.bindingData(itemData.title)
            is LogItemViewHolder -> holder.bindData(itemData)
            is DmpLogItemViewHolder -> holder.bindData(itemData)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * The view type comes from the row itself, so one list drives both the layout choice and the
     * binding.
     */
    override fun getItemViewType(position: Int): Int {
        return mList[position].typeView.value
    }

    inner class DateTitleViewHolder(val binding: ItemLogbookDateTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindingData(key: String) {
            // The key is parsed only to build the displayed text, while the raw key string is what
            // gets compared with today.
            val mDate = DateTimeHelper.convertToDate(key)
            var formatDate =
                DateTimeHelper.convertToDateString(mDate, "EEE, MMM dd - yyyy", Locale.getDefault())
            val calendar = Calendar.getInstance()
            // Today is formatted as MM/dd/yyyy, so the today label is added only when the key uses
            // exactly that pattern.
            val todayDate =
                DateTimeHelper.convertToDateString(calendar, "MM/dd/yyyy", Locale.getDefault())

            if (key == todayDate) {
                formatDate =
                    binding.root.context.getString(com.obvero.rpm.R.string.date_today, formatDate)
            }
            binding.tvTitle.text = formatDate
        }
    }

    inner class LoadMoreViewHolder(val binding: ItemLogBookSeeMoreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindingData() {

        }

        init {
            // This is set once per holder, so a recycled load-more row keeps forwarding taps
            // without rebinding.
            binding.root.setOnClickListener {
                it.isEnabled = false
                listener?.onLoadMoreCall()
                it.isEnabled = true
            }
        }
    }

    inner class LoadingViewHolder(val binding: ItemLogBookLoadingBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    inner class DmpLogItemViewHolder(val binding: ItemLogBookDmpBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: LogBookView) {
            binding.tvTime.text = data.timeDisplay

            // Only a syncPending of exactly true shows the warning icon; false and null both show
            // the ready icon.
            val dmpTimeStatusIcon: Int = if (data.syncPending == true)
                R.drawable.ic_state_warning else R.drawable.ic_state_ready
            binding.ivStatus.setImageResource(dmpTimeStatusIcon)

            binding.tvDmpName.text = data.dmpTitle
            binding.tvDmpSession.text = data.dmpSession

            // The click handler is set again on each bind, so a recycled row reports the item it
            // currently shows.
            binding.root.setOnClickListener {
                listener?.onViewDetail(data)
            }
        }
    }

    inner class LogItemViewHolder(val binding: ItemLogBookBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * There is one nested adapter per holder, attached once in init and refilled on every
         * bind, so recycled rows reuse it.
         */
        private val vsAdapter = HorizontalVitalAdapter()
        val context = binding.root.context
        fun bindData(data: LogBookView) {
            // Entry rows require a non-null vital sign list; a null list throws here before
            // anything is drawn.
            val list = data.vitalSignList!!
            binding.let { vb ->
                vb.tvTime.text = data.timeDisplay
                // The model string is mapped to a hardware type, and the description resource also
                // depends on whether the build is the VA product.
                val hardwareType = DeviceConstants.Models.getDeviceType(data.deviceModel)
                val typeDescription = HardwareMapper.getTypeDescription(
                    hardwareType,
                    EnvironmentHelper.isVaProduct()
                )
                vb.tvDeviceModel.text = context.getString(typeDescription)

                val iconSource: Int =
                    if (data.syncPending == true) {
                        R.drawable.ic_state_warning
                    } else {
                        R.drawable.ic_state_ready
                    }
                vb.ivStatus.setImageResource(iconSource)

                // Besides the vital signs, the nested adapter receives the whole row and the outer
                // listener.
                vsAdapter.updateData(list, data, listener = listener)

                vb.root.setOnClickListener {
                    listener?.onViewDetail(data)
                }

                vb.rvListVs.setOnClickListener {
                    listener?.onViewDetail(data)
                }

            }
        }

        init {
            binding.rvListVs.adapter = vsAdapter
        }
    }
}
