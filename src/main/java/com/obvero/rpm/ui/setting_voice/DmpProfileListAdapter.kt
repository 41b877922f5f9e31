/*
 * Shows DmpProfileInfo rows in a RecyclerView and passes row taps to an optional
 * DmpProfileConfigurationItemListener. setData replaces the whole list and redraws every row.
 * updateItem only rebinds the row whose dmpName matches, so a change to an item shows once the
 * caller has changed the instance this adapter holds. Each bind sets the texts and the loading
 * indicator and attaches new click handlers, which do nothing when no listener was given.
 */
package com.obvero.rpm.ui.setting_voice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvero.rpm.databinding.ItemDmpProfileConfigBinding
import com.obvero.rpm.ui.custom.SingleClickListener

class DmpProfileListAdapter(
    val listener: DmpProfileConfigurationItemListener? = null
) : RecyclerView.Adapter<DmpProfileListAdapter.ProfileViewHolder>() {

    /**
     * Holds the references passed to setData, not copies, and only setData changes its contents.
     */
    private var data = arrayListOf<DmpProfileInfo>()

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        return ProfileViewHolder(
            ItemDmpProfileConfigBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val data = data[position]
        holder.bindData(data)
    }

    fun setData(supportedDistances: List<DmpProfileInfo>) {
        data.clear()
        data.addAll(supportedDistances)
        notifyDataSetChanged()
    }

    fun updateItem(item: DmpProfileInfo) {
        // Matches by dmpName alone, so with duplicate names only the first matching row is
        // refreshed; the passed item itself is not stored.
        val index = data.indexOfFirst { it.dmpName == item.dmpName }
        notifyItemChanged(index)
    }

    inner class ProfileViewHolder(val binding: ItemDmpProfileConfigBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(item: DmpProfileInfo) = binding.run {
            tvDmpName.text = item.dmpName
            tvProfileName.text = item.profileData.profileName

            // The speak icon is hidden on every bind, so isSpeaking shows only through the loading
            // indicator.
            ivSpeak.visibility = View.GONE
            prLoading.visibility = if (item.isSpeaking) View.VISIBLE else View.GONE

            ivSpeak.setOnClickListener {
                it.isEnabled = false
                listener?.doSpeakSampleByProfile(item)
                it.isEnabled = true
            }

            root.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    v?.isEnabled = false
                    listener?.doConfigProfile(item)
                    v?.isEnabled = true
                }
            })

            ivEdit.setOnClickListener {
                it.isEnabled = false
                listener?.doConfigProfile(item)
                it.isEnabled = true
            }
        }
    }
}
