/*
 * Validates manually typed peak-flow readings, with one text field per measurement, and publishes
 * the outcome through LiveData. Each setter stores the raw text, parses it to a whole number and
 * re-runs validate over all six current values, then posts the result to fieldsStatus. validate
 * checks the readings in a fixed order against their optional min/max bounds through
 * validateVitalSignValue and stops at the first error. It also posts to allValidated whether the
 * whole form may be accepted.
 */
package com.obvero.rpm.ui.device_manual_input.adapter

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvero.rpm.R
import com.obvero.rpm.ui.watch_calibration.ValidateResult

/**
 * Each bound pair defaults to 20..300, and passing null for one side leaves that side unchecked.
 * optional lets a completely blank form count as valid.
 */
class ValidatePeakFlow(
    private val context: Context,
    private val minFetValue: Int? = 20,
    private val maxFetValue: Int? = 300,
    private val minFvcValue: Int? = 20,
    private val maxFvcValue: Int? = 300,
    private val minFev1Value: Int? = 20,
    private val maxFev1Value: Int? = 300,
    private val minFev6Value: Int? = 20,
    private val maxFev6Value: Int? = 300,
    private val minFef2575Value: Int? = 20,
    private val maxFef2575Value: Int? = 300,
    private val minPefValue: Int? = 20,
    private val maxPefValue: Int? = 300,
    private val optional: Boolean = false
) {

    /**
     * FET is the only nullable reading: null means blank or unparseable, and validate then skips
     * FET entirely instead of range-checking it.
     */
    private var fetValue: Int? = null
    /**
     * -1 marks a blank or unparseable entry for the other five readings. With the default minimum
     * of 20 it fails the range check, so a blank FVC produces an error message.
     */
    private var fvcValue: Int = -1
    private var fev1Value: Int = -1
    private var fev6Value: Int = -1
    private var fef2575Value: Int = -1
    private var pefValue: Int = -1
    private var fetValueString: String? = ""
    private var fvcValueString: String = ""
    private var fev1ValueString: String = ""
    private var fev6ValueString: String = ""
    private var fef2575ValueString: String = ""
    private var pefValueString: String = ""

    /**
     * Latest validation outcome, posted after every changed field. postValue delivers on the main
     * thread, so observers may see it only after the setter returns.
     */
    var fieldsStatus = MutableLiveData<ValidateResult>()
    /**
     * Starts equal to optional, so an optional form is accepted before anything is typed. validate
     * overwrites it on every run.
     */
    var allValidated = MutableLiveData(optional)

    fun getFet() = fetValueString ?: ""
    fun getFvc() = fvcValueString
    fun getFev1() = fev1ValueString
    fun getFev6() = fev6ValueString
    fun getFef2575() = fef2575ValueString
    fun getPef() = pefValueString

    fun setFet(value: String) {
        // Identical text is ignored, so no duplicate status is posted.
        if (value != fetValueString) {
            fetValueString = value
            fetValue = try {
                // Parsing through Double accepts decimals and truncates toward zero, e.g. "120.9"
                // becomes 120 and "-0.5" becomes 0.
                value.toDouble().toInt()
            } catch (_: Exception) {
                null
            }
            // All six current values are passed, so changing one field can clear or raise an error
            // that comes from another field.
            fieldsStatus.postValue(
                validate(
                    fetValue,
                    fvcValue,
                    fev1Value,
                    fev6Value,
                    fef2575Value,
                    pefValue
                )
            )
        }
    }

    fun setFvc(value: String) {
        if (value != fvcValueString) {
            fvcValueString = value
            // Unlike FET, a parse failure falls back to -1 here, so this reading is always
            // range-checked.
            fvcValue = try {
                value.toDouble().toInt()
            } catch (_: Exception) {
                -1
            }
            fieldsStatus.postValue(
                validate(
                    fetValue,
                    fvcValue,
                    fev1Value,
                    fev6Value,
                    fef2575Value,
                    pefValue
                )
            )
        }
    }

    fun setFev1(value: String) {
        if (value != fev1ValueString) {
            fev1ValueString = value
            fev1Value = try {
                value.toDouble().toInt()
            } catch (_: Exception) {
                -1
            }
            fieldsStatus.postValue(
                validate(
                    fetValue,
                    fvcValue,
                    fev1Value,
                    fev6Value,
                    fef2575Value,
                    pefValue
                )
            )
        }
    }

    fun setFev6(value: String) {
        if (value != fev6ValueString) {
            fev6ValueString = value
            fev6Value = try {
                value.toDouble().toInt()
            } catch (_: Exception) {
                -1
            }
            fieldsStatus.postValue(
                validate(
                    fetValue,
                    fvcValue,
                    fev1Value,
                    fev6Value,
                    fef2575Value,
                    pefValue
                )
            )
        }
    }

    fun setFef2575(value: String) {
        if (value != fef2575ValueString) {
            fef2575ValueString = value
            fef2575Value = try {
                value.toDouble().toInt()
            } catch (_: Exception) {
                -1
            }
            fieldsStatus.postValue(
                validate(
                    fetValue,
                    fvcValue,
                    fev1Value,
                    fev6Value,
                    fef2575Value,
                    pefValue
                )
            )
        }
    }

    fun setPef(value: String) {
        if (value != pefValueString) {
            pefValueString = value
            pefValue = try {
                value.toDouble().toInt()
            } catch (_: Exception) {
                -1
            }
            fieldsStatus.postValue(
                validate(
                    fetValue,
                    fvcValue,
                    fev1Value,
                    fev6Value,
                    fef2575Value,
                    pefValue
                )
            )
        }
    }

    /**
     * Checks one reading. With both bounds it is an inclusive range test, with one bound a
     * one-sided test, and with no bounds it always succeeds. Every error also posts false to
     * allValidated.
     */
    private fun validateVitalSignValue(
        value: Int,
        min: Int?,
        max: Int?,
        vsName: String
    ): ValidateResult {
        return if (min != null && max != null) {
            // The range is inclusive: with the defaults, 20 and 300 pass, while 19 and 301 fail.
            if (value in min..max) {
                ValidateResult.Success
            } else {
                allValidated.postValue(false)
                val message =
                    String.format(context.getString(R.string.range_value_validate_with_values), vsName, min, max)
                ValidateResult.Error(message)
            }
        } else if (min != null && value < min) {
            allValidated.postValue(false)
            val message =
                String.format(context.getString(R.string.invalid_vs_can_not_less_value), vsName, min)
            ValidateResult.Error(message)
        } else if (max != null && value > max) {
            allValidated.postValue(false)
            val message =
                String.format(context.getString(R.string.invalid_vs_can_not_exceed_value), vsName, max)
            ValidateResult.Error(message)
        } else {
            ValidateResult.Success
        }
    }

    /**
     * Returns the first failure in the order fet, fvc, fev1, fev6, pef, fef2575, so only one
     * message is reported even when several readings are out of range.
     */
    private fun validate(
        fetValue: Int?,
        fvcValue: Int,
        fev1Value: Int,
        fev6Value: Int,
        fef2575Value: Int,
        pefValue: Int
    ): ValidateResult {
        // An optional form with every field blank counts as waiting for input, rather than failing
        // the range checks below.
        if (optional && fetValue == null && fvcValue < 0 && fev1Value < 0 && fev6Value < 0 && fef2575Value < 0 && pefValue < 0) {
            allValidated.postValue(true)
            return ValidateResult.WaitInput
        }

        if (fetValue != null) {
            val result = validateVitalSignValue(
                fetValue,
                minFetValue, maxFetValue, context.getString(com.obvero.core.R.string.peak_flow_fet)
            )
            if (result is ValidateResult.Error) return result
        }

        var result = validateVitalSignValue(
            fvcValue,
            minFvcValue, maxFvcValue, context.getString(R.string.peak_flow_fvc)
        )
        if (result is ValidateResult.Error) return result

        result = validateVitalSignValue(
            fev1Value,
            minFev1Value, maxFev1Value, context.getString(R.string.peak_flow_fev1)
        )
        if (result is ValidateResult.Error) return result

        result = validateVitalSignValue(
            fev6Value,
            minFev6Value, maxFev6Value, context.getString(R.string.peak_flow_fev6)
        )
        if (result is ValidateResult.Error) return result

        // PEF is checked before FEF25-75, so when both are out of range the PEF message wins.
        result = validateVitalSignValue(
            pefValue,
            minPefValue, maxPefValue, context.getString(R.string.peak_flow_pef)
        )
        if (result is ValidateResult.Error) return result

        result =
            validateVitalSignValue(
                fef2575Value,
                minFef2575Value,
                maxFef2575Value,
                context.getString(R.string.peak_flow_fef2575)
            )
        if (result is ValidateResult.Error) return result

        // Reached only after every range check has passed. A negative value can still get here
        // when its minimum is null, and the form is then treated as not yet filled in.
        if ((fetValue != null && fetValue < 0) ||
            fvcValue < 0 ||
            fev1Value < 0 ||
            fev6Value < 0 ||
            fef2575Value < 0 ||
            pefValue < 0
        ) {
            allValidated.postValue(false)
            return ValidateResult.WaitInput
        }

        // Every present reading is within its bounds, so the form can be accepted.
        allValidated.postValue(true)
        return ValidateResult.Success
    }

}
