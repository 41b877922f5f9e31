/*
 * Shows a bar of five measuring buttons and turns each MeasuringState into which of them are
 * visible and enabled. Clicks go to one MeasureButtonListener: start and restart both call start,
 * close and next both call close, and stop calls stop. updateState is the only method that changes
 * visibility after inflation. It also remembers whether a measuring state has ever been seen, so
 * idle states after the first run offer next and restart in place of close and start.
 */
package com.obvero.coreui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.obvero.core.R
import com.obvero.coreui.databinding.MeasuringButtonLayoutBinding
import com.obvero.coreui.ui.measure_base_component.MeasuringState

class MeasureButtonWidget : LinearLayout {

    private lateinit var binding: MeasuringButtonLayoutBinding
    private var listener: MeasureButtonListener? = null
    private var nextButtonText: String? = null
    private var state: MeasuringState? = null
    /**
     * Set to true by the first measuring state and never cleared in this class, so it lasts for
     * the widget's lifetime.
     */
    private var hasOneTimeStarted = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToParent true, so the layout's views become children of this
        // LinearLayout.
        binding = MeasuringButtonLayoutBinding.inflate(inflater, this, true)
        binding.btnStart.setOnClickListener {
            // Taps made before setButtonClickListener do nothing, because listener is still null.
            listener?.start()
        }
        binding.btnClose.setOnClickListener {
            listener?.close()
        }
        binding.btnStop.setOnClickListener {
            listener?.stop()
        }
        binding.btnRestart.setOnClickListener {
            listener?.start()
        }
        binding.btnNext.setOnClickListener {
            listener?.close()
        }
    }

    fun updateState(state: MeasuringState) {
        this.state = state
        when (state) {
            // NOT_READY and BLE_SETUP show close even after a run, because they ignore
            // hasOneTimeStarted; start is shown but disabled.
            MeasuringState.NOT_READY -> {
                binding.btnClose.visibility = View.VISIBLE
                binding.btnStop.visibility = View.GONE
                binding.btnStart.isEnabled = false
                binding.btnStart.visibility = View.VISIBLE
                binding.btnRestart.visibility = View.GONE
                binding.btnNext.visibility = View.GONE
            }
            MeasuringState.BLE_SETUP -> {
                binding.btnClose.visibility = View.VISIBLE
                binding.btnStop.visibility = View.GONE
                binding.btnStart.visibility = View.VISIBLE
                binding.btnRestart.visibility = View.GONE
                binding.btnNext.visibility = View.GONE
                binding.btnStop.isEnabled = false
                binding.btnStart.isEnabled = false
            }
            else -> {
                // In a measuring state, start and restart are hidden and stop takes their place;
                // the flag is set here so the next idle state switches to next and restart.
                if (state.isMeasuring()) {
                    hasOneTimeStarted = true
                    binding.btnClose.visibility = View.VISIBLE
                    binding.btnNext.visibility = View.GONE

                    binding.btnStart.isEnabled = false
                    binding.btnStart.visibility = View.GONE

                    binding.btnRestart.isEnabled = false
                    binding.btnRestart.visibility = View.GONE

                    binding.btnStop.visibility = View.VISIBLE
                    // STOPPING keeps stop visible but disabled with the stopping text, so a second
                    // stop request cannot be sent while that state is shown.
                    binding.btnStop.setText(if (state == MeasuringState.STOPPING) R.string.stopping else R.string.stop)
                    binding.btnStop.isEnabled = state != MeasuringState.STOPPING
                } else {
                    // After a first measurement, offer "next" and "restart" instead of "close" and "start"
                    if (hasOneTimeStarted) {
                        binding.btnClose.visibility = View.GONE
                        binding.btnNext.visibility = View.VISIBLE
                    } else {
                        binding.btnClose.visibility = View.VISIBLE
                        binding.btnNext.visibility = View.GONE
                    }
                    // start is not touched here after a run: it stays hidden from the measuring
                    // branch, so only restart appears.
                    if (hasOneTimeStarted) {
                        binding.btnRestart.isEnabled = true
                        binding.btnRestart.visibility = View.VISIBLE
                    } else {
                        binding.btnStart.isEnabled = true
                        binding.btnStart.visibility = View.VISIBLE
                    }
                    binding.btnStop.visibility = View.GONE
                }
            }
        }
    }

    fun setNextButtonName(name: String?) {
        // The name is kept in a field as well as set on the button; null leaves the button with no
        // text.
        nextButtonText = name
        binding.btnNext.text = name
    }

    fun setButtonClickListener(listener: MeasureButtonListener) {
        this.listener = listener
    }
}
