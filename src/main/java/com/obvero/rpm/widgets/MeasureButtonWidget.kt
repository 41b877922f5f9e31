/*
 * A LinearLayout holding five measurement buttons that forward clicks to one
 * MeasureButtonListener. updateState shows, hides and enables the buttons for each MeasuringState.
 * Callers must pass every state change in order, because hasOneTimeStarted remembers whether a
 * measuring state was seen. Once it is set, the idle layout offers restart and next instead of
 * start and close.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.rpm.R
import com.obvero.rpm.databinding.MeasuringButtonLayoutBinding

class MeasureButtonWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: MeasuringButtonLayoutBinding
    private var listener: MeasureButtonListener? = null
    /**
     * Set when a measuring state first arrives and never cleared here, so the widget keeps its
     * after-measurement layout for life.
     */
    private var hasOneTimeStarted: Boolean = false
    private var nextButtonText: String? = null
    private var state: MeasuringState? = null

    init {
        binding = MeasuringButtonLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // Each lambda reads listener at click time, so it may be set after inflation. Until it is
        // set, clicks do nothing.
        binding.btnStart.setOnClickListener { listener?.start() }
        binding.btnClose.setOnClickListener { listener?.close() }
        binding.btnStop.setOnClickListener { listener?.stop() }
        binding.btnRestart.setOnClickListener { listener?.start() }
        binding.btnNext.setOnClickListener { listener?.close() }
    }

    fun updateState(state: MeasuringState) {
        this.state = state
        when(state) {
            // Both pre-ready states show start as disabled and leave close available.
            MeasuringState.NOT_READY -> {
                binding.btnClose.visibility = View.VISIBLE
                binding.btnStart.isEnabled = false
                binding.btnStart.visibility = View.VISIBLE
                binding.btnStop.visibility = View.GONE
                binding.btnRestart.visibility = View.GONE
                binding.btnNext.visibility = View.GONE
            }
            MeasuringState.BLE_SETUP -> {
                binding.btnClose.visibility = View.VISIBLE
                binding.btnStop.visibility = View.GONE
                binding.btnNext.visibility = View.GONE
                binding.btnRestart.visibility = View.GONE
                binding.btnStop.isEnabled = false
                binding.btnStart.visibility = View.VISIBLE
                binding.btnStart.isEnabled = false

            }
            else -> {
                // While STOPPING, the stop button shows the stopping label and is disabled, so
                // stop cannot be pressed again. Other measuring states show stop enabled.
                if (state.isMeasuring()) {
                    hasOneTimeStarted = true
                    binding.btnClose.visibility = View.VISIBLE
                    binding.btnNext.visibility = View.GONE
                    binding.btnStart.isEnabled = false
                    binding.btnStart.visibility = View.GONE
                    binding.btnRestart.isEnabled = false
                    binding.btnRestart.visibility = View.GONE
                    binding.btnStop.visibility = View.VISIBLE
                    binding.btnStop.setText(if (state == MeasuringState.STOPPING) R.string.stopping else R.string.stop)
                    binding.btnStop.isEnabled = state != MeasuringState.STOPPING
                } else {
                    // Example: NOT_READY, then a measuring state, then an idle state. That hides
                    // close and shows next and restart. Start stays hidden because the measuring
                    // branch set it to GONE.
                    if (hasOneTimeStarted) {
                        binding.btnClose.visibility = View.GONE
                        binding.btnNext.visibility = View.VISIBLE
                    } else {
                        binding.btnClose.visibility = View.VISIBLE
                        binding.btnNext.visibility = View.GONE
                    }

                    if (hasOneTimeStarted) {
                        binding.btnRestart.isEnabled = true
                        binding.btnRestart.visibility = VISIBLE
                    } else {
                        binding.btnStart.isEnabled = true
                        binding.btnStart.visibility = VISIBLE
                    }
                    binding.btnStop.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A null name clears the text on the next button.
     */
    fun setNextButtonName(name: String?) {
        nextButtonText = name
        binding.btnNext.text = name
    }

    fun setButtonClickListener(listener: MeasureButtonListener) {
        this.listener = listener
    }
}
