/*
 * A LinearLayout-based view that shows measurement progress as a title, an elapsed-time label, a
 * percentage and a progress bar, with an optional continuous-measurement switch. Callers drive it
 * through updateState with MeasuringState values. START and MEASURING_WITH_RESUME_UI start an
 * RxJava one-second interval whose ticks update the duration text on the main thread and, in timed
 * mode, advance measureTimeGetData toward limitMeasureTime. Ticks only add to that count while
 * isCountingDown is set, which the MEASURING states do through startCountTimer. Going past the
 * limit stops the timer and calls the listener's onFinish, and stop states clear the count and the
 * timer. The bar switches between indeterminate mode (loading forever or continuous) and
 * determinate mode through enableIntermediate and disableIntermediate.
 */
package com.obvero.coreui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.obvero.core.helper.DLog
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.getDp
import com.obvero.coreui.R
import com.obvero.coreui.databinding.LayoutMeausreProgressBinding
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Default measuring time limit: 60 ticks of the one-second duration timer
 */
const val LIMIT_MEASURE_COUNT_DOWN_TIME = 60

/**
 * This class is used to show the measurement progress:
 * a title, the elapsed duration, the percentage and a progress bar,
 * plus an optional continuous measurement switch.
 *
 * The % number is only updated when neither [isLoadingForever] nor [mIsContinuous] is set,
 * and the continuous measurement switch is displayed depending on [isShowContinueButton]
 *
 * The running progress bar takes the duration of measurement (in seconds)
 */
open class ProgressWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the continuous-mode flag both when the user flips the switch and when
     * setOnOffContinuousMeasurement is called.
     */
    private var onToggleContinueCallback: ContinueButtonToggle? = null
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout
     * during construction.
     */
    protected val binding: LayoutMeausreProgressBinding = LayoutMeausreProgressBinding.inflate(LayoutInflater.from(context), this, true)

    // by default we only measure 1 minute (60 seconds)
    private var limitMeasureTime = LIMIT_MEASURE_COUNT_DOWN_TIME

    // seconds counted towards the limit
    protected var measureTimeGetData = 0

    /**
     * While false, ticks leave measureTimeGetData unchanged, so the percentage stays where it is.
     * startCountTimer and resetMeasurementCounter set it, and stop states clear it.
     */
    protected var isCountingDown: Boolean = false

    /**
     * In continuous mode ticks only update the duration text, and the bar stays indeterminate.
     */
    protected var mIsContinuous: Boolean = false

    protected var isShowContinueButton: Boolean = false

    // Notified when the counted time exceeds the limit
    var listener: ProgressListener? = null

    /**
     * Read from XML; like continuous mode, it keeps the bar indeterminate and skips the countdown.
     */
    protected var isLoadingForever = false

    /**
     * Holds the interval subscription; clear() disposes it but leaves the container usable for the
     * next start.
     */
    private val mTimerDisposable = CompositeDisposable()

    init {
        // Add listener to switch button
        binding.swContinuousMeasurement.setOnCheckedChangeListener { _, isChecked ->
            onContinuousMeasurementToggle(isChecked)
        }

        initAttributes(attrs)
    }

    /**
     * This function will be called when the user toggles the continuous measurement switch
     * @param isChecked The state of the switch
     */
    private fun onContinuousMeasurementToggle(isChecked: Boolean) {
        mIsContinuous = isChecked
        onToggleContinueCallback?.onToggle(isChecked)
        // Turning it on restarts the count at zero with an indeterminate bar. Turning it off also
        // restarts at zero, but counting resumes immediately because resetMeasurementCounter sets
        // isCountingDown.
        if (isChecked) {
            enableContinuousMeasurement()
        } else {
            resetMeasurementCounter()
        }
    }

    /**
     * Returning to timed mode resumes counting from zero right away, without waiting for a
     * MEASURING state.
     */
    private fun resetMeasurementCounter() {
        measureTimeGetData = 0
        isCountingDown = true
        disableIntermediate()
    }

    private fun enableContinuousMeasurement() {
        measureTimeGetData = 0
        enableIntermediate()
    }

    private fun initAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        // Values come from the ProgressWidget styleable, and the TypedArray is recycled only after
        // every value is read.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressWidget)
        this.isLoadingForever =
            ta.getBoolean(R.styleable.ProgressWidget_isLoadingForever, false)
        this.isShowContinueButton =
            ta.getBoolean(R.styleable.ProgressWidget_isShowContinueButton, false)

        val isHideTitle =
            ta.getBoolean(R.styleable.ProgressWidget_isHideTitle, false)

        // mIsContinuous is still false at this point, so the switch starts unchecked.
        binding.swContinuousMeasurement.isChecked = mIsContinuous
        binding.swContinuousMeasurement.isVisible = isShowContinueButton

        if (isHideTitle) {
            binding.tvTitle.isVisible = false
        } else {
            val text =
                ta.getString(R.styleable.ProgressWidget_prgTitle)
            binding.tvTitle.isVisible = true
            binding.tvTitle.text = text
        }

        // Timed mode takes its starting progress from XML (default 0); loading-forever mode
        // ignores that value.
        if (!isLoadingForever) {
            val currentProgress = ta.getInt(R.styleable.ProgressWidget_currentProgress, 0)
            binding.progressBar.progress = currentProgress
            disableIntermediate()
        } else {
            enableIntermediate()
        }
        ta.recycle()
    }

    /**
     * Turn on/off continuous measurement
     * @param continuous
     */
    fun setOnOffContinuousMeasurement(continuous: Boolean, showOnOffContinuousSwitch: Boolean) {
        mIsContinuous = continuous
        isShowContinueButton = showOnOffContinuousSwitch
        binding.swContinuousMeasurement.isVisible = isShowContinueButton
        binding.swContinuousMeasurement.isChecked = mIsContinuous

        // The callback fires on every call, even when the value did not change.
        onToggleContinueCallback?.onToggle(mIsContinuous)

        // Both branches reset the count to zero; they differ only in the bar mode.
        if (mIsContinuous) {
            measureTimeGetData = 0
            enableIntermediate()
        } else {
            measureTimeGetData = 0
            disableIntermediate()
        }
    }

    /**
     * Starts the duration timer, updated every 1 second
     */
    protected fun startDurationTimer() {
        // Clearing first keeps a second interval from running alongside the old one when start is
        // called again.
        mTimerDisposable.clear()
        resetProgressUI()
        // Emits 0, 1, 2, … once per second, with the first value after one second. observeOn moves
        // each tick to the main thread because onTimeTicTok writes to views.
        val disposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onTimeTicTok(it)
                }, {
                    // Errors are only logged, and the timer is not restarted.
                    DLog.i("LDEV", "Duration interval error", it)
                }
            )
        mTimerDisposable.add(disposable)
    }

    protected fun resetProgressUI(){
        measureTimeGetData = 0
        binding.tvProcess.text = ""
        binding.tvDuration.text = StringHelper.formatDuration(context, 0)
        binding.progressBar.progress = 0
    }

    protected fun stopDurationTimer() {
        mTimerDisposable.clear()
    }

    /**
     * The tick value goes straight to formatDuration, so the first tick, one second in, shows 0.
     */
    private fun onTimeTicTok(it: Long) {
        binding.tvDuration.text = StringHelper.formatDuration(context, it)
        if (!mIsContinuous && !isLoadingForever) {
            // only for time duration mode
            countDownMeasurementTime()
        }
    }

    /**
     * For the time duration mode, just showing the process of measurement (both percent and progressBar)
     */
    private fun countDownMeasurementTime() {
        // Worked example with limit 60: the 30th counted tick gives 30/60*100 = 50%, and the 60th
        // gives 100%. The 61st exceeds the limit, so the timer stops, the done text appears and
        // onFinish fires. While isCountingDown is false, each tick redraws 0%.
        if (isCountingDown) {
            measureTimeGetData += 1
        }
        if (measureTimeGetData <= limitMeasureTime) {
            val percent = ((measureTimeGetData.toFloat() / limitMeasureTime) * 100).toInt()
            binding.progressBar.setProgressCompat(percent, true)
            binding.tvProcess.text = "$percent%"
        } else {
            stopDurationTimer()
            binding.tvProcess.text = context.getString(com.obvero.core.R.string.done)
            listener?.onFinish()
        }
    }

    /**
     * A null title hides the title view; any non-null title, even an empty one, is shown.
     */
    fun setTitle(title: String?) {
        if (title != null) {
            setTitle(title, false)
        } else {
            setTitle("", true)
        }
    }

    /**
     * GONE takes the title out of the layout instead of only making it invisible.
     */
    fun setTitle(title: String, isHideTitle: Boolean = false) {
        if (isHideTitle) {
            binding.tvTitle.visibility = GONE
        } else {
            binding.tvTitle.visibility = VISIBLE
            binding.tvTitle.text = title
        }
    }

    /**
     * READY hides the bar and the percentage. START_AND_WAIT_DATA_RESPONSE shows the bar and
     * zeroes the UI without starting the timer. START also starts the timer, and the MEASURING
     * states turn counting on.
     */
    open fun updateState(state: MeasuringState) {
        when (state) {
            MeasuringState.READY -> {
                binding.progressBar.isVisible = false
                binding.tvProcess.isVisible = false
            }
            MeasuringState.START_AND_WAIT_DATA_RESPONSE -> {
                binding.progressBar.isVisible = true
                if (isLoadingForever || mIsContinuous) {
                    enableIntermediate()
                } else {
                    binding.tvProcess.isVisible = true
                    disableIntermediate()
                }
                // Runs after the mode switch, so the bar and the texts show zero for the chosen
                // mode.
                resetProgressUI()
            }
            MeasuringState.START -> {
                binding.progressBar.isVisible = true
                if (isLoadingForever || mIsContinuous) {
                    enableIntermediate()
                } else {
                    binding.tvProcess.isVisible = true
                    disableIntermediate()
                }

                startDurationTimer()
            }
            // Restarts the timer, which zeroes the UI, and turns counting on at once.
            MeasuringState.MEASURING_WITH_RESUME_UI -> {
                startDurationTimer()
                startCountTimer()
            }
            MeasuringState.MEASURING -> {
                startCountTimer()
            }
            else -> {
                // Do nothing
            }
        }
        // Checked after the when, so a stop state also gets any branch handling above. In timed
        // mode the bar stays visible with its last value; in indeterminate modes it is hidden.
        if (state.isStop()) {
            measureTimeGetData = 0
            isCountingDown = false
            stopDurationTimer()
            if (isLoadingForever || mIsContinuous) {
                binding.progressBar.isVisible = false
            }
        }
    }

    /**
     * This function will switch the progress bar to determinate mode,
     * showing the percentage text only while the progress bar is visible
     */
    protected fun disableIntermediate() {
        // The bar is hidden while its mode and track change and then set back to its earlier
        // visibility. The percent text follows that same visibility.
        val wasVisible = binding.progressBar.isVisible
        binding.progressBar.isVisible = false
        binding.progressBar.isIndeterminate = false
        // Determinate mode uses a thick 15dp track with 5dp rounded corners, while indeterminate
        // mode uses a 5dp square track.
        binding.progressBar.trackThickness = getDp(15f).toInt()
        binding.progressBar.trackCornerRadius = getDp(5f).toInt()
        binding.progressBar.isVisible = wasVisible
        binding.tvProcess.isVisible = wasVisible
    }

    /**
     * This function will run infinite progress bar running
     */
    protected fun enableIntermediate() {
        val wasVisible = binding.progressBar.isVisible
        binding.progressBar.isVisible = false
        binding.progressBar.isIndeterminate = true
        binding.progressBar.trackThickness = getDp(5f).toInt()
        binding.progressBar.trackCornerRadius = 0
        binding.progressBar.isVisible = wasVisible
        // The percentage is always hidden in indeterminate mode because no percentage is computed
        // there.
        binding.tvProcess.isVisible = false
    }

    /**
     * A new limit applies from the next tick; if the count is already past it, that tick finishes
     * the measurement.
     */
    fun configLimitTime(limit: Int) {
        this.limitMeasureTime = limit
    }

    fun setEventListener(listener: ProgressListener) {
        this.listener = listener
    }

    fun setToggleListener(callback: ContinueButtonToggle) {
        this.onToggleContinueCallback = callback
    }

    /**
     * This only sets the flag, so the count advances only while a timer started by
     * startDurationTimer is running.
     */
    protected fun startCountTimer() {
        isCountingDown = true
    }
}
