/*
 * Shows a three-step progress indicator driven by setStep calls. Step 1 marks the first indicator
 * image active. Step 2 grows a highlight line across the gap between images one and two over two
 * seconds, then marks the second image. Step 3 marks all three images and recolours both
 * connectors at once. Every step also replaces the message text.
 */
package com.obvero.rpm.ui.custom

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvero.core.helper.ResourceHelper
import com.obvero.rpm.R
import com.obvero.rpm.databinding.CustomIndicatorCalibrationLayoutBinding

class CustomProcessIndicator: ConstraintLayout {

    /**
     * Set by step 2. Once it is true, later step 1 calls return early, so the message and first
     * image are not reset.
     */
    private var lock1 = false
    private var lock2 = false
    private lateinit var binding: CustomIndicatorCalibrationLayoutBinding

    constructor(context: Context) : this(context, null)
    /**
     * The layout is inflated with attachToParent true, so it becomes this view's child. The
     * one-argument constructor delegates here with null attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = CustomIndicatorCalibrationLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun slideAnimation(view: View, nextWidth: Int, callback: FinishIndicatorAnimation) {
        // Animates the width from 1 px to nextWidth over 2000 ms with an accelerating curve,
        // writing each frame's value into the view's layout params. The callback fires on the
        // frame whose value equals nextWidth, which is the final frame.
        ObjectAnimator.ofInt(1, nextWidth).apply {
            interpolator = AccelerateInterpolator()
            duration = 2000
            addUpdateListener {
                val layoutParams = view.layoutParams
                val value = (it.animatedValue as Int).also { animValue ->
                    layoutParams.width = animValue
                }
                view.layoutParams = layoutParams
                view.requestLayout()
                if (value == nextWidth) {
                    callback.onFinish()
                }
            }
        }.also {
            AnimatorSet().apply {
                playTogether(it)
                start()
            }
        }
    }

    fun setStep(step: Int) {
        when (step) {
            1 -> {
                if(lock1) return
                binding.indicatorImageStep1.setImageResource(R.drawable.ic_indicator_active)
                binding.msg.text = resources.getString(R.string.spo2_calib_bp_step_1)

            }
            2 -> {
                if(lock2) return
                lock1 = true
                // The target width is the connector's measured width, so this needs the view to
                // have been laid out already. Before layout, measuredWidth is 0.
                slideAnimation(binding.connect1to2HighLine, binding.connect1to2.measuredWidth) {
                    binding.indicatorImageStep1.setImageResource(R.drawable.ic_indicator_active)
                    binding.indicatorImageStep2.setImageResource(R.drawable.ic_indicator_active)
                }
                binding.msg.text = resources.getString(R.string.spo2_calib_bp_step_2)
            }
            3 -> {
                binding.indicatorImageStep1.setImageResource(R.drawable.ic_indicator_active)
                binding.indicatorImageStep2.setImageResource(R.drawable.ic_indicator_active)
                binding.indicatorImageStep3.setImageResource(R.drawable.ic_indicator_active)
                binding.connect1to2.setBackgroundColor(ResourceHelper.getColor(context, R.color.secondaryColor))
                binding.connect2to3.setBackgroundColor(ResourceHelper.getColor(context, R.color.secondaryColor))
                binding.msg.text = resources.getString(R.string.spo2_calib_bp_step_3)
            }
        }
    }
}
