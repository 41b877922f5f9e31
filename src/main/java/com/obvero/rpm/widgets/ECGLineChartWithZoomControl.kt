/*
 * A layout that wraps an ECGLineChart with a name label and a pair of zoom buttons. Chart calls
 * are forwarded unchanged to the inner chart. The buttons switch the chart's Y range between
 * zoomInLevel and zoomOutLevel, and only one of them is visible at a time: the visible button
 * names the next action. The XML attributes hasZoomControl and label set the initial button and
 * label visibility through renderUI.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.schema.Point
import com.obvero.rpm.R
import com.obvero.rpm.databinding.LayoutEcgWithZoomControlBinding

class ECGLineChartWithZoomControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * When false, renderUI hides both zoom buttons.
     */
    private var hasZoomControl: Boolean = true

    /**
     * A null name hides the label, while an empty string still shows it.
     */
    private var nameChart: String? = ""
    private val binding: LayoutEcgWithZoomControlBinding = LayoutEcgWithZoomControlBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * x is used as the axis maximum and y as the minimum, so zoom in shows 140 to -140 and zoom
     * out shows 400 to -400.
     */
    var zoomInLevel:PointF = PointF(140f,-140f)
    var zoomOutLevel:PointF = PointF(400f,-400f)

    init {
        // After zooming in, only the zoom-out button stays visible.
        binding.btnZoomIn.setOnClickListener {
            zoomInOut(zoomInLevel.x,zoomInLevel.y)

            binding.btnZoomOut.setVisibility(View.VISIBLE)
            binding.btnZoomIn.setVisibility(View.GONE)
        }

        binding.btnZoomOut.setOnClickListener {
            zoomInOut(zoomOutLevel.x,zoomOutLevel.y)

            binding.btnZoomOut.setVisibility(View.GONE)
            binding.btnZoomIn.setVisibility(View.VISIBLE)
        }

        // Runs after the listeners are set. Without attrs, renderUI is not called here, so the
        // buttons keep the visibility set by the layout.
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?){
        if(attrs == null) return;

        // Nạp AttributeSet vào TypeArray
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ECGLineChartWithZoomControl)

        // Defaults to true when the attribute is absent.
        hasZoomControl = typedArray.getBoolean(R.styleable.ECGLineChartWithZoomControl_hasZoomControl, true)
        nameChart = typedArray.getString(R.styleable.ECGLineChartWithZoomControl_label)

        // Both values are already copied into fields before the TypedArray is recycled.
        renderUI()
        typedArray.recycle()
    }

    /**
     * Applies the zoom-in level right away but leaves the button visibility unchanged.
     */
    fun setZoomLevel(zoomInLevel:PointF,zoomOutLevel:PointF){
        this.zoomInLevel = zoomInLevel
        this.zoomOutLevel = zoomOutLevel
        zoomInOut(zoomInLevel.x,zoomInLevel.y)
    }

    fun updateState(state: MeasuringState) {
        binding.ecgLineChart.updateState(state)
    }

    fun configChart(options: ECGLineChart.ChartOptions){
        binding.ecgLineChart.configChart(options)
    }

    fun zoomInOut(max: Float, min: Float) {
        binding.ecgLineChart.zoomInOut(max, min)
    }

    fun pushDataPoints(points:List<Point>){
        binding.ecgLineChart.pushDataPoints(points)
    }

    fun startDraw() {
        binding.ecgLineChart.startDraw()
    }

    fun stopDraw() {
        binding.ecgLineChart.stopDraw()
    }

    fun updateNameChart(name:String){
        // renderUI always resets the buttons to the zoomed-in arrangement, so the current
        // zoomed-out arrangement is recorded first and restored afterwards.
        val zoomedOut = binding.btnZoomIn.getVisibility() == View.VISIBLE && binding.btnZoomOut.getVisibility() == View.GONE
        this.nameChart = name;
        renderUI()
        if(zoomedOut && hasZoomControl){
            binding.btnZoomOut.setVisibility(View.GONE)
            binding.btnZoomIn.setVisibility(View.VISIBLE)
        }
    }

    /**
     * A null level keeps its current value. The chart always returns to the zoom-in level, and
     * renderUI then shows the matching buttons.
     */
    fun onOffZoomControl(flag:Boolean,
                         zoomInLevel:PointF? = null,
                         zoomOutLevel:PointF? = null){
        hasZoomControl = flag

        if(zoomInLevel!=null){
            this.zoomInLevel = zoomInLevel;
        }

        if(zoomOutLevel!=null){
            this.zoomOutLevel = zoomOutLevel;
        }

        zoomInOut(this.zoomInLevel.x, this.zoomInLevel.y)
        renderUI()
    }

    private fun renderUI(){
        // Showing only the zoom-out button matches the zoom-in level that setZoomLevel and
        // onOffZoomControl apply.
        if(hasZoomControl){
            binding.btnZoomIn.setVisibility(View.GONE)
            binding.btnZoomOut.setVisibility(View.VISIBLE)
        } else {
            binding.btnZoomIn.setVisibility(View.GONE)
            binding.btnZoomOut.setVisibility(View.GONE)
        }

        if(nameChart!=null){
            binding.tvNameChart.setText(nameChart!!)
            binding.tvNameChart.setVisibility(View.VISIBLE)
        } else {
            binding.tvNameChart.setText("")
            binding.tvNameChart.setVisibility(View.GONE)
        }
    }
}
