/*
 * Manual peak-flow entry built from six optional sub-inputs, each holding a text value. The
 * validity check looks at five of them, and matching getters turn each text value into a Double. A
 * sub-input that is missing or cannot be parsed yields null rather than throwing.
 */
package com.obvero.core.data.model

data class PeakFlowManualInput(
    var type: Int,
    override var isValid: Boolean,
    override var optional: Boolean,
    var fet: MeasureDataResultManualInputModel? = null,
    var fvc: MeasureDataResultManualInputModel? = null,
    var fev1: MeasureDataResultManualInputModel? = null,
    var fev6: MeasureDataResultManualInputModel? = null,
    var fef2575: MeasureDataResultManualInputModel? = null,
    var pef: MeasureDataResultManualInputModel? = null,
) : MeasureDataResultManualInputModel(type, isValid = isValid, optional = optional) {
    /**
     * Returns false if any of fvc, fev1, fev6, fef2575 or pef is null or has a null or empty
     * value; fet is not checked, so it may stay blank.
     */
    override fun isValidInput(): Boolean {
        return !(fvc == null || fvc?.value.isNullOrEmpty() ||
                fev1 == null || fev1?.value.isNullOrEmpty() ||
                fev6 == null || fev6?.value.isNullOrEmpty() ||
                fef2575 == null || fef2575?.value.isNullOrEmpty() ||
                pef == null || pef?.value.isNullOrEmpty())
    }

    /**
     * Any parse failure becomes null: "3.5" gives 3.5, "abc" gives null, and a missing fet also
     * gives null.
     */
    val fetValue: Double? get() {
        return try { fet?.value?.toDouble() } catch (e: Exception) { null }
    }
    val fvcValue: Double? get() {
        return try { fvc?.value?.toDouble() } catch (e: Exception) { null }
    }
    val fev1Value: Double? get() {
        return try { fev1?.value?.toDouble() } catch (e: Exception) { null }
    }
    val fev6Value: Double? get() {
        return try { fev6?.value?.toDouble() } catch (e: Exception) { null }
    }
    val fef2575Value: Double? get() {
        return try { fef2575?.value?.toDouble() } catch (e: Exception) { null }
    }
    val pefValue: Double? get() {
        return try { pef?.value?.toDouble() } catch (e: Exception) { null }
    }
}
