/*
 * A line chart view that plots a streaming ECG waveform from a GraphDataQueue. configChart must
 * run first: it builds the queue from ChartOptions and installs an empty LineData and the axis
 * styling. Until then, pushDataPoints and startDraw do nothing because the queue is null.
 * startDraw subscribes to the queue's calculated batches on the computation scheduler, then
 * rebuilds the chart's data sets on the main thread for each non-empty batch and scrolls to the
 * end. stopDraw, which also runs on detach, clears that subscription, and updateState maps
 * measuring states onto starting or stopping.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.lifecycle.MutableLiveData

import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.coreui.ui.measure_ecg.CustomXAxisRendererHorizontalBarChart
import com.obvero.coreui.ui.measure_ecg.GraphDataQueue
import com.obvero.omh.schema.Point
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

open class ECGLineChart : LineChart {

    companion object {
        private const val MAX_XAXIS = 150
        private const val PADDING_SIZE = 5
        /**
         * Passed, with PADDING_SIZE, into the GraphDataQueue that configChart builds.
         */
        private const val FPS = 30
    }

    lateinit var state: MutableLiveData<MeasuringState>
    /**
     * Stays null until configChart; while null, pushDataPoints, startDraw and the queue clear in
     * resetChartData have no effect.
     */
    private var graphDataQueue: GraphDataQueue? = null

    /**
     * clear() in stopDraw disposes the running subscription but leaves the container usable, so a
     * later startDraw can add a new one.
     */
    private val drawDisposables = CompositeDisposable()

    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Viewport offsets and borders are applied again on every attach, so the plot area fills the
     * whole view.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.setViewPortOffsets(0f, 0f, 0f, 0f);
        this.setDrawBorders(false);
    }

    /**
     * Drawing is stopped before detaching so no later batch updates a view that is off the window.
     */
    override fun onDetachedFromWindow() {
        stopDraw()
        super.onDetachedFromWindow()
    }

    fun pushDataPoints(points:List<Point>){
        graphDataQueue?.addAdd(points)
    }

    /**
     * Calling this twice without stopDraw in between adds a second subscription to the same queue.
     */
    open fun startDraw() {
        graphDataQueue?.let { queue ->
            resetChartData()
            val disposable = queue.startCalculate()
                .subscribeOn(Schedulers.computation())
                .filter {
                    // Empty batches are dropped, which keeps the chart from being wiped to
                    // nothing.
                    it.size > 0
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { entries ->
                    (data).apply {
                        // Each batch replaces the whole chart content rather than appending to it.
                        this.clearValues()
                        var currentChartIndex = 1

                        var currentVirtualDataSet = queue.createNewDataSet()
                        this.addDataSet(currentVirtualDataSet)

                        // each entry carries the index of the line segment it belongs to;
                        // a change of index starts a new data set
                        entries.forEach {
                            // The entry's data payload must be an Int; any other type throws
                            // inside doOnNext.
                            val graphIndex: Int = it.data as Int

                            // currentChartIndex starts at 1, so a batch whose first entry has
                            // index 1 keeps filling the first data set. A new set is created only
                            // when the index differs from the previous entry's index and is not 1.
                            if (graphIndex == 1) {
                                currentVirtualDataSet.addEntry(it)
                            } else {
                                if (currentChartIndex != graphIndex) {
                                    currentVirtualDataSet = queue.createNewDataSet()
                                    this.addDataSet(currentVirtualDataSet)
                                }
                            }
                            currentChartIndex = graphIndex
                        }
                        this.notifyDataChanged()
                    }
                    this.notifyDataSetChanged()
                    // Scrolls the viewport to x equal to the total entry count, so 150 entries
                    // move it to x = 150.
                    moveViewToX(data?.entryCount?.toFloat() ?: 0.0f)
                }
                .ignoreElements()
                .subscribe({}, {})

            drawDisposables.add(disposable)

        }
    }

    /**
     * Clearing an already empty container does nothing, so repeated calls have no further effect.
     */
    fun stopDraw() {
        Timber.i("stop draw graph")
        drawDisposables.clear()
    }

    private fun resetChartData() {
        graphDataQueue?.clear()
        (data).apply {
            this.clearValues()
            this.notifyDataChanged()
        }
        moveViewToX(data?.entryCount?.toFloat() ?: 0.0f)
        this.invalidate()
        this.notifyDataSetChanged()
    }

    /**
     * Disables touch, drag and zoom so the chart is display-only, and caps the visible X range at
     * maxX. Installs the empty LineData that startDraw later reads through data.
     */
    private fun setupChartData(
        onChartListener: OnChartValueSelectedListener?,
        maxX: Float,
        maxY: Float, minY: Float
    ) {
        if (onChartListener != null) {
            setOnChartValueSelectedListener(onChartListener)
        }
        description.isEnabled = false
        this.isTouchEnabled = false
        this.isDragEnabled = false
        this.setScaleEnabled(false)
        this.setPinchZoom(false)
        this.setBackgroundColor(Color.parseColor("#fcd1ae"));
        this.setGridBackgroundColor(Color.parseColor("#f9cd94"));
        this.setDrawGridBackground(false)
        this.setViewPortOffsets(0f, 0f, 0f, 0f);
        this.setDrawBorders(false);
        this.setVisibleXRangeMaximum(maxX);
        // create an empty data for line chart
        val data = LineData()
        data.setValueTextColor(Color.WHITE)
        this.data = data
        val legend: Legend = this.legend
        legend.isEnabled = false
        setupXAxis(maxX)
        setupLeftAxis(maxY, minY)
        axisRight.isEnabled = false
        this.lineData.notifyDataChanged()
    }

    private fun setupXAxis(maxAxisXValue: Float) {
        xAxis.apply {
            this.setDrawGridLines(true)
            this.setGridColor(Color.parseColor("#febb6b"))
            this.setGridLineWidth(1.0f);
            this.setAvoidFirstLastClipping(true)
            this.setEnabled(true)
            this.enableGridDashedLine(4f,1f,0f)
            this.setAxisMaximum(maxAxisXValue);
            this.setAxisMinimum(0f);
            this.setDrawLabels(false)
        }
        val trans = getTransformer(YAxis.AxisDependency.LEFT)
        setXAxisRenderer(CustomXAxisRendererHorizontalBarChart(viewPortHandler, xAxis, trans, 55))
    }

    private fun setupLeftAxis(maxAxisYValue: Float, minAxisYValue:Float) {
        axisLeft.apply {
            this.setAxisMaximum(maxAxisYValue);
            this.setAxisMinimum(minAxisYValue);
            this.setDrawGridLines(true)
            this.enableGridDashedLine(4f,1f,0f)
            this.setDrawLabels(false)
            this.setGridLineWidth(1.0f);
            this.setGridColor(Color.parseColor("#febb6b"))
            this.setLabelCount(20, true)
        }
    }

    fun updateState(state: MeasuringState) {
        // Other states stop drawing only when isStop() is true; otherwise the current drawing
        // continues unchanged.
        when (state) {
            MeasuringState.START, MeasuringState.MEASURING_WITH_RESUME_UI -> {
                startDraw()
            }
            else -> {
                if (state.isStop()) stopDraw()
            }
        }
    }

    fun configChart(options:ChartOptions){
        // Replaces any earlier queue. maxX is truncated to Int, so 150.5f becomes 150, and the
        // result is passed with ts, FPS 30 and padding 5.
        graphDataQueue = GraphDataQueue(
            options.ts,
            options.maxX.toInt(),
            FPS,
            PADDING_SIZE
        )
        setupChartData(null, options.maxX,options.maxY,options.minY)
    }


    /**
     * Changes only the left axis range; the X axis and the current data stay as they are.
     */
    fun zoomInOut(max: Float, min: Float) {
      setupLeftAxis(max, min)
      invalidate()
      notifyDataSetChanged()
    }


    /**
     * The defaults show 150 X units and a Y range from 0 to 140, with ts 12.
     */
    data class ChartOptions(
        val maxX:Float = 150f,
        val minY:Float = 0f,
        val maxY:Float = 140f,
        val ts:Int = 12
    )
}
