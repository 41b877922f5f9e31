package com.obvero.rpm.ui.logbook.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookFragment
import com.obvero.rpm.ui.logbook.view.local.LocalLogBookFragment

/**
 * Builds the logbook pages: position 0 is the local logbook, and any other position is the cloud
 * one.
 */
class LogbookViewPagerAdapter(val fr: Fragment) : FragmentStateAdapter(fr) {
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) LocalLogBookFragment()
        else CloudLogBookFragment()
    }

    override fun getItemCount(): Int {
        // This fixed count must match the two tab positions labelled in LogBookFragment.
        return 2
    }
}
