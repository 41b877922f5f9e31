/*
 * A LinearLayout view that shows measurement progress: a title, a progress bar with percentage,
 * elapsed time, a start/stop button and a continuous-mode switch. Callers drive it through
 * updateState; renderUiViaState maps each MeasuringState onto visibility, indicator colour and a
 * one-second RxJava interval timer. Each tick updates the duration text. When counting is on and
 * continuous mode is off, each tick also advances measureTimeGetData toward limitMeasureTime, and
 * passing that limit ends the timer and reports onFinish. The timer lives in mTimerDisposable,
 * which is paused when the view is detached and resumed when it is reattached.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.obvero.core.helper.ResourceHelper
import com.obvero.core.helper.StringHelper
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.rpm.R
import com.obvero.rpm.databinding.LayoutMeausreMiniProgressBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MiniProgressWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = LayoutMeausreMiniProgressBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Holds at most one interval subscription, because subscribers clear it first or add only when
     * it is empty. Its size() serves as the "timer running" test on detach and attach.
     */
    private val mTimerDisposable = CompositeDisposable()
    /**
     * Holds the last tick index received, or -1 before any tick, so a resume after a detach
     * restarts at index 0.
     */
    private var mElapsedTicks = -1L
    /**
     * Set on detach only if a timer was running. It is cleared by stopDurationTimer and by the
     * resume, so an explicitly stopped timer is never resumed.
     */
    private var mTimerPausedOnDetach = false
    var mIsContinuous = false
    var isShowContinueButton = false

    //Bộ đếm cho intermidate (đếm ngược)
    var measureTimeGetData = 0
    private val indicatorNormalColor = ResourceHelper.getColor(context, R.color.primaryBlue)
    private val indicatorFinishColor = ResourceHelper.getColor(context, R.color.successColor)
    private val indicatorWarningColor = ResourceHelper.getColor(context, R.color.bg_system_error)

    private var indicatorColor: Int = 0
    private var trackColor: Int = 0
    /**
     * Tick budget for the countdown: progress = count / 60 * 100, so 30 ticks show 50%.
     */
    private var limitMeasureTime = 60
    var mIsShowDuration = false
    var currentState: MeasuringState? = null
    var btnListener: MeasureMiniButtonListener? = null
    var listener: ProgressListener? = null
    /**
     * Mirrors currentState.isMeasuring() after each render. The button uses it to choose between
     * start and stop.
     */
    private var isMeasuring = false
    var isCountingDown = false

    private var onToggleContinueCallback: ContinueButtonToggle? = null

    init {
        binding.swContinuousMeasurement.setOnCheckedChangeListener { _, isChecked ->
            onContinuousMeasurementToggle(isChecked)
        }

        // The button is disabled only while the start or stop callback runs and is re-enabled as
        // soon as that callback returns.
        binding.ivStartStop.setOnClickListener {
            it.isEnabled = false

            // isMeasuring changes only when a state is rendered, so a tap calls stop only after
            // updateState has moved to a measuring state.
            if (isMeasuring) {
                btnListener?.stop()
            } else {
                btnListener?.start()
            }

            it.isEnabled = true
        }
        initAttributes(attrs)
    }

    /**
     * The flag is stored and the toggle callback is notified even in a stop state. The bar mode
     * changes only when the state is not a stop state, and a null state counts as not stopped.
     */
    private fun onContinuousMeasurementToggle(isChecked: Boolean) {
        mIsContinuous = isChecked

        onToggleContinueCallback?.onToggle(isChecked)

        if (currentState?.isStop() == true)
            return

        if (isChecked) {
            enableContinuousMeasurement()
        } else {
            // Switching off restarts the countdown from 0% instead of resuming from a stale count.
            measureTimeGetData = 0
            disableIntermediate()
        }
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Without XML attributes the method returns here, so no colours, title, switch state or
        // bar mode are applied at construction.
        if (attrs == null) return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MiniProgressWidget)
        indicatorColor = indicatorNormalColor
        trackColor = ResourceHelper.getColor(context, R.color.gray)

        mIsContinuous = typedArray.getBoolean(R.styleable.MiniProgressWidget_mprgisLoadingForever, false)
        isShowContinueButton = typedArray.getBoolean(R.styleable.MiniProgressWidget_mprgisShowContinueButton, false)
        mIsShowDuration = typedArray.getBoolean(R.styleable.MiniProgressWidget_mprgShowDuration, false)

        val isHideTitle = typedArray.getBoolean(R.styleable.MiniProgressWidget_mprgisHideTitle, false)

        binding.progressBar.setIndicatorColor(indicatorColor)
        binding.progressBar.setTrackColor(trackColor)
        binding.llContinuousMeasurement.visibility = if (isShowContinueButton) VISIBLE else GONE
        // setChecked fires the switch listener when the value changes, so
        // onContinuousMeasurementToggle runs here too. No toggle callback can be set yet at this
        // point.
        binding.swContinuousMeasurement.setChecked(mIsContinuous)
        binding.llDurationInfo.visibility = if (mIsShowDuration) VISIBLE else GONE
        binding.tvTitle.visibility = if (isHideTitle) GONE else VISIBLE

        if (!isHideTitle) {
            val title = typedArray.getString(R.styleable.MiniProgressWidget_mprgTitle)
            binding.tvTitle.text = title
        }
        // Outside continuous mode the bar shows the static progress from the attribute. In
        // continuous mode it becomes indeterminate instead.
        if (!mIsContinuous) {
            val currentProgress = typedArray.getInt(R.styleable.MiniProgressWidget_mprgcurrentProgress, 0)
            binding.progressBar.progress = currentProgress
            disableIntermediate()
        } else {
            enableIntermediate()
        }

        typedArray.recycle()
    }

    fun normalIndicator() {
        updateIndicatorColor(indicatorNormalColor)
    }

    fun warningIndicator() {
        updateIndicatorColor(indicatorWarningColor)
    }

    fun successIndicator() {
        updateIndicatorColor(indicatorFinishColor)
    }

    private fun updateIndicatorColor(color: Int? = 0) {
        // Both null and 0 fall back to the normal colour, so 0 can never be used as a real
        // indicator colour.
        indicatorColor = if (color == null || color == 0) indicatorNormalColor else color
        binding.progressBar.setIndicatorColor(indicatorColor)
    }

    private fun resetMeasurementCounter() {
        measureTimeGetData = 0
        isCountingDown = true
        disableIntermediate()
    }

    private fun enableContinuousMeasurement() {
        measureTimeGetData = 0
        enableIntermediate()
    }

    /**
     * Hàm sử dụng để control Switch on/off cho timer
     * @param isShow - Có hiển thị hay không
     * @param isLoadingForever - Có đếm vô hạn hay không
     */
    fun showContinuousControl(isShow: Boolean, isLoadingForever: Boolean) {
        isShowContinueButton = isShow
        mIsContinuous = isLoadingForever
        // Like the other setChecked call, this also runs onContinuousMeasurementToggle when the
        // value changes, which notifies the toggle callback.
        binding.swContinuousMeasurement.setChecked(mIsContinuous)
        binding.llContinuousMeasurement.visibility = if (isShowContinueButton) VISIBLE else GONE

        if (!mIsContinuous) {
            disableIntermediate()
        } else {
            enableIntermediate()
        }
    }

    private fun startDurationTimer() {
        // Clearing first keeps a single timer, so a repeated START restarts the elapsed time from
        // 0 instead of adding a second ticker.
        mTimerDisposable.clear()

        resetProgressUI()

        val disposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onTimeTicTok(it) }, { stopDurationTimer() })

        mTimerDisposable.add(disposable)
    }

    private fun resetProgressUI() {
        measureTimeGetData = 0
        // Resetting to -1 means that a detach before the first tick resumes the timer at index 0.
        mElapsedTicks = -1L
        binding.tvProcess.text = ""
        binding.tvDuration.text = StringHelper.formatDuration(context, 0)
        binding.progressBar.progress = 0
    }

    private fun stopDurationTimer() {
        mTimerPausedOnDetach = false
        mTimerDisposable.clear()
    }

    /**
     * The duration text is driven by the tick index, so index 5 shows the formatted value of 5.
     */
    private fun onTimeTicTok(time: Long) {
        mElapsedTicks = time
        binding.tvDuration.text = StringHelper.formatDuration(context, time)
        // Chỉ đếm ngược khi không ở chế độ liên tục và đang đếm thời gian đo
        if (!mIsContinuous && isCountingDown) {
            countDownMeasurementTime()
        }
    }

    /**
     * The count is incremented before the limit check, so tick counts 1 to 60 show 1% to 100%. On
     * the 61st counted tick the timer stops, the text is pinned to 100%, onFinish fires and the
     * bar turns the success colour.
     */
    private fun countDownMeasurementTime() {
        if (isCountingDown) {
            measureTimeGetData++
        }

        if (measureTimeGetData <= limitMeasureTime) {
            val progress = (measureTimeGetData.toFloat() / limitMeasureTime * 100).toInt()
            binding.progressBar.setProgressCompat(progress, true)
            binding.tvProcess.text = "$progress%"
        } else {
            stopDurationTimer()
            binding.tvProcess.text = "100%"

            listener?.onFinish()
            successIndicator()
        }
    }

    fun setTitle(title: String?) {
        // A null title hides the title view and leaves its text empty.
        title?.let {
            setTitle(title, false)
        } ?: run {
            setTitle("", true)
        }
    }

    /**
     * Set tiêu đề cho ProgressWidget
     */
    fun setTitle(title: String, isHideTitle: Boolean = false) {
        binding.tvTitle.visibility =  if (isHideTitle) GONE else VISIBLE
        binding.tvTitle.text = title
    }

    /**
     * ************* UPDATE VIEW VIA STATE ************* :
     * READY: Hiển thị icon chờ bắt đầu
     * START: hiển thị progress bar, hiển thị timer và reset progress về 0
     * MEASURING: start count time
     * MEASURING_WITH_RESUME_UI: start duration timer and count time
     * STOP: stop timer, dừng progress bar
     *
     * RETRY: dừng đếm thời gian đo
     */
    fun updateState(state: MeasuringState) {

        // A repeated state is ignored, so sending START twice does not reset the timer.
        if (currentState == state) {
            return
        }

        currentState = state
        renderUiViaState()
    }

    private fun renderUiViaState() {
        if (currentState == null) {
            return
        }

        when (currentState) {
            MeasuringState.READY -> {
                binding.progressBar.visibility = GONE
                binding.tvProcess.visibility = GONE
            }
            MeasuringState.START -> {
                //Reset lại màu indicator
                updateIndicatorColor(indicatorNormalColor)

                //Hiển thị UI
                binding.progressBar.visibility = VISIBLE
                if (mIsContinuous) {
                    enableIntermediate()
                } else {
                    binding.tvProcess.visibility = VISIBLE
                    disableIntermediate()
                }

                //Khởi tạo timer
                startDurationTimer()
            }
            // Unlike START, this state resets the counters and texts but neither starts nor clears
            // the timer.
            MeasuringState.START_AND_WAIT_DATA_RESPONSE -> {
                binding.progressBar.visibility = VISIBLE
                if (mIsContinuous) {
                    enableIntermediate()
                } else {
                    binding.tvProcess.visibility = VISIBLE
                    disableIntermediate()
                }

                resetProgressUI()
            }
            // This state only enables counting and relies on a timer already started by START.
            // MEASURING_WITH_RESUME_UI starts a fresh timer as well.
            MeasuringState.MEASURING -> {
                startCountTimer()
            }
            MeasuringState.MEASURING_WITH_RESUME_UI -> {
                startDurationTimer()
                startCountTimer()
            }
            // Counting stops here, but the timer keeps running, so the duration text continues to
            // update.
            MeasuringState.RETRY -> {
                isCountingDown = false
            }
            else -> {
            }
        }

        // Every stop state zeroes the count and ends the timer. Only STOP_WITH_SUCCESS and
        // STOP_WITH_FAIL also fill the bar to 100 in their own colour.
        if (currentState!!.isStop()) {
            measureTimeGetData = 0
            isCountingDown = false

            stopDurationTimer()
            if (mIsContinuous) {
                binding.progressBar.isIndeterminate = false
            }

            if (currentState == MeasuringState.STOP_WITH_SUCCESS) {
                successIndicator()
                binding.progressBar.progress = 100
            }

            if (currentState == MeasuringState.STOP_WITH_FAIL) {
                warningIndicator()
                binding.progressBar.progress = 100
            }
        }

        isMeasuring = currentState!!.isMeasuring()
        // The continuous switch row shows only while measuring and only when showing it is
        // allowed. The icon shows play when idle and pause while measuring.
        binding.llContinuousMeasurement.visibility = if (isMeasuring && isShowContinueButton) VISIBLE else GONE
        binding.ivStartStop.setImageResource(
            if (!isMeasuring) R.drawable.ic_play_circle_outline_24 else R.drawable.ic_pause_circle_outline_24
        )
    }

    private fun disableIntermediate() {
        // The bar is hidden while its indeterminate mode changes and then returned to its earlier
        // visibility. The percentage text follows that same visibility.
        val visibilityState = binding.progressBar.visibility == VISIBLE
        binding.progressBar.visibility = GONE
        binding.progressBar.isIndeterminate = false

        binding.progressBar.visibility = if (visibilityState) VISIBLE else GONE
        binding.tvProcess.visibility = if (visibilityState) VISIBLE else GONE
    }

    private fun enableIntermediate() {
        val visibilityState = binding.progressBar.visibility == VISIBLE
        binding.progressBar.visibility = GONE
        binding.progressBar.isIndeterminate = true
        binding.progressBar.visibility = if (visibilityState) VISIBLE else GONE
        // The percentage is always hidden in indeterminate mode, since no countdown value is
        // displayed.
        binding.tvProcess.visibility = GONE
    }

    private fun startCountTimer() {
        isCountingDown = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The timer resumes only if it was running at detach and none has been started since. It
        // continues from the next index: after tick 12 the new ticks are 13, 14 and so on, and
        // measureTimeGetData keeps its value.
        if (mTimerPausedOnDetach && mTimerDisposable.size() == 0) {
            mTimerPausedOnDetach = false
            val start = mElapsedTicks + 1
            mTimerDisposable.add(
                Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onTimeTicTok(start + it) }, { stopDurationTimer() })
            )
        }
    }

    override fun onDetachedFromWindow() {
        // The running state is read before stopDurationTimer, because that call clears the
        // disposable and the pause flag. The flag is then set afterwards so onAttachedToWindow can
        // resume the timer.
        val running = mTimerDisposable.size() > 0
        stopDurationTimer()
        mTimerPausedOnDetach = running
        super.onDetachedFromWindow()
    }

    fun setButtonClickListener(listener: MeasureMiniButtonListener) {
        this.btnListener = listener
    }

    fun setEventListener(listener: ProgressListener) {
        this.listener = listener
    }

    //Callback khi nhấn vào nút enable continue
    fun setToggleListener(callback: ContinueButtonToggle) {
        onToggleContinueCallback = callback
    }

}
