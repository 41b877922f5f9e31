/*
 * Refreshes a VPN status banner from PotsService. The banner shows only while the VPN runs, and
 * its text is the PPP state formatted into vpnDefaultMsg. Its background colour and spinner follow
 * that state.
 */
package com.obvero.rpm.helper

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obvero.rpm.R
import com.obvero.vpncontrol.PotsService
import com.obvero.vpnrt.data.model.PPPState

object VPNHelper {

    fun updateSystemAlert(
        context: Context,
        allView: View,
        tvSystemWarning: TextView,
        prbLoading: ProgressBar,
        vpnDefaultMsg: String
    ) {

        allView.visibility = if (PotsService.isVPNRunning()) View.VISIBLE else View.GONE

        val stateStr = PotsService.getPppState()

        // vpnDefaultMsg needs a format slot for the state string. The empty-state branch below
        // replaces this text.
        tvSystemWarning.text = String.format(vpnDefaultMsg, stateStr)

        // Order matters: connected wins first, then an empty state string (text set to the INIT
        // status), then connecting. Any other state gets the error colour and no spinner.
        when {
            PotsService.isPppConnected() -> {
                allView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_system_success))
                prbLoading.visibility = View.GONE
            }
            stateStr.isEmpty() -> {
                allView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_system_warning))
                prbLoading.visibility = View.VISIBLE
                tvSystemWarning.text = PPPState.INIT.status
            }
            PotsService.isPppConnecting() -> {
                allView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_system_warning))
                prbLoading.visibility = View.VISIBLE
            }
            else -> {
                allView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_system_error))
                prbLoading.visibility = View.GONE
            }
        }
    }

}
