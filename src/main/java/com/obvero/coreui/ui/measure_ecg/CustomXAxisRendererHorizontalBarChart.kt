/*
 * Computes x-axis label positions for an MPAndroidChart axis using a label count fixed at
 * construction instead of the axis's own setting. computeAxisValues picks a rounded step and fills
 * the axis's entry array and decimal count, plus the centered positions when labels are centered.
 * It then calls computeSize so the base renderer measures the new labels.
 */
package com.obvero.coreui.ui.measure_ecg

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.pow

class CustomXAxisRendererHorizontalBarChart(
    viewPortHandler: ViewPortHandler?,
    xAxis: XAxis?,
    trans: Transformer?,
    private val mLabelCount: Int
) : XAxisRenderer(viewPortHandler, xAxis, trans) {
    /**
     * Example with 5 labels, min 0 and max 100: the step is 100/5 = 20, the magnitude is 10 and
     * the leading digit is 2. This gives labels 0, 20, 40, 60, 80, 100 with 0 decimals.
     */
    override fun computeAxisValues(min: Float, max: Float) {
        var min = min
        val labelCount: Int = mLabelCount
        val range = abs((max - min).toDouble())
        // A zero label count, equal min and max, or an infinite range clears every entry array and
        // returns early without calling computeSize.
        if (labelCount == 0 || range <= 0 || java.lang.Double.isInfinite(range)) {
            mAxis.mEntries = FloatArray(0)
            mAxis.mCenteredEntries = FloatArray(0)
            mAxis.mEntryCount = 0
            return
        }

        // Find out how much spacing between axis values
        var interval = Utils.roundToNextSignificant(range / labelCount).toDouble()
        // Granularity sets a floor on the step; for example, a raw step of 0.3 becomes 1 when
        // granularity is 1.
        if (mAxis.isGranularityEnabled && interval < mAxis.granularity) {
            interval = mAxis.granularity.toDouble()
        }

        // Normalize interval
        val intervalMagnitude = Utils.roundToNextSignificant(10.0.pow(log10(interval).toInt()
            .toDouble())).toDouble()
        // The leading digit decides the rounding: a step of 70 has magnitude 10 and digit 7, so it
        // is raised to 100.
        val intervalSigDigit = (interval / intervalMagnitude).toInt()
        if (intervalSigDigit > 5) {
            // Use one order of magnitude higher, to avoid intervals like 0.9 or
            // 90
            interval = Math.floor((10 * intervalMagnitude))
        }
        var centeringEnabled = mAxis.isCenterAxisLabelsEnabled
        // With centered labels the count starts at one and the first position moves back one step,
        // leaving an extra slot for the half-step shift below.
        var n = if (centeringEnabled) 1 else 0
        if (mAxis.isForceLabelsEnabled) {
            // Forced mode ignores the rounded step and spreads the labels evenly from min. For
            // example, range 100 from 0 with 5 labels gives 0, 25, 50, 75, 100.
            interval = (range.toFloat() / (labelCount - 1)).toDouble()
            mAxis.mEntryCount = labelCount
            if (mAxis.mEntries.size < labelCount) {
                // Ensure stops contains at least numStops elements.
                mAxis.mEntries = FloatArray(labelCount)
            }
            for (i in 0 until labelCount) {
                mAxis.mEntries[i] = min
                min += interval.toFloat()
            }
            n = labelCount
        } else {

            // no forced count
            var first =
                if (interval == 0.0) 0.0 else Math.ceil(min / interval) * interval
            if (centeringEnabled) {
                first -= interval
            }
            // nextUp lifts the last position by one ulp, so accumulated rounding in f does not
            // drop a label that lands exactly on it.
            val last = if (interval == 0.0) 0.0 else Utils.nextUp(
                Math.floor(max / interval) * interval)
            var f: Double
            if (interval != 0.0) {
                f = first
                while (f <= last) {
                    ++n
                    f +=interval
                }
            }
            mAxis.mEntryCount = n
            if (mAxis.mEntries.size < n) {
                // Ensure stops contains at least numStops elements.
                mAxis.mEntries = FloatArray(n)
            }
            f = first
            var i = 0
            while (i < n) {
                if (f == 0.0) // Fix for negative zero case (Where value == -0.0,
                // and 0.0 == -0.0)
                    f = 0.0
                mAxis.mEntries[i] = f.toFloat()
                f += interval
                ++i
            }
        }

        // set decimals
        if (interval < 1) {
            // The decimal count follows the step size: 0.25 gives ceil(0.60) = 1 decimal, and 0.01
            // gives 2.
            mAxis.mDecimals = Math.ceil(-log10(interval)).toInt()
        } else {
            mAxis.mDecimals = 0
        }
        if (centeringEnabled) {
            if (mAxis.mCenteredEntries.size < n) {
                mAxis.mCenteredEntries = FloatArray(n)
            }
            val offset: Float = interval.toFloat() / 2f
            for (i in 0 until n) {
                // Centered labels sit half a step past each entry, between two ticks.
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset
            }
        }
        computeSize()
    }
}
