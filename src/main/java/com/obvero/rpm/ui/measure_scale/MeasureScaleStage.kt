/*
 * The closed set of stages that a scale measurement screen moves through.
 */
package com.obvero.rpm.ui.measure_scale

sealed class MeasureScaleStage {
    object Ready : MeasureScaleStage()
    object TestingHR : MeasureScaleStage()
    object TestingHRFailed : MeasureScaleStage()
    object Measuring : MeasureScaleStage()
    object Done : MeasureScaleStage()
}
