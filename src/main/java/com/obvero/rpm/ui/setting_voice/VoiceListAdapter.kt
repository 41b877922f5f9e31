/*
 * Shows VoiceInfo rows in a RecyclerView and passes taps on speak, pause, edit or the row itself
 * to an optional VoiceConfigurationItemListener. setData replaces and redraws the whole list.
 * updateItem rebinds the row whose voiceName matches and relies on the caller having changed the
 * held instance, for example its isSpeaking flag. Each bind derives icon visibility from voiceName
 * and isSpeaking, so speak and pause are never both shown.
 */
package com.obvero.rpm.ui.setting_voice

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvero.rpm.databinding.ItemVoiceConfigBinding
import com.obvero.rpm.ui.custom.SingleClickListener

class VoiceListAdapter(
    val listener: VoiceConfigurationItemListener? = null
) : RecyclerView.Adapter<VoiceListAdapter.VoiceViewHolder>() {

    /**
     * Holds the references passed to setData, and only setData changes its contents.
     */
    private var data = arrayListOf<VoiceInfo>()

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceViewHolder {
        return VoiceViewHolder(
            ItemVoiceConfigBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: VoiceViewHolder, position: Int) {
        val data = data[position]
        holder.bindData(data, position)
    }

    fun setData(supportedDistances: List<VoiceInfo>) {
        data.clear()
        data.addAll(supportedDistances)
        notifyDataSetChanged()
    }

    fun updateItem(item: VoiceInfo) {
        // Only the first row with this voiceName is refreshed, so among several rows with an empty
        // name only the earliest is updated.
        val index = data.indexOfFirst { it.voiceName == item.voiceName }
        notifyItemChanged(index)
    }

    inner class VoiceViewHolder(val binding: ItemVoiceConfigBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(item: VoiceInfo, position: Int) = binding.run {
            tvLanguageName.text = item.languageName
            tvVoiceName.text = item.voiceName.ifEmpty { "-" }
            // For example, voiceName "" with isSpeaking false shows "-" as the name and hides both
            // the speak and pause icons.
            ivSpeak.visibility =
                if (item.voiceName.isNotEmpty() && !item.isSpeaking) View.VISIBLE else View.GONE
            ivPause.visibility = if (item.isSpeaking) View.VISIBLE else View.GONE

            // Both branches set the typeface because recycled holders would otherwise keep the
            // first row's bold style.
            if (position == 0) {
                tvLanguageName.setTypeface(null, Typeface.BOLD)
            } else {
                tvLanguageName.setTypeface(null, Typeface.NORMAL)
            }

            // Resetting this on every bind keeps a recycled view from carrying over another row's
            // enabled state.
            ivSpeak.isEnabled = !item.isSpeaking
            ivSpeak.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    v?.isEnabled = false
                    listener?.doSpeakSampleByVoice(item)
                    v?.isEnabled = true
                }
            })
            ivPause.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    v?.isEnabled = false
                    listener?.doPauseByVoice(item)
                    v?.isEnabled = true
                }
            })

            ivEdit.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    v?.isEnabled = false
                    listener?.doConfigVoice(item)
                    v?.isEnabled = true
                }
            })

            // The row and the edit icon call the same doConfigVoice callback.
            root.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    v?.isEnabled = false
                    listener?.doConfigVoice(item)
                    v?.isEnabled = true
                }
            })
        }
    }
}
