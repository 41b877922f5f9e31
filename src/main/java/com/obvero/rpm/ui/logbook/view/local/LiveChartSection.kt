/*
 * Groups live chart state in mutable fields: a data flag, chart options, lists of point series and
 * two zoom levels, defaulting to false or null.
 */
package com.obvero.rpm.ui.logbook.view.local

import android.graphics.PointF
import com.obvero.omh.schema.Point
import com.obvero.rpm.widgets.ECGLineChart

data class LiveChartSection(var haveData: Boolean = false,
                            var options: ECGLineChart.ChartOptions? = null,
                            var logs: List<List<Point>>? = null,
                            var zoomInLevel: PointF? = null,
                            var zoomOutLevel: PointF? = null)
