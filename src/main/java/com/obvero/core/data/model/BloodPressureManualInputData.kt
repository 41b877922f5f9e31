/*
 * Manual blood pressure entry holding separate systolic and diastolic inputs, built on the shared
 * manual input model.
 */
package com.obvero.core.data.model

data class BloodPressureManualInputData(var type: Int,  override var isValid: Boolean,
override var optional: Boolean, var systolic: MeasureDataResultManualInputModel? = null,
var diastolic: MeasureDataResultManualInputModel? = null) :
    MeasureDataResultManualInputModel(key=type, isValid=isValid, optional=optional) {
    override fun isValidInput(): Boolean {
        // Valid only when both readings are present and neither value is empty; the isValid flag
        // is not consulted here.
        return if(systolic == null || diastolic == null)
            false
        else
            systolic!!.value.isNotEmpty() && diastolic!!.value.isNotEmpty()
    }
}
