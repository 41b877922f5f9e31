/*
 * Replaces ProgressWidget's state handling without calling it, driving the progress bar, the text
 * and the timers from MeasuringState. START calls disableIntermediate or enableIntermediate
 * depending on isLoadingForever and mIsContinuous, then starts the duration timer. MEASURING
 * starts the count timer.
 */
package com.obvero.coreui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.obvero.coreui.ui.measure_base_component.MeasuringState

class ProgressFreezeWidget : ProgressWidget {

    @JvmOverloads
    constructor(context: Context,
                attrs: AttributeSet? = null,
                defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    override fun updateState(state: MeasuringState) {
        when (state) {
            MeasuringState.READY -> {
                binding.progressBar.visibility = View.GONE
                binding.tvProcess.visibility = View.GONE
            }
            MeasuringState.START -> {
                binding.progressBar.visibility = View.VISIBLE
                if (!isLoadingForever && !mIsContinuous) {
                    binding.tvProcess.visibility = View.VISIBLE
                    disableIntermediate()
                } else {
                    enableIntermediate()
                }
                startDurationTimer()
            }
            MeasuringState.RETRY -> {
                isCountingDown = false
            }
            MeasuringState.MEASURING -> startCountTimer()
            else -> {}
        }
        // Checked after the when, so a stop state also runs its branch above if it has one; it
        // resets the timers and hides the bar only in loading-forever or continuous mode.
        if (state.isStop()) {
            measureTimeGetData = 0
            isCountingDown = false
            stopDurationTimer()
            if (isLoadingForever || mIsContinuous) {
                binding.progressBar.visibility = View.GONE
            }
        }
    }
}
