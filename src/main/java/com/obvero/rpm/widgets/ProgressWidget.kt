/*
 * A LinearLayout that shows a measurement's title, elapsed time and progress, driven by the
 * MeasuringState values passed to updateState. updateState picks a UI state method. Start states
 * put the bar in indeterminate mode when loading forever or continuous, or else in determinate
 * mode with a percentage, and START also begins a one-second Rx interval. Each tick writes the
 * duration and, in determinate mode, moves measureTimeGetData toward limitMeasureTime, ending with
 * listener.onFinish. The continuous switch and setOnOffContinuousMeasurement both change
 * mIsContinuous, notify the toggle callback and zero the counter.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.obvero.core.helper.StringHelper
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.rpm.R
import com.obvero.rpm.databinding.LayoutMeausreProgressBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

open class ProgressWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Holds the interval subscription; startDurationTimer clears it before adding, so restarting
     * never leaves two tickers running, and stop, error and detach all clear it.
     */
    private val mTimerDisposable = CompositeDisposable()
    protected val binding: LayoutMeausreProgressBinding
    /**
     * Number of counted ticks that maps to 100%; configLimitTime replaces it.
     */
    private var limitMeasureTime = 60
    /**
     * Gates whether a tick increments measureTimeGetData; while false the duration text still
     * updates but the percentage stays where it is.
     */
    protected var isCountingDown = false
    protected var isLoadingForever = false
    protected var mIsContinuous = false
    protected var isShowContinueButton = false
    protected var measureTimeGetData = 0

    private var onToggleContinueCallback: ContinueButtonToggle? = null
    var listener: ProgressListener? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated views become children of this layout.
        binding = LayoutMeausreProgressBinding.inflate(layoutInflater, this, true)

        // Registered before initAttributes, so the isChecked assignment there goes through this
        // listener if it changes the switch state.
        binding.swContinuousMeasurement.setOnCheckedChangeListener { _, b ->
            onContinuousMeasurementToggle(b)
        }

        initAttributes(attributeSet)
    }

    /**
     * Both branches zero the counter; only the off branch also sets isCountingDown, so determinate
     * progress resumes counting on the next ticks.
     */
    private fun onContinuousMeasurementToggle(isChecked: Boolean) {
        mIsContinuous = isChecked
        onToggleContinueCallback?.onToggle(isChecked)

        // isChecked is true -> on -> enable process
        if (isChecked) {
            enableContinuousMeasurement()
        } else {
            resetMeasurementCounter()
        }
    }

    private fun resetMeasurementCounter() {
        measureTimeGetData = 0
        isCountingDown = true

        // disable process
        disableIntermediate()
    }

    private fun enableContinuousMeasurement() {
        // enable process
        measureTimeGetData = 0
        enableIntermediate()
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Without XML attributes none of the setup below runs, so switch visibility, title and bar
        // mode stay as the inflated layout has them.
        if (attrs == null) return

        val attrsTmp = context.obtainStyledAttributes(attrs, R.styleable.ProgressWidget)
        isLoadingForever =
            attrsTmp.getBoolean(R.styleable.ProgressWidget_isLoadingForever, false)
        isShowContinueButton =
            attrsTmp.getBoolean(R.styleable.ProgressWidget_isShowContinueButton, false)

        // optional config
        val shouldHideTitle =
            attrsTmp.getBoolean(R.styleable.ProgressWidget_isHideTitle, false)

        // mIsContinuous is still false at this point, so the switch starts unchecked.
        binding.swContinuousMeasurement.isChecked = mIsContinuous
        binding.swContinuousMeasurement.visibility =
            if (isShowContinueButton) View.VISIBLE else View.GONE

        // set default text title
        if (shouldHideTitle) {
            binding.tvTitle.visibility = View.GONE
        } else {
            val textTitle = attrsTmp.getString(R.styleable.ProgressWidget_prgTitle)
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = textTitle
        }

        // Determinate mode starts from the currentProgress attribute, default 0.
        if (!isLoadingForever) {
            val currentProgress = attrsTmp.getInt(R.styleable.ProgressWidget_currentProgress, 0)
            binding.progressBar.progress = currentProgress

            disableIntermediate()
        } else {
            enableIntermediate()
        }

        // Must follow the mode switch above, because enableIntermediate and disableIntermediate
        // change the visibility this reads.
        updateProgressFrame()

        attrsTmp.recycle()
    }

    /**
     * Programmatic counterpart of the switch. If isChecked below differs from the switch's current
     * state, the switch listener also runs onContinuousMeasurementToggle, so the toggle callback
     * is reached from there as well as from the explicit call. Unlike the switch's off path, this
     * does not set isCountingDown.
     */
    fun setOnOffContinuousMeasurement(
        isContinuous: Boolean,
        showOnOffContinuousSwitch: Boolean
    ) {
        mIsContinuous = isContinuous
        isShowContinueButton = showOnOffContinuousSwitch
        binding.swContinuousMeasurement.visibility =
            if (isShowContinueButton) View.VISIBLE else View.GONE
        binding.swContinuousMeasurement.isChecked = mIsContinuous

        onToggleContinueCallback?.onToggle(mIsContinuous)
        if (mIsContinuous) {
            measureTimeGetData = 0
            enableIntermediate()
        } else {
            measureTimeGetData = 0
            disableIntermediate()
        }
    }

    protected fun startCountTimer() {
        isCountingDown = true
    }

    /**
     * The tick handler runs on the main thread because it writes views; an error in the stream
     * ends the timer through stopDurationTimer.
     */
    protected fun startDurationTimer() {
        mTimerDisposable.clear()

        resetProgressUI()

        val disposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onTimeTicTok(it) }, { stopDurationTimer() })
        mTimerDisposable.add(disposable)
    }

    protected fun resetProgressUI() {
        measureTimeGetData = 0
        binding.tvProcess.text = ""
        binding.tvDuration.text = StringHelper.formatDurationShort(0)
        binding.progressBar.progress = 0
    }

    protected fun stopDurationTimer() {
        mTimerDisposable.clear()
    }

    override fun onDetachedFromWindow() {
        mTimerDisposable.clear()
        super.onDetachedFromWindow()
    }

    /**
     * time is the interval's emission index, starting at 0 for the first tick.
     */
    private fun onTimeTicTok(time: Long) {
        binding.tvDuration.text = StringHelper.formatDurationShort(time)
        if (!mIsContinuous && !isLoadingForever) {
            countDownMeasurementTime()
        }
    }

    /**
     * Example with limit 60: counter 15 gives 15 / 60 * 100 = 25, shown as "25%"; counter 60 gives
     * 100%. On the tick that makes it 61, the timer stops, the text shows done and onFinish fires
     * once.
     */
    private fun countDownMeasurementTime() {
        // count & update process based on the limit time
        if (isCountingDown) measureTimeGetData++
        if (measureTimeGetData <= limitMeasureTime) {
            val precent: Float = (measureTimeGetData.toFloat() / limitMeasureTime) * 100f
            binding.progressBar.setProgressCompat(precent.toInt(), true)
            binding.tvProcess.text = "${precent.toInt()}%"
        } else {
            stopDurationTimer()
            binding.tvProcess.text = context.getString(R.string.done)
            listener?.onFinish()
        }
    }

    /**
     * PUBLIC
     */
    fun setTitle(title: String?) {
        // A null title hides the view and passes empty text.
        if (title != null) {
            setTitle(title, false)
        } else {
            setTitle("", true)
        }
    }

    fun setTitle(title: String, isHideTitle: Boolean = false) {
        if (isHideTitle) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = title
        }
    }

    /**
     * Progress bar & process text share one frame -> hide the frame when neither is visible
     */
    fun updateProgressFrame() {
        val isVisibleProgress = binding.progressBar.visibility == View.VISIBLE
        val isVisibleTvProcess = binding.tvProcess.visibility == View.VISIBLE
        binding.llProgressFrame.visibility =
            if (isVisibleProgress || isVisibleTvProcess) View.VISIBLE else View.GONE
    }

    /**
     * Hide progress
     */
    fun readyStateUI() {
        binding.progressBar.visibility = View.GONE
        binding.tvProcess.visibility = View.GONE
    }

    /**
     * Count down
     */
    fun startStateUI() {
        // The bar is made visible first, because enableIntermediate and disableIntermediate keep
        // the bar's existing visibility; a bar hidden by readyStateUI would otherwise stay hidden.
        binding.progressBar.visibility = View.VISIBLE

        if (isLoadingForever || mIsContinuous) {
            enableIntermediate()
        } else {
            binding.tvProcess.visibility = View.VISIBLE
            disableIntermediate()
        }

        // Only this state starts the interval; counting still waits for isCountingDown, which the
        // MEASURING states set.
        startDurationTimer()
    }

    /**
     * Wait for data
     */
    fun startAndWaitDataResponseStateUI() {
        binding.progressBar.visibility = View.VISIBLE
        if (isLoadingForever || mIsContinuous) {
            enableIntermediate()
        } else {
            binding.tvProcess.visibility = View.VISIBLE
            disableIntermediate()
        }
        // Zeroes the counter and texts without starting or stopping any running interval.
        resetProgressUI()
    }

    fun stopStateUI() {
        // In determinate mode the bar stays visible with its last progress, and tvProcess keeps
        // its last text, such as the done message.
        measureTimeGetData = 0
        isCountingDown = false
        stopDurationTimer()
        if (isLoadingForever || mIsContinuous) {
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * State ui
     */
    open fun updateState(state: MeasuringState) {
        when (state) {
            MeasuringState.READY -> {
                readyStateUI()
            }

            MeasuringState.START_AND_WAIT_DATA_RESPONSE -> {
                startAndWaitDataResponseStateUI()
            }

            MeasuringState.START -> {
                startStateUI()
            }

            /**
             * Case: App run with a new display. Timer will be reset after new Custom View init
             * -> need restart timer to track the latest data
             */
            MeasuringState.MEASURING_WITH_RESUME_UI -> {
                // startDurationTimer also runs resetProgressUI, so duration and percentage restart
                // from zero.
                startDurationTimer()
                startCountTimer()
            }

            /**
             * Keep timer with old count
             */
            MeasuringState.MEASURING -> {
                startCountTimer()
            }

            else -> Unit
        }

        // Checked after the when, so stop handling applies to any state whose isStop() is true,
        // including those falling into the else branch.
        if (state.isStop()) {
            stopStateUI()
        }

        updateProgressFrame()
    }

    /**
     * Determinate mode
     */
    protected fun disableIntermediate() {
        // Hides the bar around the isIndeterminate change and then restores its earlier
        // visibility; the percentage text follows the bar's visibility.
        val isVisible =
            if (binding.progressBar.visibility == View.VISIBLE) true
            else false

        binding.progressBar.visibility = View.GONE
        binding.progressBar.isIndeterminate = false
        binding.progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvProcess.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Indeterminate mode
     */
    protected fun enableIntermediate() {
        // Same visibility handling as disableIntermediate, but the percentage text is always
        // hidden, since there is no percentage in this mode.
        val isVisible =
            if (binding.progressBar.visibility == View.VISIBLE) true
            else false
        binding.progressBar.visibility = View.GONE
        binding.progressBar.isIndeterminate = true
        binding.progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvProcess.visibility = View.GONE
    }

    /**
     * Read on each tick, so a change applies from the next tick; with limit 120 a counter of 30
     * shows 25%.
     */
    fun configLimitTime(limitTime: Int) {
        limitMeasureTime = limitTime
    }

    fun setEventListener(listener: ProgressListener) {
        this.listener = listener
    }

    fun setToggleListener(callback: ContinueButtonToggle) {
        this.onToggleContinueCallback = callback
    }
}
