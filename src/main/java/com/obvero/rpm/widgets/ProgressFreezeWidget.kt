/*
 * A ProgressWidget whose updateState maps measuring states onto the base class's UI and timer
 * methods. RETRY only clears isCountingDown, a stop state also runs stopStateUI after the when,
 * and every state ends with updateProgressFrame.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.util.AttributeSet
import com.obvero.coreui.ui.measure_base_component.MeasuringState

class ProgressFreezeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressWidget(context, attrs, defStyleAttr) {

    override fun updateState(state: MeasuringState) {
        when (state) {
            MeasuringState.READY -> {
                readyStateUI()
            }
            MeasuringState.START -> {
               startStateUI()
            }
            MeasuringState.RETRY -> isCountingDown = false
            MeasuringState.MEASURING -> startCountTimer()
            else -> {}
        }
        if (state.isStop()) {
            stopStateUI()
        }
        updateProgressFrame()
    }
}
