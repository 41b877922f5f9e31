/*
 * Lists holter users in a RecyclerView, one row per UserBean with name, display birth date and
 * icon. Assigning mList swaps the data and redraws every row. A tap on a row's parent layout
 * passes that row's user to the listener given at construction.
 */
package com.obvero.rpm.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.devices.device_api.holter.bean.UserBean
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.databinding.ItemVitomUserBinding

class HolterUsersAdapter(
    private val mBleCallback: OnItemClickListener<UserBean>
) : RecyclerView.Adapter<HolterUsersAdapter.HolterUserViewHolder>() {
    /**
     * Only assigning a new list runs the setter, so a redraw happens only on assignment.
     */
    var mList: List<UserBean> = listOf()
        set(value) {
            field = value; notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolterUserViewHolder {
        return HolterUserViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: HolterUserViewHolder, position: Int) {
        holder.bind(mList[position], mBleCallback)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class HolterUserViewHolder(private val binding: ItemVitomUserBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): HolterUserViewHolder {
                val layoutInflater =
                    LayoutInflater.from(parent.context)
                val binding = ItemVitomUserBinding.inflate(layoutInflater, parent, false)
                return HolterUserViewHolder(binding)
            }
        }

        /**
         * The click listener is set again on every bind, so a recycled row reports the user it
         * currently shows, not the one it showed before.
         */
        fun bind(item: UserBean, callback: OnItemClickListener<UserBean>) {
            binding.tvName.text = item.name
            binding.tvBirthday.text = item.dobDisplay
            binding.imvUser.setImageResource(item.drawableIcon)
            binding.llParent.setOnClickListener {
                callback.onItemClick(item)
            }
        }
    }
}
