/*
 * Shows a list of strings, each with a name and a play button. updateData replaces the contents
 * and redraws every row, and setItemOnclick stores the listener. Only the play button reports a
 * row's string, through a SingleClickListener; tapping elsewhere on the row does nothing here.
 */
package com.obvero.rpm.ui.dmp.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.databinding.ItemSpeechSampleBinding
import com.obvero.rpm.ui.custom.SingleClickListener

class TestListAdapter : RecyclerView.Adapter<TestListAdapter.HomeFeatureViewHolder>() {
    /**
     * Public and mutable; updateData clears and refills this same list instance instead of
     * replacing it.
     */
    var mList: MutableList<String> = mutableListOf()
    var mCallback: OnItemClickListener<String>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(features: List<String>?) {
        mList.clear()
        // A null input leaves the list empty, so the adapter shows no rows.
        features?.let { mList.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeFeatureViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemSpeechSampleBinding =
            ItemSpeechSampleBinding.inflate(inflater, parent, false)
        return HomeFeatureViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HomeFeatureViewHolder, position: Int) {
        holder.bindData(mList[position])
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun setItemOnclick(callback: OnItemClickListener<String>?) {
        mCallback = callback
    }

    inner class HomeFeatureViewHolder(
        val binding: ItemSpeechSampleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(text: String) {
            binding.btnPlay.setOnClickListener(object: SingleClickListener() {
                override fun performClick(v: View) {
                    // mCallback is read at click time, so a listener set after binding still
                    // receives the clicks.
                    mCallback?.onItemClick(text)
                }
            })
            binding.tvName.text = text
        }
    }
}
