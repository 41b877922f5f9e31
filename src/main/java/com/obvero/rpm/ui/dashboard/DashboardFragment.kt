/*
 * Builds the dashboard screen. It inflates the layout, gets a DashboardViewModel scoped to this
 * fragment and copies each emitted text value into the text view.
 */
package com.obvero.rpm.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.obvero.rpm.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DashboardFragment : Hilt_DashboardFragment() {

    private var dashboardViewModel: DashboardViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dashboardViewModel = ViewModelProvider(this)[DashboardViewModel::class.java]
        val root = inflater.inflate(R.layout.fragment_dashboard, container, false)
        val textView: TextView = root.findViewById(R.id.text_dashboard)!!
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, while the
        // ViewModel survives to the next onCreateView.
        dashboardViewModel!!.text.observe(viewLifecycleOwner) {
            textView.text = it
        }
        return root!!
    }
}
