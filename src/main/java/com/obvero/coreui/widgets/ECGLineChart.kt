/*
 * Scrolling line chart that draws point batches from a GraphDataQueue and splits them into
 * separate line segments at break markers. configChart must run first. It creates the queue and
 * installs the chart data, axes and styling. Until then, startDraw does nothing and pushDataPoints
 * drops its points. pushDataPoints feeds the queue. startDraw resets the chart and subscribes to
 * the queue's output on a computation thread, then rebuilds the data sets on the main thread for
 * each non-empty batch. updateState starts or stops that subscription, and detaching from the
 * window stops it.
 */
package com.obvero.coreui.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.coreui.ui.measure_ecg.CustomXAxisRendererHorizontalBarChart
import com.obvero.coreui.ui.measure_ecg.GraphDataQueue
import com.obvero.omh.schema.Point
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

open class ECGLineChart @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null, defStyle: Int = 0
) : LineChart(context, attributes, defStyle) {
  /**
   * Created by configChart and null until then, which makes startDraw and pushDataPoints no-ops.
   */
  private var graphDataQueue: GraphDataQueue? = null
  /**
   * Holds the draw subscription so stopDraw and detaching can cancel it. clear() disposes it but
   * leaves the container usable for a later startDraw.
   */
  private val drawDisposables: CompositeDisposable = CompositeDisposable()

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Zero offsets let the plot fill the whole view, with no room reserved for the axis labels,
    // which are hidden.
    setViewPortOffsets(0f, 0f, 0f, 0f)
    setDrawBorders(false)
  }

  override fun onDetachedFromWindow() {
    // Cancels drawing before the view is detached, so no later batch updates a detached chart.
    stopDraw()
    super.onDetachedFromWindow()
  }

  /**
   * Defaults give an x range of 0 to 150 and a y range of 0 to 140. maxX is both the visible x
   * range and the second GraphDataQueue argument. ts is passed to GraphDataQueue unchanged.
   */
  data class ChartOptions(
      val maxX: Float = MAX_XAXIS.toFloat(),
      val minY: Float = 0F,
      val maxY: Float = 140F,
      val ts: Int = 12,
  )
  fun pushDataPoints(points: List<Point>) {
    graphDataQueue?.addAdd(points)
  }
  open fun startDraw() {
    val curGraphDataQueue = graphDataQueue ?: return
    // Clears the queue and the previous trace before subscribing, so every start begins from an
    // empty chart.
    resetChartData()
    curGraphDataQueue.startCalculate()
        .subscribeOn(Schedulers.computation())
        .filter { it.isNotEmpty() }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { pointList ->
          val data = data
          // Each batch replaces all data sets, so the trace is rebuilt from pointList rather than
          // appended to.
          data.clearValues()
          var curGraphDataQueue = graphDataQueue!!
          var curDataSet = curGraphDataQueue.createNewDataSet()
          data.addDataSet(curDataSet)
          // A break value of 1 adds the point to the current set. Any other value starts one new
          // set per run and drops the point. For example, values 1,1,0,0,1 give the sets [p1,p2]
          // and [p5]. Because oldBreak starts at 1, a leading non-1 value leaves an empty first
          // set.
          var oldBreak = 1
          pointList.forEach { point ->
            val curBreak = point.data as Int
            if (curBreak == 1) {
              curDataSet.addEntry(point)
            } else if (oldBreak != curBreak) {
              curGraphDataQueue = graphDataQueue!!
              curDataSet = curGraphDataQueue.createNewDataSet()
              data.addDataSet(curDataSet)
            }
            oldBreak = curBreak
          }
          // Recomputes the data bounds and then the chart layout before scrolling to the entry
          // count, so the newest points stay in view.
          data.notifyDataChanged()
          this.notifyDataSetChanged()
          moveViewToX(data.entryCount.toFloat())
        }
        .ignoreElements()
        .subscribe(
            {
            },
            {
            })
        .let { drawDisposables.add(it) }
  }

  /**
   * Disposes the running draw subscription. A later startDraw clears the queue and subscribes
   * again.
   */
  fun stopDraw() {
    drawDisposables.clear()
  }

  /**
   * Relies on setupChartData having installed the chart data, because data is used here without a
   * null check.
   */
  private fun resetChartData() {
    graphDataQueue?.clear()
    val data = data
    data.clearValues()
    data.notifyDataChanged()
    moveViewToX(data.entryCount.toFloat())
    invalidate()
    this@ECGLineChart.notifyDataSetChanged()
  }

  /**
   * Applies fixed styling: touch, drag and zoom off; no description, legend or right axis; and an
   * empty LineData that startDraw later fills.
   */
  private fun setupChartData(
      onValueSelectedListener: OnChartValueSelectedListener?,
      xMaxRange: Float,
      preMaxHeight: Float,
      preMinHeight: Float
  ) {
    onValueSelectedListener?.let { setOnChartValueSelectedListener(it) }
    description.isEnabled = false
    // disable touch gestures
    setTouchEnabled(false)
    // disable scaling and dragging
    isDragEnabled = false
    setScaleEnabled(false)
    // if disabled, scaling can be done on x- and y-axis separately
    setPinchZoom(false)
    // set an alternative background color
    setBackgroundColor(Color.parseColor("#fcd1ae"))
    setGridBackgroundColor(Color.parseColor("#f9cd94"))
    setDrawGridBackground(false)
    setViewPortOffsets(0f, 0f, 0f, 0f)
    setDrawBorders(false)
    // Caps the visible window at xMaxRange units, so moveViewToX scrolls instead of squeezing
    // every entry in.
    setVisibleXRangeMaximum(xMaxRange)
    // add empty data
    val lineData = LineData()
    lineData.setValueTextColor(Color.WHITE)
    setData(lineData)
    legend.isEnabled = false
    setupXAxis(xMaxRange)
    setupLeftAxis(preMaxHeight, preMinHeight)
    axisRight.isEnabled = false
    lineData.notifyDataChanged()
  }

  /**
   * Draws dashed vertical grid lines over a fixed range from 0 to axisMaxRange, with labels off,
   * through CustomXAxisRendererHorizontalBarChart using the left-axis transformer.
   */
  private fun setupXAxis(axisMaxRange: Float) {
    val xAxis = xAxis
    xAxis.setDrawGridLines(true)
    xAxis.gridColor = Color.parseColor("#febb6b")
    xAxis.gridLineWidth = 1f
    xAxis.setAvoidFirstLastClipping(true)
    xAxis.isEnabled = true
    xAxis.enableGridDashedLine(4f, 1f, 0f)
    xAxis.axisMaximum = axisMaxRange
    xAxis.axisMinimum = 0f
    xAxis.setDrawLabels(false)
    val transform = getTransformer(YAxis.AxisDependency.LEFT)
    val xAxisRenderer =
        CustomXAxisRendererHorizontalBarChart(viewPortHandler, xAxis, transform, 55)
    setXAxisRenderer(xAxisRenderer)
  }

  /**
   * Forcing 20 evenly spaced labels spaces the horizontal grid lines evenly, even though the
   * labels themselves are hidden.
   */
  private fun setupLeftAxis(max: Float, min: Float) {
    val leftAxis = axisLeft
    leftAxis.axisMaximum = max
    leftAxis.axisMinimum = min
    leftAxis.setDrawGridLines(true)
    leftAxis.enableGridDashedLine(4f, 1f, 0f)
    leftAxis.setDrawLabels(false)
    leftAxis.gridLineWidth = 1f
    leftAxis.gridColor = Color.parseColor("#febb6b")
    leftAxis.setLabelCount(20, true)
  }

  /**
   * START and MEASURING_WITH_RESUME_UI restart drawing from an empty chart. States where isStop()
   * is true cancel drawing, and any other state leaves it as it is.
   */
  fun updateState(state: MeasuringState) {
    when (state) {
      MeasuringState.START, MeasuringState.MEASURING_WITH_RESUME_UI -> startDraw()
      else -> {
        if (state.isStop()) {
          stopDraw()
        }
      }
    }
  }

  /**
   * Must be called before startDraw. Calling it again replaces the queue, so later pushed points
   * go to the new one.
   */
  fun configChart(options: ChartOptions) {
    graphDataQueue =
        GraphDataQueue(options.ts, options.maxX.toInt(), fps = FPS, paddingSize = PADDING_SIZE)
    setupChartData(
        onValueSelectedListener = null,
        xMaxRange = options.maxX,
        preMaxHeight = options.maxY,
        preMinHeight = options.minY)
  }

  /**
   * Changes only the y range, with max at the top and min at the bottom; the x range and the data
   * are untouched.
   */
  fun zoomInOut(max: Float, min: Float) {
    setupLeftAxis(max, min)
    invalidate()
    this.notifyDataSetChanged()
  }

  companion object {
    private const val MAX_XAXIS: Int = 150
    private const val FPS = 30
    private const val PADDING_SIZE = 5
  }
}
