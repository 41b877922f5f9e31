/*
 * Lists DMP records as selectable rows and hands the tapped record to the callback set by
 * setItemOnclick. updateData replaces the whole list. Each row's title comes from a string
 * resource when the record's key parses to an alias with a name, and otherwise from the stored
 * title.
 */
package com.obvero.rpm.ui.dmp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionInfo
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.databinding.ItemDmpSelectionBinding
import com.obvero.rpm.ui.custom.SingleClickListener
import com.obvero.rpm.ui.dmp.DmpAliasLocal
import com.google.gson.Gson

class DMPListAdapter (
    ) : RecyclerView.Adapter<DMPListAdapter.HomeFeatureViewHolder>()  {

    /**
     * Public and mutable, yet row positions and clicks read it directly, so any outside edit needs
     * a matching notify call.
     */
    var mList: MutableList<DmpHeadWithSessionInfo> = mutableListOf()
    var mCallback : OnItemClickListener<DmpHeadWithSessionInfo>?= null

    /**
     * A null argument just empties the list before the full redraw.
     */
    fun updateData(features: List<DmpHeadWithSessionInfo>?) {
        mList.clear()
        features?.let {
            mList.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeFeatureViewHolder {
        return HomeFeatureViewHolder(
            ItemDmpSelectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: HomeFeatureViewHolder, position: Int) {
        holder.bindData(mList[position]) }

    override fun getItemCount(): Int = mList.size

    fun setItemOnclick(callback : OnItemClickListener<DmpHeadWithSessionInfo>?){
        this.mCallback = callback
    }

    inner class HomeFeatureViewHolder(val binding: ItemDmpSelectionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Attached once per holder rather than on every bind, so the record is looked up from
            // the holder's current position at click time.
            binding.ctrWrapper.setOnClickListener(object: SingleClickListener() {
                override fun performClick(view: View) {
                    // adapterPosition is -1 while the holder is detached or the change is pending,
                    // in which case the click is ignored.
                    val info = mList.getOrNull(adapterPosition) ?: return
                    mCallback?.onItemClick(info)
                }
            })
        }
        fun bindData(dmpRecord: DmpHeadWithSessionInfo){

            binding.apply {
                val context = root.context
                val key = dmpRecord.head.dmpKey.lowercase()
                val dmp = Gson().fromJson(key, DmpAliasLocal::class.java)
               // Falls back to dmpTitle when parsing yields null or the alias has no nameSrc;
               // otherwise nameSrc is used as a string resource id.
               val title = dmp?.nameSrc?.let { context.getString(it) } ?: dmpRecord.head.dmpTitle
                tvName.text = title
            }
        }
    }
}
