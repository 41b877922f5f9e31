/*
 * A warning-coloured TextView that shows error messages and device connection status. Offline and
 * error texts stay visible. The online text is hidden 4 seconds later by hideStatus, posted on a
 * main-looper handler. The offline and error paths remove any pending hideStatus first, so an
 * earlier online message cannot hide them.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.obvero.rpm.R

class StatusWidget : AppCompatTextView {

    var mHandler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks can cancel the one that postDelayed queued.
     */
    private val hideStatus = Runnable { visibility = GONE }

    constructor(context: Context) : super(context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.bg_warning_measuring))
        setTextColor(ContextCompat.getColor(context, R.color.txt_warning_measuring))
    }

    constructor(context: Context, attributes: AttributeSet, defStyle: Int) : super(context, attributes, defStyle) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.bg_warning_measuring))
        setTextColor(ContextCompat.getColor(context, R.color.txt_warning_measuring))
    }

    /**
     * Delegates with defStyle 0, so the colours come from the three-argument constructor.
     */
    constructor(context: Context, attributes: AttributeSet) : this(context, attributes, 0)


    fun updateErrorMessage(error: String?) {
        // A null error hides the view at once and leaves any queued hideStatus in place.
        if (error == null) {
            visibility = GONE
        } else {
            mHandler.removeCallbacks(hideStatus)
            setTextColor(ContextCompat.getColor(context, R.color.txt_warning_measuring))
            visibility = VISIBLE
            text = error
        }
    }

    fun onConnectionUpdate(isConnected: Boolean) {
        // Visibility is not changed here, so the online text is only seen if the view is already
        // visible.
        if (isConnected) {
            setText(R.string.device_online)
            setTextColor(ContextCompat.getColor(context, R.color.txt_ready))
            mHandler.postDelayed(hideStatus, 4000)
        } else {
            mHandler.removeCallbacks(hideStatus)
            visibility = VISIBLE
            setText(R.string.device_offline)
            setTextColor(ContextCompat.getColor(context, R.color.txt_warning_measuring))
        }
    }
}
