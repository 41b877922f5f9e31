/*
 * Wraps an ECGLineChart with zoom buttons and an optional name label, all inflated from a layout
 * binding. Chart calls are forwarded unchanged. Zooming sets the chart's y range from one of two
 * PointF levels, using x as the maximum and y as the minimum. Pressing a button applies its level,
 * hides that button and shows the other. XML attributes decide whether the buttons appear and
 * supply the initial label.
 */
package com.obvero.coreui.widgets

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvero.coreui.R
import com.obvero.coreui.databinding.LayoutEcgWithZoomControlBinding
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.schema.Point

class ECGLineChartWithZoomControl
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutEcgWithZoomControlBinding =
        LayoutEcgWithZoomControlBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    // The zoom-in level spans 280 units (-140 to 140) against 800 for zoom-out, so the trace is
    // drawn larger.
    var zoomInLevel: PointF = PointF(140F, -140F)
    var zoomOutLevel: PointF = PointF(400F, -400F)
    private var hasZoomControl: Boolean = true
    // Starts as an empty string, but initAttributes sets it to null when the label attribute is
    // absent, and a null name hides the label.
    private var nameChart: String? = ""

    init {
        binding.btnZoomIn.setOnClickListener {
            zoomInOut(zoomInLevel.x, zoomInLevel.y)
            binding.btnZoomOut.visibility = View.VISIBLE
            binding.btnZoomIn.visibility = View.GONE
        }
        binding.btnZoomOut.setOnClickListener {
            zoomInOut(zoomOutLevel.x, zoomOutLevel.y)
            binding.btnZoomOut.visibility = View.GONE
            binding.btnZoomIn.visibility = View.VISIBLE
        }
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // With no attributes, renderUI is never called, so the buttons and label keep the
        // visibility set in the layout.
        if (attrs == null) return
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.ECGLineChartWithZoomControl,
            )
        hasZoomControl =
            typedArray.getBoolean(
                R.styleable.ECGLineChartWithZoomControl_hasZoomControl,
                true,
            )
        nameChart = typedArray.getString(R.styleable.ECGLineChartWithZoomControl_label)
        renderUI()
        // Recycled only after every attribute has been read.
        typedArray.recycle()
    }

    // Applies the zoom-in level at once without changing which button is shown.
    fun setZoomLevel(
        zoomInLevel: PointF,
        zoomOutLevel: PointF,
    ) {
        this.zoomInLevel = zoomInLevel
        this.zoomOutLevel = zoomOutLevel
        zoomInOut(this.zoomInLevel.x, this.zoomInLevel.y)
    }

    fun updateState(state: MeasuringState) = binding.ecgLineChart.updateState(state)

    fun configChart(options: ECGLineChart.ChartOptions) = binding.ecgLineChart.configChart(options)

    fun zoomInOut(
        max: Float,
        min: Float,
    ) = binding.ecgLineChart.zoomInOut(max, min)

    fun pushDataPoints(points: List<Point>) = binding.ecgLineChart.pushDataPoints(points)

    fun updateNameChart(name: String) {
        nameChart = name
        renderUI()
    }

    private fun renderUI() {
        // Shows only the zoom-out button, which suits a chart left at the zoom-in level.
        if (hasZoomControl) {
            binding.btnZoomIn.visibility = View.GONE
            binding.btnZoomOut.visibility = View.VISIBLE
        } else {
            binding.btnZoomIn.visibility = View.GONE
            binding.btnZoomOut.visibility = View.GONE
        }
        if (nameChart != null) {
            binding.tvNameChart.text = nameChart
            binding.tvNameChart.visibility = View.VISIBLE
        } else {
            binding.tvNameChart.text = ""
            binding.tvNameChart.visibility = View.GONE
        }
    }
}
