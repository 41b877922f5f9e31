/*
 * Draws a scrolling waveform over a grid in which every fifth line uses the wide paint. Producers
 * push (timestamp, value) pairs into the concurrent pointsQueue through setPoints or addPoints. A
 * Timer task runs every 100 ms, moves up to config.maxDrawItemsPerTime pairs into pointsQueen (a
 * ring sized to the view width) and posts an invalidate. onDraw draws the ring slots before
 * reIndex as one path and those from reIndex + config.gap onward as a second path, leaving a blank
 * gap at the write position. setConfig must run before any start method, and onMeasure together
 * with the config sets the pixel spacing.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.obvero.core.helper.getDp
import com.obvero.core.helper.getSp
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.rpm.R
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min

class PlethView : View {

    /**
     * Ring of points on screen, shared by the timer thread and onDraw on the UI thread; every
     * access locks on this list.
     */
    private val pointsQueen: MutableList<Pair<Long, Int>> = ArrayList()

    private var timerTask: TimerTask? = null
    private var timer: Timer? = null
    /**
     * Horizontal pixels between neighbouring points; itemHeight is vertical pixels per unit of
     * value.
     */
    private var itemWidth: Float = 0.0f
    private var itemHeight: Float = 0.0f
    /**
     * Checked by the timer task on each tick; once false, that tick cancels the timer, so stopping
     * takes effect within one 100 ms period.
     */
    private var drawFlag: Boolean = false
    private var height: Float = 0.0f
    private var padding: Float = 0.0f
    private var gridItemHeight: Float = 0.0f
    private var gridItemWidth: Float = 0.0f
    private var width: Float = 0.0f
    private var gridColor: Int = 0
    private var wideGridColor: Int = 0
    private var lineColor: Int = 0
    private var title: String? = null
    private var isConfigInitialized: Boolean = false

    /**
     * Pending points not yet moved into the ring; a concurrent queue, so producers add without
     * taking the ring's lock.
     */
    private val pointsQueue: ConcurrentLinkedQueue<Pair<Long, Int>> =
        ConcurrentLinkedQueue<Pair<Long, Int>>()
    private var config: ChartConfig = ChartConfig()
    private val textPaint: Paint = Paint()
    private val linePaint: Paint = Paint()
    private val gridPaint: Paint = Paint()
    private val wideGridPaint: Paint = Paint()

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context, attrs)
    }

    fun setConfig(config: ChartConfig) {
        this.config = config
        isConfigInitialized = true
        reCalculateConfigs()
        invalidate()
    }

    /**
     * Replaces pending, undrawn points but leaves the ring as it is; a null list throws
     * NullPointerException.
     */
    fun setPoints(points: List<Pair<Long, Int>>?) {
        pointsQueue.clear()
        pointsQueue.addAll(points!!)
    }

    fun addPoints(points: List<Pair<Long, Int>>?) {
        pointsQueue.addAll(points!!)
    }

    /**
     * Clears both buffers and resets reIndex to 0, so the trace starts again at the left edge.
     */
    fun cleanAndStartDraw() {
        if (!isConfigInitialized) throw Exception("Config is not initialized")
        drawFlag = true
        pointsQueue.clear()
        synchronized(pointsQueen) { pointsQueen.clear() }
        reIndex.set(0)
        startDraw()
    }

    /**
     * Does nothing while drawFlag is already true, so repeated calls keep the running timer.
     */
    @Throws(Exception::class)
    fun startDrawIfStopped() {
        if (!isConfigInitialized) throw Exception("Config is not initialized")
        if (drawFlag) return
        drawFlag = true
        startDraw()
    }

    /**
     * Unlike startDrawIfStopped, restarts the timer every time; startDraw cancels the old one
     * first.
     */
    @Throws(Exception::class)
    fun resume() {
        if (!isConfigInitialized) throw Exception("Config is not initialized")
        drawFlag = true
        startDraw()
    }

    fun cleanAndStopDraw() {
        synchronized(pointsQueen) { pointsQueen.clear() }
        pointsQueue.clear()
        reIndex.set(0)
        drawFlag = false
        invalidate()
    }

    /**
     * Each call replaces the previous task and timer, and the new timer first runs after 100 ms
     * and then every 100 ms.
     */
    @Synchronized
    private fun startDraw() {
        timerTask?.cancel()
        timerTask = null
        timerTask = object : TimerTask() {
            override fun run() {
                if (!pointsQueue.isEmpty()) {
                    // Number of points that fit across the inner width; for example, width 300,
                    // padding 1 and itemWidth 2 give (300 − 2) / 2 = 149 slots.
                    val size = ((width - padding * 2) / itemWidth).toInt()
                    synchronized(pointsQueen) { for (i in 0 until min(
                        config.maxDrawItemsPerTime,
                        pointsQueue.size
                    )) {
                        val poll = pointsQueue.poll() ?: continue
                        // Until the ring is full, points are appended and reIndex counts them.
                        // After that, each point overwrites slot (reIndex + 1) % size and reIndex
                        // moves there. With size 5 and reIndex 2, the next point goes to slot 3;
                        // with reIndex 4, it goes to slot 0.
                        if (pointsQueen.size < size) {
                            pointsQueen.add(poll)
                            reIndex.incrementAndGet()
                        } else {
                            val index: Int = reIndex.incrementAndGet() % size
                            pointsQueen[index] = poll
                            reIndex.set(index)
                        }
                    } }
                    postInvalidate()
                }
                // Runs on every tick whether or not points were moved, so pause stops the timer at
                // the next tick.
                if (!drawFlag) {
                    timerTask?.cancel()
                    timer?.cancel()
                    timerTask = null
                    timer = null
                }
            }
        }
        timer?.cancel()
        timer = Timer()
        timer!!.schedule(timerTask, 100, 100)
    }

    fun setGridColor(gridColor: Int) {
        this.gridColor = gridColor
        gridPaint.setColor(gridColor)
        invalidate()
    }

    fun setWideGridColor(wideGridColor: Int) {
        this.wideGridColor = wideGridColor
        wideGridPaint.setColor(wideGridColor)
        invalidate()
    }

    fun setLineColor(lineColor: Int) {
        this.lineColor = lineColor
        linePaint.setColor(lineColor)
        invalidate()
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlethView)
        /**
         * get Grid color
         * */
        gridColor = typedArray.getColor(
            R.styleable.PlethView_gridColor, ResourcesCompat.getColor(
                resources,
                R.color.chart_grid_color,
                context.getTheme()
            )
        )

        /**
         * Bold Grid
         * */
        wideGridColor = typedArray.getColor(
            R.styleable.PlethView_wideGridColor, ResourcesCompat.getColor(
                resources,
                R.color.chart_wide_grid_color,
                context.getTheme()
            )
        )

        /**
         * Line Draw & above text color
         * */
        lineColor = typedArray.getColor(
            R.styleable.PlethView_lineColor, ResourcesCompat.getColor(
                resources, R.color.chart_line_color,
                context.getTheme()
            )
        )

        /**
         * Chart text
         * */
        title = typedArray.getString(R.styleable.PlethView_title)
        typedArray.recycle()
        // Inset on every side, used in all coordinate and grid calculations.
        padding = getDp(0.5f)
        gridPaint.setAntiAlias(true)
        gridPaint.setColor(gridColor)
        gridPaint.setStyle(Paint.Style.FILL)
        gridPaint.setStrokeWidth(getDp(0.7f))
        textPaint.setColor(this.lineColor)
        textPaint.setTextSize(getSp(12f))
        textPaint.setAntiAlias(true)
        textPaint.setTypeface(
            ResourcesCompat.getFont(
                context, R.font.inter_bold
            )
        )
        wideGridPaint.setAntiAlias(true)
        wideGridPaint.setColor(wideGridColor)
        wideGridPaint.setStyle(Paint.Style.FILL)
        wideGridPaint.setStrokeWidth(getDp(0.7f))
        linePaint.setAntiAlias(true)
        linePaint.setColor(this.lineColor)
        linePaint.setStyle(Paint.Style.STROKE)
        linePaint.setStrokeWidth(getDp(1.5f))
        linePaint.setStrokeCap(Paint.Cap.ROUND)
        // Rounds the joins between segments with a 20 px radius, which smooths the trace.
        linePaint.setPathEffect(CornerPathEffect(20f))
        invalidate()
    }

    /**
     * Takes both sizes straight from the specs without checking the mode, so wrap_content gets all
     * the available space; spacing is then recomputed for the new size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        this.width = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        this.height = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        setMeasuredDimension(this.width.toInt(), this.height.toInt())
        reCalculateConfigs()
    }

    /**
     * Each wide grid row is the inner height divided by yGridNumber, and it is split into 5 square
     * small cells. Example: height 401, padding 0.5, yGridNumber 4, ts 4, xModulus 200 and
     * yModulus 50 give gridHeight 100, cells of 20, itemWidth 4·100/200 = 2 and itemHeight 100/50
     * = 2. Called from setConfig before measuring, this yields zeros until onMeasure runs.
     */
    private fun reCalculateConfigs() {
        val gridHeight = (height - padding * 2) / config.yGridNumber
        gridItemHeight = gridHeight / 5
        gridItemWidth = gridItemHeight
        itemWidth = (config.ts * gridHeight) / config.xModulus
        itemHeight = (gridHeight / config.yModulus)
    }

    fun setTitle(value: String) {
        title = value
        invalidate()
    }

    private fun drawChartTitle(canvas: Canvas) {
        title?.let {
            canvas.drawText(
                it,
                padding + getDp(8f),
                padding + getDp(14f),
                textPaint
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawGrid(canvas)
        drawChartTitle(canvas)
        val path = Path()
        val gapPath = Path()

        // The lock keeps the timer from changing the ring during the walk; reIndex is read again
        // for each slot.
        synchronized(pointsQueen) { pointsQueen.forEachIndexed { i, item ->
            val reIndex = reIndex.get()

            val point = getPoint(i, item)
            // Example: with 8 slots, reIndex 3 and gap 2, slots 0–2 form path, slots 3–4 are left
            // blank and slots 5–7 form gapPath.
            if (i < reIndex) {
                // draw line
                if (i == 0) {
                    path.moveTo(point.x.toFloat(), point.y.toFloat())
                } else {
                    path.lineTo(point.x.toFloat(), point.y.toFloat())
                }
            } else if (i >= reIndex + config.gap) {
                if (i == reIndex + config.gap) {
                    gapPath.moveTo(point.x.toFloat(), point.y.toFloat())
                } else {
                    gapPath.lineTo(point.x.toFloat(), point.y.toFloat())
                }
            } else {
                // draw gap
            }
        } }
        canvas.drawPath(path, linePaint)
        canvas.drawPath(gapPath, linePaint)
    }

    /**
     * x comes from the slot index, not the timestamp, and y is measured up from the bottom; height
     * 401, padding 0.5, itemHeight 2 and value 30 give y = 401 − 60.5, truncated to 340.
     */
    private fun getPoint(index: Int, pair: Pair<Long, Int>): Point {
        val mPointF = Point()
        mPointF.x = ((padding) + index * itemWidth).toInt()
        mPointF.y = ((height) - (padding + itemHeight * pair.second.toFloat())).toInt()
        return mPointF
    }

    /**
     * Vertical lines use the cell height as spacing, so the cells are square; ceil adds one line
     * past the last whole cell.
     */
    private fun drawGrid(canvas: Canvas) {

        val size = (ceil(((width - padding * 2) / gridItemHeight)).toInt())

        for (i in 0..size) {
            val paintX = if (i % 5 == 0) wideGridPaint else gridPaint
            canvas.drawLine(
                i * gridItemHeight + padding,
                padding,
                i * gridItemHeight + padding,
                height - padding,
                paintX
            )
        }
        // Draws yGridNumber·5 + 1 horizontal lines; floor snaps each one to a whole pixel.
        for (i in 0..(config.yGridNumber * 5)) {
            val paintY = if (i % 5 == 0) wideGridPaint else gridPaint
            canvas.drawLine(
                padding,
                floor(i * gridItemHeight + padding).toFloat(),
                width - padding,
                floor(i * gridItemHeight + padding).toFloat(),
                paintY
            )
        }
    }

    /**
     * Ring write position, shared between the timer thread and onDraw.
     */
    private var reIndex = AtomicInteger(0)

    /**
     * A start state clears everything and begins again; a stop state only pauses, so the last
     * trace stays on screen.
     */
    fun updateState(state: MeasuringState) {
        if (state == MeasuringState.START || state == MeasuringState.MEASURING_WITH_RESUME_UI) {
            cleanAndStartDraw()
        } else if (state.isStop()) {
            pause()
        }
    }

    /**
     * Only clears the flag; the points stay, and the timer cancels itself on its next tick.
     */
    fun pause() {
        drawFlag = false
    }
}
