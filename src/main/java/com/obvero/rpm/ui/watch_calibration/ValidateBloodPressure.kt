/*
 * Validates a pair of blood pressure entries typed as text, publishing one result per field and an
 * overall pass flag through LiveData. Each setter parses its text (digits only, since toInt throws
 * otherwise), stores -1 for blank input, and reruns the shared validate on both current values,
 * which also posts allValidated. validate checks in a fixed order: systolic range, then diastolic
 * range, then missing input, then that diastolic is below systolic.
 */
package com.obvero.rpm.ui.watch_calibration

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvero.rpm.R

class ValidateBloodPressure(
    private val context: Context,
    private val minSystolicValue: Int? = 20,
    private val maxSystolicValue: Int? = 300,
    private val minDiastolicValue: Int? = 20,
    private val maxDiastolicValue: Int? = 300,
    private val optional: Boolean = false
) {

    val systolicStatus = MutableLiveData<ValidateResult>()
    val diastolicStatus = MutableLiveData<ValidateResult>()

    /**
     * Starts at optional, so an optional form counts as valid before anything is typed.
     */
    val allValidated = MutableLiveData(optional)

    /**
     * -1 marks an empty field; validate treats any negative value as missing input.
     */
    var systolicValue: Int = -1

    var diastolicValue: Int = -1

    private var systolicValueString = ""
    private var diastolicValueString = ""

    val systolic get() = systolicValueString

    val diastolic get() = diastolicValueString

    fun setSystolic(value: String) {
        if (value != systolicValueString) {
            systolicValueString = value
            if (value.trim().isNotEmpty()) {
                systolicValue = systolicValueString.toInt()
            } else {
                systolicValue = -1
            }
            // The result comes from both values, so systolic 120 with diastolic 130 already posts
            // the ordering error to systolicStatus.
            systolicStatus.postValue(validate(systolicValue, diastolicValue))
        }
    }

    fun setDiastolic(value: String) {
        if (value != diastolicValueString) {
            diastolicValueString = value
            if (value.trim().isNotEmpty()) {
                diastolicValue = diastolicValueString.toInt()
            } else {
                diastolicValue = -1
            }
            diastolicStatus.postValue(validate(systolicValue, diastolicValue))
        }
    }

    /**
     * Posted last, so once the queued posts from the setters are applied the overall flag settles
     * at optional.
     */
    fun clearInput() {
        setDiastolic("")
        setSystolic("")
        allValidated.postValue(optional)
    }

    private fun validate(systolic: Int, diastolic: Int): ValidateResult {
        // An optional form with both fields blank passes without any range check.
        if (optional && systolic < 0 && diastolic < 0) {
            allValidated.postValue(true)
            return ValidateResult.WaitInput
        }

        // True means an error: the value is positive but under the minimum, e.g. 15 with min 20;
        // blank (-1) and 0 skip this check, so 120 over 0 can reach Success.
        val systolicValid = systolic > 0 && (systolic < minSystolicValue!!)
        val isSystolicMaxValid = systolic <= maxSystolicValue!!
        if (systolicValid || !isSystolicMaxValid) {
            allValidated.postValue(false)
            return ValidateResult.Error(context.getString(R.string.systolic) + ": " + String.format(context.getString(R.string.range_value_validate), minSystolicValue, maxSystolicValue))
        }

        val diastolicValid = diastolic > 0 && (diastolic < minDiastolicValue!!)
        val isDiastolicMaxValid = diastolic <= maxDiastolicValue!!
        if (diastolicValid || !isDiastolicMaxValid) {
            allValidated.postValue(false)
            return ValidateResult.Error(context.getString(R.string.diastolic) + ": " + String.format(context.getString(R.string.range_value_validate), minDiastolicValue, maxDiastolicValue))
        }

        // Range checks passed, but a blank field still blocks the overall flag.
        if (diastolic < 0 || systolic < 0) {
            allValidated.postValue(false)
            return ValidateResult.WaitInput
        }

        // Equal values also fail, e.g. 80 over 80.
        if (diastolic >= systolic) {
            allValidated.postValue(false)
            return ValidateResult.Error(context.getString(R.string.blood_pressure_invalid_format))
        }

        allValidated.postValue(true)
        return ValidateResult.Success
    }
}
