/*
 * Shows the logbook as a two-tab pager, with local entries at position 0 and cloud entries at
 * position 1. The adapter is set in onCreateView, before onViewCreated attaches the
 * TabLayoutMediator, because the mediator needs an adapter when it attaches. The binding is
 * cleared in onDestroyView. After that, any access through binding throws.
 */
package com.obvero.rpm.ui.logbook.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentLogbookBinding
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LogBookFragment : Hilt_LogBookFragment() {
    private var _binding: FragmentLogbookBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLogbookBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayoutMediator = TabLayoutMediator(binding.tbLayout, binding.vp) { tab, position ->
            tab.text = getString(if (position == 0) R.string.local else R.string.cloud)
            tab.setIcon(if (position == 0) R.drawable.ic_tab_local else R.drawable.ic_tab_cloud)
        }
        tabLayoutMediator.attach()
    }

    private fun initView() {
        binding.vp.adapter = LogbookViewPagerAdapter(this)
        // Swiping is turned off, so the pages change only when a tab is tapped.
        binding.vp.isUserInputEnabled = false
    }
}
