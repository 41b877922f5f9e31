/*
 * Backs a RecyclerView that shows the detail list of one log book measurement: a timeline section,
 * a device section, a PPG or ECG chart, single-line values, expandable headers and their content
 * rows. updateData replaces the whole list. getItemViewType reads each BaseItem's typeView value,
 * onCreateViewHolder turns that value into a matching binding and holder, and onBindViewHolder
 * picks the bind call by holder class and casts item.data to the type that holder expects.
 * Expandable headers pass clicks to listener with the item and its position. Chart rows stream
 * their points through RxJava subscriptions, which are collected in the shared disposables
 * container.
 */
package com.obvero.rpm.ui.logbook.view.local

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.obvero.core.data.model.VSCapability
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemLogBookHealthLogContentBinding
import com.obvero.rpm.databinding.ItemLogBookHealthLogContentLastBinding
import com.obvero.rpm.databinding.ItemLogBookHealthLogDeviceSectionBinding
import com.obvero.rpm.databinding.ItemLogBookHealthLogEcgSectionBinding
import com.obvero.rpm.databinding.ItemLogBookHealthLogHeaderExpandCloseBinding
import com.obvero.rpm.databinding.ItemLogBookHealthLogHeaderExpandOpenBinding
import com.obvero.rpm.databinding.ItemLogBookHealthLogHeaderSingleLineBinding
import com.obvero.rpm.databinding.ItemLogBookHealthLogTimelineSectionBinding
import com.obvero.rpm.devices.hardware.HardwareMapper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList

/**
 * localizedUnit is passed to every valueString and unit call, so all rows format values and units
 * with the same unit settings.
 */
class LogBookMeasurementDetailAdapter(val localizedUnit: LocalizedUnit) :
    Adapter<ViewHolder>() {
    /**
     * Shared by every chart row. Each bind of a PPG or ECG row with logs adds one subscription,
     * and nothing in this class clears the container.
     */
    val disposables = CompositeDisposable()

    /**
     * Nullable; while it is null, header clicks do nothing because of the safe call.
     */
    var listener: HealthLogDetailListener? = null

    /**
     * Backing list for position lookups. Only updateData also notifies the RecyclerView, so direct
     * edits show up only after some later notify call.
     */
    var mList: MutableList<BaseItem> = ArrayList()

    /**
     * Clear-then-add keeps the adapter's own list instance. featureItems must not be mList itself,
     * because clear would empty it first and the list would end up empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(featureItems: List<BaseItem>) {
        mList.clear()
        mList.addAll(featureItems)
        // A full refresh rebinds every visible row and rebuilds every chart subscription. No item
        // animations run.
        notifyDataSetChanged()
    }

    /**
     * viewType is the typeView value from getItemViewType. PPG and ECG share one layout and
     * holder, and the chart label is chosen at bind time from typeView.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return if (viewType == LogBookDetailMeasureViewType.ITEM_TIME_LINE_SECTION.value) {
            val binding = ItemLogBookHealthLogTimelineSectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            TimeLineSectionViewHolder(binding)
        } else if (viewType == LogBookDetailMeasureViewType.ITEM_DEVICE_SECTION.value) {
            val binding = ItemLogBookHealthLogDeviceSectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            DeviceSectionViewHolder(binding)
        } else if (viewType == LogBookDetailMeasureViewType.ITEM_PPG_SECTION.value) {
            val binding = ItemLogBookHealthLogEcgSectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            PPGECGSectionViewHolder(binding)
        } else if (viewType == LogBookDetailMeasureViewType.ITEM_ECG_SECTION.value) {
            val binding = ItemLogBookHealthLogEcgSectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            PPGECGSectionViewHolder(binding)
        } else if (viewType == LogBookDetailMeasureViewType.ITEM_SINGLE_LOG_LINE.value) {
            val binding = ItemLogBookHealthLogHeaderSingleLineBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HealthLogHeaderSingleLineViewHolder(binding)
        } else if (viewType == LogBookDetailMeasureViewType.ITEM_EXPANDABLE_OPEN_HEADER_LINE.value) {
            val binding = ItemLogBookHealthLogHeaderExpandOpenBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HealthLogExpandOpenHeaderViewHolder(binding)
        } else if (viewType == LogBookDetailMeasureViewType.ITEM_EXPANDABLE_CLOSE_HEADER_LINE.value) {
            val binding = ItemLogBookHealthLogHeaderExpandCloseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HealthLogExpandCloseHeaderViewHolder(binding)
        } else if (viewType == LogBookDetailMeasureViewType.ITEM_EXPANDABLE_CONTENT_LINE.value) {
            val binding = ItemLogBookHealthLogContentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HealthLogContentLineViewHolder(binding)
        } else if (viewType == LogBookDetailMeasureViewType.ITEM_EXPANDABLE_CONTENT_LINE_LAST.value) {
            val binding = ItemLogBookHealthLogContentLastBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HealthLogContentLineLastViewHolder(binding)
        } else {
            // Any view type not listed above throws here while the list lays out.
            throw Exception("Not support")
        }

    }

    /**
     * Dispatches on the holder class. Each cast assumes the item's data matches its typeView, for
     * example TimeLineSection for a timeline row; a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val baseItem = mList[position]
        if (holder is TimeLineSectionViewHolder) {
            holder.bindData(baseItem.data as TimeLineSection)
        } else if (holder is DeviceSectionViewHolder) {
            holder.bindData(baseItem.data as DeviceSection)
        } else if (holder is PPGECGSectionViewHolder) {
            holder.bindData(baseItem)
        } else if (holder is HealthLogHeaderSingleLineViewHolder) {
            holder.bindingData(baseItem.data as MeasureLogItem)
        } else if (holder is HealthLogExpandOpenHeaderViewHolder) {
            // The position passed is the one at bind time. It is captured by the click listener
            // and sent back with the item.
            holder.bindData(baseItem, position)
        } else if (holder is HealthLogExpandCloseHeaderViewHolder) {
            holder.bindData(baseItem, position)
        } else if (holder is HealthLogContentLineViewHolder) {
            holder.bindData(baseItem.data as MeasureLogItem)
        } else if (holder is HealthLogContentLineLastViewHolder) {
            holder.bindData(baseItem.data as MeasureLogItem)
        }
    }

    /**
     * Ties each position to a layout. Two items with the same typeView value may share recycled
     * holders.
     */
    override fun getItemViewType(position: Int): Int {
        val baseItem = mList[position]
        return baseItem.typeView.value
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Shows timeDisplay and a status icon.
     */
    inner class TimeLineSectionViewHolder(val binding: ItemLogBookHealthLogTimelineSectionBinding) :
        ViewHolder(binding.root) {
        fun bindData(data: TimeLineSection) {
            binding.tvTime.text = data.timeDisplay
            // A pending sync shows the warning icon; otherwise the ready icon is shown.
            val drawable = if (data.syncPending) {
                R.drawable.ic_state_warning
            } else {
                R.drawable.ic_state_ready
            }
            binding.ivStatus.setImageResource(drawable)
        }
    }

    inner class DeviceSectionViewHolder(val binding: ItemLogBookHealthLogDeviceSectionBinding) :
        ViewHolder(binding.root) {
        fun bindData(data: DeviceSection) {
            val healthDevice = data.device
            // When device is null the view is not updated, so a recycled row keeps what it last
            // showed.
            if (healthDevice != null) {
                // The !! throws a NullPointerException when HardwareMapper has no entry for the
                // device's model.
                binding.deviceView.updateDevice(
                    healthDevice,
                    HardwareMapper.get(healthDevice.model)!!
                )
            }
        }
    }

    /**
     * Draws the chart for both PPG and ECG rows, configured from the LiveChartSection in data.
     */
    inner class PPGECGSectionViewHolder(val binding: ItemLogBookHealthLogEcgSectionBinding) :
        ViewHolder(binding.root) {
        fun bindData(data: BaseItem) {
            val context = binding.root.context
            val ecgSection = data.data as LiveChartSection

            // Only ECG_SECTION gets the ECG label. Every other type reaching this holder is
            // labelled PPG.
            if (data.typeView == LogBookDetailMeasureViewType.ITEM_ECG_SECTION) {
                binding.cvChart.updateNameChart(context.getString(R.string.ecg))
            } else {
                binding.cvChart.updateNameChart(context.getString(R.string.ppg))
            }
            // Zoom control is turned on only when both levels are non-null. Otherwise it is turned
            // off, and the possibly null levels are still passed.
            if (ecgSection.zoomInLevel != null && ecgSection.zoomOutLevel != null) {
                binding.cvChart.onOffZoomControl(
                    true,
                    ecgSection.zoomInLevel,
                    ecgSection.zoomOutLevel
                )
            } else {
                binding.cvChart.onOffZoomControl(
                    false,
                    ecgSection.zoomInLevel,
                    ecgSection.zoomOutLevel
                )
            }

            // Options are applied only when present. Otherwise the chart keeps whatever
            // configuration it already had.
            ecgSection.options?.let {
                binding.cvChart.configChart(it)
            }

            // A null logs list is treated as empty, which stops drawing instead of subscribing.
            val logs = ecgSection.logs ?: arrayListOf()
            if (logs.isEmpty()) {
                binding.cvChart.stopDraw()
            } else {
                // Logs are emitted on the io scheduler and pushed to the chart on the main thread,
                // in list order. startDraw runs when the subscription is set up, before the first
                // point arrives.
                val disposableData = Observable.fromIterable(logs)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe {
                        binding.cvChart.startDraw()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        binding.cvChart.pushDataPoints(it)
                    }, {
                        // Errors are only printed. The chart is not stopped.
                        println("Adapter plethLiveEvent ERROR $it")
                    })
                // Kept so the caller can dispose all chart streams at once.
                disposables.add(disposableData)
            }

        }
    }

    /**
     * Note the method name bindingData, which onBindViewHolder calls for single-line rows.
     */
    inner class HealthLogHeaderSingleLineViewHolder(val binding: ItemLogBookHealthLogHeaderSingleLineBinding) :
        ViewHolder(binding.root) {
        fun bindingData(item: MeasureLogItem) {
            val context = binding.root.context
            val attribute = item.contentItem.getCapability()
            // If the capability has no name or no icon, the method returns early and the row keeps
            // its previous or default text and image.
            val attrName = attribute.nameRes ?: return
            val iconDrawable = attribute.drawableRes ?: return
            binding.tvName.text = context.getString(attrName)
            binding.unitMeasureIcon.setImageResource(iconDrawable)
            binding.tvValue.text = item.contentItem.valueString(context, localizedUnit)
            binding.tvUnit.text = item.contentItem.unit(localizedUnit)
        }
    }

    inner class HealthLogExpandOpenHeaderViewHolder(val binding: ItemLogBookHealthLogHeaderExpandOpenBinding) :
        ViewHolder(binding.root) {

        /**
         * Context is taken once from the root view when the holder is created and reused on every
         * bind.
         */
        val context = binding.root.context

        fun bindData(baseItem: BaseItem, position: Int) {
            val data = baseItem.data as MeasureLogItem
            val attribute = data.contentItem.getCapability()
            // The early returns also skip setting the click listener, so such a header does not
            // toggle unless an earlier bind set one.
            val attrName = attribute.nameRes ?: return
            val iconDrawable = attribute.drawableRes ?: return

            binding.tvName.text = context.getString(attrName)
            binding.unitMeasureIcon.setImageResource(iconDrawable)
            binding.tvValue.text = data.contentItem.valueString(context, localizedUnit)
            binding.tvUnit.text = data.contentItem.unit(localizedUnit)
            binding.root.setOnClickListener {
                // listener is read at click time, not bind time, so a listener set after binding
                // still receives the toggle.
                listener?.onToggleItem(baseItem, position)
            }
        }
    }

    inner class HealthLogExpandCloseHeaderViewHolder(val binding: ItemLogBookHealthLogHeaderExpandCloseBinding) :
        ViewHolder(binding.root) {
        val context = binding.root.context

        fun bindData(baseItem: BaseItem, position: Int) {
            val data = baseItem.data as MeasureLogItem
            // The closed header resolves its capability from the attribute value through
            // VSCapability.fromValue and falls back to HEART_RATE when that value is unknown. The
            // open header uses getCapability instead.
            val attribute =
                VSCapability.fromValue(data.contentItem.getAttribute()) ?: VSCapability.HEART_RATE
            val attrName = attribute.nameRes ?: return
            val iconDrawable = attribute.drawableRes ?: return
            binding.tvName.text = context.getString(attrName)
            binding.unitMeasureIcon.setImageResource(iconDrawable)
            binding.tvValue.text = data.contentItem.valueString(context, localizedUnit)
            binding.tvUnit.text = data.contentItem.unit(localizedUnit)
            // The click sends the same item and bind-time position as the open header, so the
            // listener decides which state comes next.
            binding.root.setOnClickListener {
                listener?.onToggleItem(baseItem, position)
            }
        }
    }

    inner class HealthLogContentLineViewHolder(val binding: ItemLogBookHealthLogContentBinding) :
        ViewHolder(binding.root) {

        /**
         * An expanded content row shows value, unit and the value's end time.
         */
        fun bindData(data: MeasureLogItem) {
            val contentItem = data.contentItem
            val context = binding.root.context

            binding.tvValue.text = data.contentItem.valueString(context, localizedUnit)
            binding.tvUnit.text = contentItem.unit(localizedUnit)
            // "HH:mm:ss" is a 24-hour clock, so an end time of 2:05:09 in the afternoon shows as
            // 14:05:09.
            binding.tvTime.text =
                DateTimeHelper.convertToTimeString(contentItem.getValueEndTime(), "HH:mm:ss")
        }
    }

    /**
     * Binds exactly like the content line, but into the separate layout used for the last content
     * row.
     */
    inner class HealthLogContentLineLastViewHolder(val binding: ItemLogBookHealthLogContentLastBinding) :
        ViewHolder(binding.root) {

        fun bindData(data: MeasureLogItem) {
            val contentItem = data.contentItem
            val context = binding.root.context

            binding.tvValue.text = data.contentItem.valueString(context, localizedUnit)
            binding.tvUnit.text = contentItem.unit(localizedUnit)
            binding.tvTime.text =
                DateTimeHelper.convertToTimeString(contentItem.getValueEndTime(), "HH:mm:ss")
        }
    }

}
