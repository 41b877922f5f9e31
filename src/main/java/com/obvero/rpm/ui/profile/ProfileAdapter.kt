/*
 * Renders the profile screen as a vertical list of sections, one row per ViewDataItem, each
 * inflated from its own layout binding chosen by the item's ProfileViewType code. updateData must
 * run first to fill mList. The targeted update methods then find a section by type in mList,
 * change it in place and redraw only that row. Binding dispatches on holder class: the top section
 * and the four menu sections give their SettingItem list to a newly created SettingFeatureAdapter,
 * while the bottom section shows the version, the dev-mode state and logout. All clicks reach the
 * constructor's SettingMenuListener.
 */
package com.obvero.rpm.ui.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.api.response.UserProfile
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentProfileSectionBottomBinding
import com.obvero.rpm.databinding.FragmentProfileSectionDmpSettingBinding
import com.obvero.rpm.databinding.FragmentProfileSectionHubBinding
import com.obvero.rpm.databinding.FragmentProfileSectionTopBinding
import com.obvero.rpm.databinding.FragmentProfileSectionUserSettingBinding
import com.obvero.rpm.databinding.FragmentProfileSectionUtilityBinding
import org.apache.commons.lang3.StringUtils

class ProfileAdapter(val controlSetting: SettingMenuListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the visible sections in display order, where an index here is the RecyclerView adapter
     * position. The items are the same objects the caller passed to updateData, so the in-place
     * edits below also change the caller's items.
     */
    val mList = mutableListOf<ViewDataItem>()

    /**
     * Keeps only items with isShow set and orders them by the enum's declaration order, which
     * matches the type codes, then rebinds everything. For example, input [BOTTOM_SETTING,
     * TOP_PROFILE, HUB_SETTING with isShow false] gives position 0 = TOP_PROFILE and position 1 =
     * BOTTOM_SETTING. An empty input leaves an empty list.
     */
    fun updateData(featureItems: List<ViewDataItem>) {
        mList.clear()
        mList.addAll(featureItems.filter { it.isShow }.sortedBy { it.type })
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the numeric code, which onCreateViewHolder maps back to a layout binding.
        return mList[position].type.type
    }

    fun updateMenuList(settingList: List<SettingItem>, type: ProfileViewType) {
        // Only the first section of this type is changed. If that section is hidden or updateData
        // has not run yet, the call does nothing.
        val index = mList.indexOfFirst { it.type == type }
        if (index >= 0) {
            mList[index].list = settingList
            notifyItemChanged(index)
        }
    }

    fun enableBottomDevMode(devMode: Boolean) {
        val index = mList.indexOfFirst { it.type == ProfileViewType.BOTTOM_SETTING }
        if (index >= 0) {
            // The bottom item must carry bottomData. When bottomData is null the write is skipped,
            // but the row is still redrawn, and onBindViewHolder requires bottomData to be
            // non-null.
            mList[index].bottomData?.isDevMode = devMode
            notifyItemChanged(index)
        }
    }


    fun updateUserProfile(user: UserProfile?) {
        val topIndex = mList.indexOfFirst { it.type == ProfileViewType.TOP_PROFILE }
        if (topIndex >= 0) {
            // The top section gets a new TopData wrapping the user, while the bottom section's
            // existing BottomData is changed in place. A null user returns both sections to the
            // logged-out look.
            mList[topIndex].topData = TopData(user)
            notifyItemChanged(topIndex)
        }

        val bottomIndex = mList.indexOfFirst { it.type == ProfileViewType.BOTTOM_SETTING }
        if (bottomIndex >= 0) {
            mList[bottomIndex].bottomData?.user = user
            notifyItemChanged(bottomIndex)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (viewType) {
            ProfileViewType.TOP_PROFILE.type -> {
                val binding = FragmentProfileSectionTopBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return TopProfileViewHolder(binding)
            }

            ProfileViewType.USER_SETTING.type -> {
                val binding = FragmentProfileSectionUserSettingBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return UserSettingViewHolder(binding)
            }

            ProfileViewType.DMP_SETTING.type -> {
                val binding = FragmentProfileSectionDmpSettingBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)

                return DmpSettingViewHolder(binding)
            }

            ProfileViewType.HUB_SETTING.type -> {
                val binding = FragmentProfileSectionHubBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)

                return HubSettingViewHolder(binding)
            }

            ProfileViewType.UTILITY_SETTING.type -> {
                val binding = FragmentProfileSectionUtilityBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return UtilityViewHolder(binding)
            }

            ProfileViewType.BOTTOM_SETTING.type -> {
                val binding = FragmentProfileSectionBottomBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return BottomProfileViewHolder(binding)
            }

            else -> {
                // Any code outside ProfileViewType's six values fails at this point.
                throw Exception("Not support")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feature = mList[position]
        // Picks the bind by holder class rather than by view type. The bottom holder receives only
        // bottomData, which must be non-null for BOTTOM_SETTING items.
        when (holder) {
            is TopProfileViewHolder -> holder.bindData(feature)
            is UserSettingViewHolder -> holder.bindData(feature)
            is DmpSettingViewHolder -> holder.bindData(feature)
            is HubSettingViewHolder -> holder.bindData(feature)
            is UtilityViewHolder -> holder.bindData(feature)
            is BottomProfileViewHolder -> holder.bindData(feature.bottomData!!)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class TopProfileViewHolder(val binding: FragmentProfileSectionTopBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bindData(featureItem: ViewDataItem) {
            val root: View = binding.root
            val context = root.context

            // A new nested adapter is built on every bind, so a recycled row replaces its previous
            // adapter instead of updating it.
            val adapter = SettingFeatureAdapter()
            adapter.updateData(featureItem.list)
            adapter.setSettingListener(controlSetting)

            binding.rvTopSession.setHasFixedSize(true)
            binding.rvTopSession.adapter = adapter

            val user = featureItem.topData?.user
            // With no user, placeholder texts are set, but the id and login lines are hidden,
            // which leaves only the greeting visible.
            if (user == null) {
                binding.tvUserName.setText(R.string.hello_user)
                binding.tvUid.setText(R.string.example_id_placeholder)
                binding.tvUid.visibility = View.GONE
                binding.tvLogin.visibility = View.GONE
            } else {
                // capitalize upper-cases only the first character, so "demo user" is shown as
                // "Demo user".
                binding.tvUserName.text = StringUtils.capitalize(user.name)
                // welcome_uid is used as a format string, with the user id as its argument.
                binding.tvUid.text = String.format(context.getString(R.string.welcome_uid),
                    user.id)

                binding.tvUid.visibility = View.VISIBLE

                binding.tvLogin.text = user.username

                binding.tvLogin.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The utility, hub, DMP and user-setting holders differ only in their binding class. Each one
     * rebuilds its menu adapter from featureItem.list on every bind and wires it to the shared
     * listener.
     */
    inner class UtilityViewHolder constructor(val binding: FragmentProfileSectionUtilityBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bindData(featureItem: ViewDataItem) {
            val adapter = SettingFeatureAdapter()
            binding.rvSessionList.adapter = adapter
            adapter.updateData(featureItem.list)
            adapter.setSettingListener(controlSetting)
        }
    }

    inner class HubSettingViewHolder (val binding: FragmentProfileSectionHubBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bindData(featureItem: ViewDataItem) {
            val adapter = SettingFeatureAdapter()
            binding.rvSessionList.adapter = adapter
            adapter.updateData(featureItem.list)

            adapter.setSettingListener(controlSetting)
        }
    }

    inner class DmpSettingViewHolder constructor(val binding: FragmentProfileSectionDmpSettingBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bindData(featureItem: ViewDataItem) {
            val adapter = SettingFeatureAdapter()
            binding.rvSessionList.adapter = adapter
            adapter.updateData(featureItem.list)

            adapter.setSettingListener(controlSetting)
        }
    }

    inner class UserSettingViewHolder constructor(val binding: FragmentProfileSectionUserSettingBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bindData(featureItem: ViewDataItem) {
            val adapter = SettingFeatureAdapter()
            binding.rvSessionList.adapter = adapter
            adapter.updateData(featureItem.list)

            adapter.setSettingListener(controlSetting)
        }
    }

    inner class BottomProfileViewHolder constructor(val binding: FragmentProfileSectionBottomBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: BottomData) {
            val root: View = binding.root
            val context = root.context

            // version_text is formatted with appVersionName. In dev mode the result is then
            // prefixed with "[Dev] ".
            val versionText = String.format(context.getString(R.string.version_text), data.appVersionName)
            binding.tvVersion.text = versionText

            if (data.isDevMode) {
                // A disabled view receives no clicks, so the version label cannot request
                // GO_DEV_MODE again while dev mode is on.
                binding.tvVersion.isEnabled = false
                binding.tvVersion.text = "[Dev] $versionText"
            } else {
                binding.tvVersion.isEnabled = true
                binding.tvVersion.text = versionText
            }

            binding.lnlLogout.setOnClickListener {
                controlSetting?.onItemClick(SettingItem.LOGOUT)
            }

            binding.tvVersion.setOnClickListener {
                // The label is disabled while the callback runs and enabled again afterwards,
                // whatever isDevMode is. A later rebind restores the state that matches dev mode.
                it.isEnabled = false
                controlSetting?.onItemClick(SettingItem.GO_DEV_MODE)
                it.isEnabled = true
            }

            // Logout is offered only when a user is set, which follows the user stored by
            // updateUserProfile.
            if (data.user == null) {
                binding.lnlLogout.visibility = View.GONE
            } else {
                binding.lnlLogout.visibility = View.VISIBLE
            }
        }
    }
}
