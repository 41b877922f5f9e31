/*
 * Buffers incoming points and turns them into frames for a LineChart that is redrawn as a sweep
 * over xaxis fixed slots. Producers call addItem or addAdd. startCalculate ticks at fps on a
 * computation thread, drains a few points per tick into a ring of entries, and appends a gap of
 * paddingSize slots after the newest point. startDrawCompletable applies each frame on the main
 * thread and breaks the line at the gap. clear resets the ring, the counter and the backlog, so
 * drawing waits for a new backlog.
 */
package com.obvero.coreui.ui.measure_ecg

import android.graphics.Color
import com.obvero.omh.schema.Point
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

class GraphDataQueue(private val ts: Int, private val xaxis: Int, private val fps: Int, private val paddingSize: Int) {

    /**
     * Thread-safe backlog between the producers and the ticking consumer.
     */
    private val mQueueData = ConcurrentLinkedQueue<Point>()
    /**
     * Ring of up to xaxis entries indexed by slot, written by the tick's map step and emptied by
     * clear.
     */
    private val lstChartDrawItems = ArrayList<Entry>()

    // Calculate Items after one time interval
    private var drawItemCount: Int = 0
    private var intervalMs: Int = 0
    /**
     * Total points placed since the last clear; modulo xaxis it gives the next slot to write.
     */
    private var pointCount = 0

    var isDrawing = false
        private set

    init {
        reCalculateConfigs()
    }

    private fun reCalculateConfigs() {
        // Example: fps 25 gives a 40 ms tick, and with ts 4 each tick takes 10 points. An fps or
        // ts of 0 throws a division-by-zero error in init.
        intervalMs = 1000 / fps
        drawItemCount = (intervalMs / ts)
    }

    fun addItem(point: Point) {
        mQueueData.add(point)
    }

    fun addAdd(points: List<Point>) {
        mQueueData.addAll(points)
    }


    fun createNewDataSet(): ILineDataSet {
        val lineDataSet = LineDataSet(null, "")
        lineDataSet.apply {
            axisDependency = YAxis.AxisDependency.LEFT
            color = Color.BLACK
            lineWidth = 1f
            circleRadius = 1f
            isHighlightEnabled = false
            mode = LineDataSet.Mode.LINEAR
            disableDashedLine()
            disableDashedHighlightLine()
            setDrawCircles(false)
            setDrawFilled(false)
            setDrawCircleHole(false)
            setDrawValues(false)
        }
        return lineDataSet
    }

    fun startDrawCompletable(cvChart: LineChart): Completable {
        return startCalculate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it.isNotEmpty()) {
                    // The chart must already hold LineData. Its previous data sets are dropped and
                    // rebuilt from this frame.
                    cvChart.data.let { lineData ->
                        lineData.clearValues()
                        var dataSet = createNewDataSet()
                        lineData.addDataSet(dataSet)

                        var preData = 1
                        it.forEach { item ->
                            val type = item.data as Int
                            // Type 1 marks a real point and 0 a padding gap. Gap entries are never
                            // added; the first gap after real points opens a new data set, so the
                            // line breaks there instead of joining across it.
                            if (type == 1) {
                                dataSet.addEntry(item)
                            } else if (preData != type) {
                                // Start a new line segment after a gap
                                dataSet = createNewDataSet()
                                lineData.addDataSet(dataSet)
                            }
                            preData = type
                        }
                        lineData.notifyDataChanged()
                        cvChart.notifyDataSetChanged()
                        cvChart.moveViewToX(lineData.entryCount.toFloat())
                    }
                }
            }
            .ignoreElements()
    }

    fun startCalculate(): Observable<List<Entry>> {
        return Observable
            .interval(intervalMs.toLong(), TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .filter {
                // Drawing starts only once more than 40 points are queued. It then continues every
                // tick until clear resets isDrawing, even if the queue runs dry.
                return@filter (mQueueData.size > 40 || isDrawing)
            }
            .doOnNext {
                isDrawing = true
            }
            .map {
                getCurrentDrawItems(mQueueData, drawItemCount).let { currentItems ->
                    return@map if (currentItems.isNotEmpty()) {
                        for (i in currentItems.indices) {
                            currentItems[i].let { item ->
                                val value = item.value
                                // Slots wrap at xaxis. For example, with xaxis 500 the 501st point
                                // goes back to slot 0 and overwrites the entry there.
                                val position = pointCount % xaxis
                                val entry = Entry(
                                    position.toFloat(), value.toFloat(), 1
                                )

                                addToChartDrawData(position, entry)
                                pointCount++
                            }
                        }

                        // A copy goes downstream, so the main thread draws a snapshot while the
                        // next tick keeps writing the ring.
                        ArrayList<Entry>(lstChartDrawItems.size).apply {
                            addAll(lstChartDrawItems)
                            addPadding(pointCount % xaxis, this)
                        }
                    } else {
                        // An empty frame is skipped by startDrawCompletable, so the chart keeps
                        // its last picture when no points arrived.
                        ArrayList()
                    }
                }
            }
    }

    @Synchronized
    private fun getCurrentDrawItems(
        mQueueData: ConcurrentLinkedQueue<Point>, drawItemCount: Int
    ): MutableList<Point> {
        val items = ArrayList<Point>()
        val queueSize = mQueueData.size
        if (queueSize > 0) {
            var implDrawItemCount = drawItemCount
            // With a backlog over 40, one extra point is taken per tick so the display slowly
            // catches up.
            if (queueSize > 40) {
                implDrawItemCount += 1
            }
            // Never polls more than the size counted above, even if producers add points
            // meanwhile; a null poll is skipped.
            val loopCount = Math.min(implDrawItemCount, queueSize)
            for (i in 0 until loopCount) {
                val item = mQueueData.poll()
                if (item != null) {
                    items.add(item)
                }
            }
        }
        return items
    }


    private fun addPadding(offset: Int, set: MutableList<Entry>) {
        repeat(paddingSize) {
            val index = (offset + it) % xaxis
            // Once the ring has wrapped, each gap entry replaces the real entry at its slot;
            // before that, gap entries are inserted. Example: with xaxis 500, paddingSize 10 and
            // pointCount 600, gaps fill slots 100 to 109.
            if (pointCount + it > xaxis) {
                // Remove the real point.
                set.removeAt(index)
            }

            set.add(index, Entry(index.toFloat(), 0f, 0))
        }
    }

    private fun addToChartDrawData(
        index: Int,
        entry: Entry
    ) {
        // During the first pass the index equals the list size, so appending matches the slot.
        // After that, each slot is overwritten in place.
        if (lstChartDrawItems.size < xaxis) {
            lstChartDrawItems.add(entry)
        } else {
            lstChartDrawItems[index] = entry
        }
    }

    fun clear() {
        // With isDrawing false, the filter again waits for a backlog over 40 before frames resume.
        isDrawing = false
        pointCount = 0
        mQueueData.clear()
        lstChartDrawItems.clear()
    }
}
