/*
 * Transparent playback control bar with next, play, pause, checkpoint list, replay and speed
 * buttons. The host registers a callback for each button through the setOn...Click methods, and
 * each click listener set up in init calls its callback only while isLoading is false. Enabled
 * state is set per button, or all at once through setButtonsEnable and disableAll, and
 * setIsPlaying chooses whether play or pause is shown. startLoading and stopLoading gate clicks
 * without changing how the buttons look.
 */
package com.obvero.rpm.widgets.survey

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.obvero.rpm.R
import com.obvero.rpm.databinding.LayoutDmpAdvanceControlBinding
import com.obvero.rpm.ui.custom.SingleClickListener

class VideoDmpUserControlWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    private val binding: LayoutDmpAdvanceControlBinding
    /**
     * Callbacks stay null until their setter runs, and a click on a button with no callback does
     * nothing.
     */
    private var onBackPress: (() -> Unit)? = null
    private var onChecklistPress: (() -> Unit)? = null
    private var onNextPress: (() -> Unit)? = null
    private var onPausePress: (() -> Unit)? = null
    private var onPlayPress: (() -> Unit)? = null
    private var onReplayPress: (() -> Unit)? = null
    private var onSpeedPress: (() -> Unit)? = null
    /**
     * While true, every click listener in init returns without calling its callback.
     */
    private var isLoading = false

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutDmpAdvanceControlBinding.inflate(inflater, this, true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent))

        // Each listener reads isLoading and the callback field at click time, so setters and
        // loading changes made after init take effect.
        binding.btnNext.setOnClickListener(object : SingleClickListener(500) {
            override fun performClick(v: View) {
                if (!isLoading)
                    onNextPress?.invoke()
            }
        })

        binding.btnPlay.setOnClickListener(object : SingleClickListener(500) {
            override fun performClick(v: View) {
                if (!isLoading)
                    onPlayPress?.invoke()
            }
        })

        binding.btnPause.setOnClickListener(object : SingleClickListener(500) {
            override fun performClick(v: View) {
                if (!isLoading)
                    onPausePress?.invoke()
            }
        })

        binding.btnCheckpointList.setOnClickListener(object : SingleClickListener(500) {
            override fun performClick(v: View) {
                if (!isLoading)
                    onChecklistPress?.invoke()
            }
        })

        binding.btnReplay.setOnClickListener(object : SingleClickListener(500) {
            override fun performClick(v: View) {
                if (!isLoading)
                    onReplayPress?.invoke()
            }
        })

        binding.btnSpeedConfig.setOnClickListener(object : SingleClickListener(500) {
            override fun performClick(v: View) {
                if (!isLoading)
                    onSpeedPress?.invoke()
            }
        })
    }

    /**
     * Turns off all six buttons, speed included.
     */
    fun disableAll() {
        setButtonsEnable(
            flagNext = false,
            flagPlay = false,
            flagPause = false,
            flagCheckpointList = false,
            flagReplay = false,
            flagSpeed = false
        )
    }

    /**
     * flagSpeed defaults to false, so callers that leave it out disable the speed button.
     */
    fun setButtonsEnable(
        flagNext: Boolean,
        flagPlay: Boolean,
        flagPause: Boolean,
        flagCheckpointList: Boolean,
        flagReplay: Boolean,
        flagSpeed: Boolean = false
    ) {
        // Every flag is applied to its own button, and isLoading is not touched.
        updateNextEnable(flagNext)
        updatePlayEnable(flagPlay)
        updatePauseEnable(flagPause)
        updateCheckpointListEnable(flagCheckpointList)
        updateReplayEnable(flagReplay)
        updateSpeedEnable(flagSpeed)
    }

    /**
     * Single-button setters let callers change one button and leave the others as they are.
     */
    fun updateNextEnable(flagNext: Boolean) {
        binding.btnNext.isEnabled = flagNext
    }

    fun updatePlayEnable(flagPlay: Boolean) {
        binding.btnPlay.isEnabled = flagPlay
    }

    fun updatePauseEnable(flagPause: Boolean) {
        binding.btnPause.isEnabled = flagPause
    }

    fun updateCheckpointListEnable(flagCheckpointList: Boolean) {
        binding.btnCheckpointList.isEnabled = flagCheckpointList
    }

    fun updateReplayEnable(flagReplay: Boolean) {
        binding.btnReplay.isEnabled = flagReplay
    }

    fun updateSpeedEnable(flagSpeed: Boolean) {
        binding.btnSpeedConfig.isEnabled = flagSpeed
    }

    /**
     * true shows pause and hides play, and false does the reverse, so exactly one of the two is
     * visible. Their enabled state is unchanged.
     */
    fun setIsPlaying(flag: Boolean) {
        binding.btnPlay.visibility = if (flag) GONE else VISIBLE
        binding.btnPause.visibility = if (flag) VISIBLE else GONE
    }

    fun setOnBackClick(onBackPress: () -> Unit) {
        this.onBackPress = onBackPress
    }

    /**
     * Each setter replaces any callback stored before it, so only one callback per button is kept.
     */
    fun setOnChecklistClick(onChecklistPress: () -> Unit) {
        this.onChecklistPress = onChecklistPress
    }

    fun setOnNextClick(onNextPress: () -> Unit) {
        this.onNextPress = onNextPress
    }

    fun setOnPauseClick(onPausePress: () -> Unit) {
        this.onPausePress = onPausePress
    }

    fun setOnPlayClick(onPlayPress: () -> Unit) {
        this.onPlayPress = onPlayPress
    }

    fun setOnReplayClick(onReplayPress: () -> Unit) {
        this.onReplayPress = onReplayPress
    }

    fun setOnSpeedClick(onSpeedPress: () -> Unit) {
        this.onSpeedPress = onSpeedPress
    }

    /**
     * Buttons keep their enabled state while loading, so they look active even though clicks are
     * ignored until stopLoading.
     */
    fun startLoading() {
        isLoading = true
    }

    fun stopLoading() {
        isLoading = false
    }
}
