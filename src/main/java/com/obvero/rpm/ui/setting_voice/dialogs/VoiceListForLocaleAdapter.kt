/*
 * Shows a list of text-to-speech voices in a RecyclerView and marks each row whose voice name
 * equals selectedVoice. setData replaces both the list and the selection, while setSelected
 * changes only the selection; each redraws every row. Taps on a row or its speak icon go to the
 * optional listener with that row's Voice.
 */
package com.obvero.rpm.ui.setting_voice.dialogs

import android.graphics.Typeface
import android.speech.tts.Voice
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.helper.LocaleHelper
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemVoicePickupBinding
import com.obvero.rpm.ui.setting_voice.VoiceItemListener

class VoiceListForLocaleAdapter(
    val listener: VoiceItemListener? = null,
) : RecyclerView.Adapter<VoiceListForLocaleAdapter.VoiceViewHolder>() {

    /**
     * setData clears this list and then adds the given voices, so a later change to the caller's
     * list does not reach the adapter.
     */
    private val data = ArrayList<Voice>()

    /**
     * Matched by exact string equality against Voice.name, so null marks no row and rows with the
     * same name are all marked.
     */
    var selectedVoice: String? = null

    override fun getItemCount(): Int = data.size

    inner class VoiceViewHolder(
        val binding: ItemVoicePickupBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        private val colorOnPrimary: Int
        private val blackColor: Int

        /**
         * Both colors are resolved from the theme once per holder, not on every bind.
         */
        init {
            val context = binding.root.context
            colorOnPrimary = ResourcesCompat.getColor(context.resources, R.color.colorOnPrimary, context.theme)
            blackColor = ResourcesCompat.getColor(context.resources, R.color.textPrimaryBlack, context.theme)
        }

        fun bindData(item: Voice) {
            val locale = item.locale
            binding.tvLanguageName.text = LocaleHelper.getLocaleName(locale)
            // An empty voice name is shown as a dash.
            binding.tvVoiceName.text = item.name.ifEmpty { "-" }

            // Both branches set the icon, weight and color because a recycled holder keeps the
            // styling of its previous row.
            if (selectedVoice == item.name) {
                binding.ivSelection.setImageResource(R.drawable.ic_selection_checked)
                binding.tvVoiceName.setTypeface(null, Typeface.BOLD)
                binding.tvVoiceName.setTextColor(colorOnPrimary)
            }else{
                binding.ivSelection.setImageResource(R.drawable.ic_selection_un_checked)
                binding.tvVoiceName.setTypeface(null, Typeface.NORMAL)
                binding.tvVoiceName.setTextColor(blackColor)
            }
            // The click listeners are set again on each bind, so a recycled row reports its
            // current Voice; with no listener, taps do nothing.
            binding.ivSpeak.setOnClickListener {
                it.isEnabled = false
                listener?.doSpeakSampleByVoice(item)
                it.isEnabled = true
            }
            binding.root.setOnClickListener {
                it.isEnabled = false
                listener?.doPickVoice(item)
                it.isEnabled = true
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceViewHolder {
        val binding = ItemVoicePickupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VoiceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VoiceViewHolder, position: Int) {
        holder.bindData(data[position])
    }


    fun setData(supportedDistances: List<Voice>, selectedVoice: String? = null) {
        data.clear()
        data.addAll(supportedDistances)
        this.selectedVoice = selectedVoice
        notifyDataSetChanged()
    }

    fun setSelected(selectedVoice: String?){
        this.selectedVoice = selectedVoice
        notifyDataSetChanged()
    }
}
