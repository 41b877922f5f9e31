/*
 * Keeps one flat list of rows for a history RecyclerView, where each row is a record, a date
 * header or an empty-list placeholder. The base class draws headers and the placeholder itself,
 * while subclasses create and bind record rows. Rows are kept newest first: addItem finds each
 * row's slot by comparing times, and buildHeaderItem gives a header a late time in its day so it
 * sorts ahead of that day's earlier records. updateItems, checkEmpty and resetEmpty replace or
 * clear the list, adding the placeholder where the list would otherwise show nothing.
 */
package com.obvero.rpm.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.helper.LocaleHelper
import com.obvero.rpm.databinding.ItemTitleDateBinding
import com.obvero.rpm.databinding.LayoutEmptyListBinding
import java.util.Calendar
import java.util.Date

abstract class BaseHistoryItemAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    open class BaseItem(val time: Date)

    /**
     * One row of the list. record is null for header and placeholder rows, and type decides which
     * view holder draws the row.
     */
    data class Item(
        val record: BaseItem?,
        val type: Type,
        //long time for sorting or identifying title type
        val time: Long,
    )

    var items: MutableList<Item> = ArrayList()

    companion object {

        /**
         * Moves the given time to 23:59:59 and 99 ms of the same day in the default time zone, so
         * in addItem's newest-first order the header goes ahead of that day's records with earlier
         * times.
         */
        fun buildHeaderItem(time: Long): Item {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            calendar[Calendar.MILLISECOND] = 99
            return Item(
                null, Type.HEADER,
                calendar.timeInMillis,
            )
        }

    }

    /**
     * Inserts while keeping the list in descending time order. prePosition is always one past the
     * index being checked. A newer item goes before the first older row, an equal one goes right
     * after the first row with the same time, and anything else is appended. Example with times
     * 30, 20, 10: adding 25 stops at 20 with prePosition 2 and inserts at index 1, adding 20
     * inserts at index 2, and adding 5 appends at index 3.
     */
    fun addItem(newItem: Item) {
        var position = items.lastIndex + 1

        // previous is latest record || desc: latest -> oldest
        // loop to find the position to insert
        var prePosition = 0
        for (preItem in items) {
            prePosition++

            if (newItem.time > preItem.time) {
                position = prePosition - 1
                break
            } else if (newItem.time == preItem.time) {
                position = prePosition
                break
            }
        }

        // insert to list
        items.add(position, newItem)

        // update adapter
        notifyItemInserted(position)
    }

    /**
     * Takes newItems in the order given, without sorting. An empty list gets one EMPTY row with
     * time 0 so that the placeholder view shows.
     */
    fun updateItems(newItems: List<Item>) {
        items.clear()
        items.addAll(newItems)
        if (items.isEmpty()) {
            addItem(
                Item(
                    null, Type.EMPTY,
                    0,
                )
            )
        }
        notifyDataSetChanged()
    }

    enum class Type(val code: Int) {
        ITEM(0), HEADER(1), EMPTY(2)
    }

    override fun getItemViewType(position: Int): Int = items[position].type.code

    /**
     * để viewType của props
     */
    abstract fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder

    /**
     * viewType của props
     */
    abstract fun onBindItemViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    )

    /**
     * Only ITEM rows go to the subclass. EMPTY gets the placeholder holder, and every other code,
     * HEADER included, gets the date title holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (Type.ITEM.code == viewType) {
            onCreateItemViewHolder(parent, viewType)
        } else if (Type.EMPTY.code == viewType) {
            EmptyViewHolder.from(parent)
        } else {
            TitleViewHolder.from(parent)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = items[position]

        // Dispatches on the holder's view type. The placeholder is bound with an empty message,
        // which its bind skips, so the layout's own text stays.
        if (holder.itemViewType == Type.ITEM.code) {
            onBindItemViewHolder(holder, position)
        } else if (holder.itemViewType == Type.HEADER.code) {
            (holder as TitleViewHolder).bind(item.time)
        } else if (holder.itemViewType == Type.EMPTY.code) {
            (holder as EmptyViewHolder).bind("")
        }

    }

    override fun getItemCount(): Int = items.size

    /**
     * Adds the placeholder only when no rows exist. The placeholder then sits at index 0, which is
     * the index notifyItemChanged refreshes.
     */
    fun checkEmpty() {
        if (items.size == 0) {
            addItem(
                Item(
                    null, Type.EMPTY,
                    0
                )
            )
            notifyItemChanged(items.lastIndex)
        }
    }

    /**
     * Clears every row, the placeholder included, so nothing is shown until rows are added again.
     */
    fun resetEmpty() {
        items.clear()
        notifyDataSetChanged()
    }

    class TitleViewHolder(private val binding: ItemTitleDateBinding):
        RecyclerView.ViewHolder(binding.root) {
        fun bind(time: Long) {
            binding.tvTitle.text = LocaleHelper.formatTimeEEE(time)
        }

        companion object {

            /**
             * Inflates without attaching to parent, because RecyclerView adds the view itself.
             */
            fun from(
                parent: ViewGroup
            ): TitleViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)

                val binding = ItemTitleDateBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )

                return TitleViewHolder(
                    binding
                )
            }

        }
    }

    class EmptyViewHolder(private val binding: LayoutEmptyListBinding):
        RecyclerView.ViewHolder(binding.root) {
        fun bind(message: String) {
            if (message.isNotEmpty()) {
                binding.tvMessage.text = message
            }
        }

        companion object {

            fun from(
                parent: ViewGroup
            ): EmptyViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)

                val binding = LayoutEmptyListBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )

                return EmptyViewHolder(
                    binding
                )
            }

        }
    }
}
