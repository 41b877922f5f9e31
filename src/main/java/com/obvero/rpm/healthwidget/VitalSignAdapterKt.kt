package com.obvero.rpm.healthwidget

import com.obvero.core.data.model.MeasureDataResultModel
import com.obvero.core.data.model.VitalSigns

/**
 * The body composition codes (BMI up to ideal weight) are computed from a scale reading; the raw
 * ht weight and heart codes are not.
 */
fun MeasureDataResultModel.isComputedType(): Boolean = key in VitalSigns.htBMI..VitalSigns.htIdealWeightKg
