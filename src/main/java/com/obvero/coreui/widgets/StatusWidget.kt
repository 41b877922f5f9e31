package com.obvero.coreui.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.obvero.coreui.R

/**
 * Custom TextView for handle showing error message, device connection state
 */
class StatusWidget : androidx.appcompat.widget.AppCompatTextView {
    /**
     * Posts run on the main thread, which owns this view.
     */
    var mHandler: Handler = Handler(Looper.getMainLooper())

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    /**
     * The error message widget, below is an example
     * ┌─────────────────────────────────────────────────┐
     * │ Error: The weight measurement is not correct    │
     * └─────────────────────────────────────────────────┘
     *
     * If the [it] is equal to null, then [setVisibility] to [View.GONE]
     * ┌─────────────────────────────────────────────────┐          ┌──────────────────────────────...─────────────────────┐
     * │ Error: The weight measurement is not correct    │   --->   │                                                     │
     * └─────────────────────────────────────────────────┘          └──────────────────────────────...─────────────────────┘
     */
    fun updateErrorMessage(it: String?) {
        if (it == null) {
            visibility = View.GONE
        } else {
            mHandler.removeCallbacks(hideStatus)
            this.visibility = View.VISIBLE
            setBackgroundColor(ContextCompat.getColor(context, R.color.warningBackground))
            setTextColor(ContextCompat.getColor(context, R.color.black))
            text = it
        }
    }

    /**
     * One shared instance, so removeCallbacks can cancel the pending hide.
     */
    private val hideStatus = Runnable { visibility = View.GONE }

    /**
     * The device connection state widget.
     *
     * When the device is connected, the online status is shown and hidden 4 seconds later.
     * When the device is disconnected, the offline status is shown and stays visible.
     */
    fun onConnectionUpdate(isConnected: Boolean) {
        if (isConnected) {
            // Visibility is not set here, so a view hidden earlier stays hidden when going online.
            setText(com.obvero.core.R.string.device_online)
            setTextColor(ContextCompat.getColor(context, R.color.successColor))
            setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            // A second connected call before the 4000 ms pass adds another hide without cancelling
            // the first; the earliest one hides the view.
            mHandler.postDelayed(hideStatus, 4000)
        } else {
            // Cancels a pending hide so the offline status is not cleared by an earlier online
            // timeout.
            mHandler.removeCallbacks(hideStatus)
            visibility = View.VISIBLE
            setText(com.obvero.core.R.string.device_offline)
            setTextColor(ContextCompat.getColor(context, R.color.warningColor))
            setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }
}
