/*
 * Shows DmpProfileInfo rows in a RecyclerView, each with a selection mark, name, download status
 * and action icons. The adapter keeps its own list and the selected profile id. setData replaces
 * both, and setSelected changes only the id; each then redraws every row. selectedProfile is
 * looked up by id on each read, so it is null when no id is set or no row has that id. Row, speak
 * and download taps go to the optional ProfileItemListener; a tap does not change the selection
 * here.
 */
package com.obvero.rpm.ui.setting_voice.dialogs

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemProfilePickupBinding
import com.obvero.rpm.ui.setting_voice.DmpProfileInfo
import com.obvero.rpm.ui.setting_voice.ProfileItemListener

class ProfileListForDmpAdapter(val listener: ProfileItemListener? = null) :
    RecyclerView.Adapter<ProfileListForDmpAdapter.VoiceViewHolder>() {

    /**
     * Compared with profileData.profileId in bindData; setting it directly causes no redraw.
     */
    var selectedProfileId: String? = null
    val selectedProfile: DmpProfileInfo?
        get() = selectedProfileId?.let { profileId ->
            data.firstOrNull { it.profileData.profileId == profileId }
        }

    /**
     * Cleared and refilled by setData, so the adapter does not hold the caller's list object.
     */
    private var data = ArrayList<DmpProfileInfo>()

    /**
     * get count of list
     */
    override fun getItemCount(): Int = data.size

    /**
     * create view holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceViewHolder {
        val binding = ItemProfilePickupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VoiceViewHolder(binding)
    }

    /**
     * bind data
     */
    override fun onBindViewHolder(holder: VoiceViewHolder, position: Int) {
        holder.bindData(data[position])
    }

    /**
     * set data
     */
    fun setData(
        supportedDistances: List<DmpProfileInfo>,
        selectedProfileId: String? = null
    ) {
        data.clear()
        data.addAll(supportedDistances)
        this.selectedProfileId = selectedProfileId
        // Rebinds every row, since the selected highlight may have moved.
        notifyDataSetChanged()
    }

    fun setSelected(selectedProfileId: String?) {
        this.selectedProfileId = selectedProfileId
        notifyDataSetChanged()
    }

    /**
     * define view holder
     */
    inner class VoiceViewHolder(val binding: ItemProfilePickupBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Colors are resolved once per holder with the context theme and reused on every bind.
         */
        private val colorOnPrimary = ResourcesCompat.getColor(
            binding.root.context.resources, R.color.colorOnPrimary, binding.root.context.theme
        )

        private val blackColor = ResourcesCompat.getColor(
            binding.root.context.resources, R.color.textPrimaryBlack, binding.root.context.theme
        )

        /**
         * bind data
         */
        fun bindData(item: DmpProfileInfo) {
            with(binding) {

                // A downloadable item hides the download icon. The spinner shows only while a
                // downloadable item is not yet completed.
                ivDownload.visibility = if (item.isDownloadable)
                    View.GONE
                else View.VISIBLE

                ivLoading.visibility = if (item.isDownloadable && !item.isDownloadCompleted)
                    View.VISIBLE
                else View.GONE

                tvDownloadStatus.text = item.downloadStatus

                tvProfileName.text = item.profileData.profileName

                // Both branches set icon, typeface and color, because a recycled holder still has
                // the last row's styling.
                if (selectedProfileId == item.profileData.profileId) {
                    ivSelection.setImageResource(R.drawable.ic_selection_checked)
                    tvProfileName.setTypeface(null, Typeface.BOLD)
                    tvProfileName.setTextColor(colorOnPrimary)
                } else {
                    ivSelection.setImageResource(R.drawable.ic_selection_un_checked)
                    tvProfileName.setTypeface(null, Typeface.NORMAL)
                    tvProfileName.setTextColor(blackColor)
                }

                // The view is disabled only for the synchronous listener call and re-enabled right
                // after. The click handler is set again on each bind, so it uses the current item.
                ivSpeak.setOnClickListener {
                    it.isEnabled = false
                    listener?.doSpeakSample(item)
                    it.isEnabled = true
                }

                ivDownload.setOnClickListener {
                    it.isEnabled = false
                    listener?.doDownloadProfile(item)
                    it.isEnabled = true
                }

                root.setOnClickListener {
                    it.isEnabled = false
                    listener?.doPickProfile(item)
                    it.isEnabled = true
                }
            }
        }
    }
}
