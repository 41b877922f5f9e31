/*
 * Binds one blood-pressure row of a manual vital-sign input list, where a systolic and a diastolic
 * field feed a ValidateBloodPressure built from the item's range. Each bindData call rebuilds the
 * validator, wires text watchers, fills saved values and then observes the validator's statuses.
 * Those statuses toggle an error message, and the overall result is reported through
 * ManualInputAdapterCallback.responseData under type 2.
 */
package com.obvero.rpm.ui.device_manual_input.adapter

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.model.BloodPressureManualInputData
import com.obvero.core.data.model.MeasureDataResultManualInputModel
import com.obvero.core.data.model.VSCapability
import com.obvero.core.helper.ResourceHelper
import com.obvero.core.helper.VitalSignDataProvider
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.jssurvey.model.response.JsVitalSignResponse
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemBloodPressureManualInputBinding
import com.obvero.rpm.ui.watch_calibration.ValidateBloodPressure
import com.obvero.rpm.ui.watch_calibration.ValidateResult

class BloodPressureVitalTypeViewHolder(
    val binding: ItemBloodPressureManualInputBinding,
    val viewLifecycleOwner: LifecycleOwner,
    val callback: ManualInputAdapterCallback
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Assigned only in bindData, so the watchers and observers must not run before the first bind.
     */
    private lateinit var validateBP: ValidateBloodPressure
    private fun renderDefaultValue(
        initValues: List<JsVitalSignResponse>,
        vs: String,
        editText: EditText
    ) {
        // Uses the first entry whose name matches vs; with no match the field is left as it is,
        // and a null value clears it to an empty string.
        val vsFound = initValues.find { it.name == vs }
        vsFound?.let { found ->

            editText.setText(found.value?.toString() ?: "")
        }
    }

    fun bindData(item: ManualViewItem) {

        val vsRange = item.vsRange
        val vsProvider = VitalSignDataProvider(binding.root.context)
        val context = binding.root.context

        // A new validator is built on every bind, and any missing range bound is passed through as
        // null. The watchers read this property, so they reach the validator of the latest bind.
        validateBP = ValidateBloodPressure(
            context = context,
            minSystolicValue = vsRange.bloodPressureRange?.systolicRange?.gte?.toInt(),
            maxSystolicValue = vsRange.bloodPressureRange?.systolicRange?.lte?.toInt(),
            minDiastolicValue = vsRange.bloodPressureRange?.diastolicRange?.gte?.toInt(),
            maxDiastolicValue = vsRange.bloodPressureRange?.diastolicRange?.lte?.toInt(),
            optional = vsRange.optional
        )

        // The same type 2 is used here for the header name and later as the callback type.
        val vsType = vsProvider.generateViewHolder(2)
        val header: TextView = binding.header
        header.text = vsType.name
        // The text is set before this bind's watcher is attached, so the validator's own value is
        // not fed back into it.
        binding.edtBpSys.setText(validateBP.systolic)
        binding.edtBpSys.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(editable: Editable) {
                validateBP.setSystolic(editable.toString())
            }

        })
        binding.edtBpDia.setText(validateBP.diastolic)
        binding.edtBpDia.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(editable: Editable) {
                validateBP.setDiastolic(editable.toString())
            }
        })


        binding.optional.visibility = if (vsRange.optional) View.VISIBLE else View.GONE
        // Capitalises only a lowercase first character, so "optional" becomes "Optional".
        binding.optional.text =
            context.getString(R.string.optional).replaceFirstChar { first: Char ->
                if (first.isLowerCase()) first.titlecase() else first.toString()
            }

        // This runs after the watchers are attached, so loading a saved value also passes it to
        // the validator and can trigger status updates.
        item.initValues?.let { initValues ->
            renderDefaultValue(
                initValues,
                VSCapability.SYSTOLIC_BLOOD_PRESSURE.value,
                binding.edtBpSys
            )
            renderDefaultValue(
                initValues,
                VSCapability.DIASTOLIC_BLOOD_PRESSURE.value,
                binding.edtBpDia
            )
        }
        binding.unitText.text = "(" + context.getString(R.string.mmhg) + ")"


        //Show error msg

        validateBP.systolicStatus.observe(viewLifecycleOwner) { result ->
            if (result is ValidateResult.Error) {
                // Either field's error shows the shared message line, and the last emission from
                // either status decides what is visible.
                showMsg(result.errorMsg, true)
            } else {
                // A non-error status resets both fields to black, not just the field that reported
                // it.
                binding.edtBpDia.setTextColor(ResourceHelper.getColor(context, R.color.black))
                binding.edtBpSys.setTextColor(ResourceHelper.getColor(context, R.color.black))
                showMsg()
            }
        }
        validateBP.diastolicStatus.observe(viewLifecycleOwner) { result ->
            if (result is ValidateResult.Error) {
                showMsg(result.errorMsg, true)
            } else {
                binding.edtBpDia.setTextColor(ResourceHelper.getColor(context, R.color.black))
                binding.edtBpSys.setTextColor(ResourceHelper.getColor(context, R.color.black))
                showMsg()
            }
        }
        // When everything passes, the current text of both fields is sent as valid; otherwise only
        // the type, the invalid flag and the optional flag are sent.
        validateBP.allValidated.observe(viewLifecycleOwner){isValidated->
            if(isValidated){
                callback.responseData(2,
                    BloodPressureManualInputData(
                        type = 2,
                        isValid = true,
                        optional = vsRange.optional,
                        systolic = MeasureDataResultManualInputModel(0, value = binding.edtBpSys.text.toString(), isValid = true),
                        diastolic = MeasureDataResultManualInputModel(0, value = binding.edtBpDia.text.toString(), isValid = true)
                    ))
            }else{
                callback.responseData(2, BloodPressureManualInputData(
                    type = 2,
                    isValid = false,
                    optional = vsRange.optional,
                ))
            }
        }
    }

    /**
     * With no arguments the message is hidden, and its old text stays in place until the next
     * error sets new text.
     */
    private fun showMsg(msg: String = "", isShow: Boolean = false) {

        if (isShow) {
            binding.validateMsg.text = msg
            binding.validateMsg.visibility = View.VISIBLE
        } else {
            binding.validateMsg.visibility = View.GONE
        }
    }
}
