/*
 * Binds one list row where six peak-flow readings (FET, FVC, FEV1, FEV6, FEF25-75, PEF) are typed
 * in by hand. bindData builds a ValidatePeakFlow from the row's min/max ranges, fills each
 * EditText from it, and then forwards every later text change into it through a watcher. Any saved
 * values in initValues are written into the fields after that. Two LiveData observers on the
 * validator finish the flow: fieldsStatus drives the error label, and allValidated decides whether
 * the callback gets a full or an empty PeakFlowManualInput.
 */
package com.obvero.rpm.ui.device_manual_input.adapter

import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.model.MeasureDataResultManualInputModel
import com.obvero.core.data.model.PeakFlowManualInput
import com.obvero.core.data.model.VSCapability
import com.obvero.core.helper.VitalSignDataProvider
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.jssurvey.model.response.JsVitalSignResponse
import com.obvero.rpm.databinding.ItemPeakFlowManualInputBinding
import com.obvero.rpm.ui.watch_calibration.ValidateResult

class PeakFlowVitalTypeViewHolder(
    val binding: ItemPeakFlowManualInputBinding,
    val viewLifecycleOwner: LifecycleOwner,
    val callback: ManualInputAdapterCallback
) : RecyclerView.ViewHolder(binding.root) {

    // Validation peak flow
    private lateinit var validatePF: ValidatePeakFlow

    /**
     * Takes the first entry whose name equals vs; when none matches, the field keeps whatever text
     * it already had.
     */
    private fun renderDefaultValue(
        initValues: List<JsVitalSignResponse>,
        vs: String,
        editText: EditText
    ) {
        initValues.find { it.name == vs }?.let {
            // A matching entry with a null value clears the field to empty text rather than
            // leaving the old text.
            editText.setText(it.value?.toString() ?: "")
        }
    }

    fun bindData(item: ManualViewItem) {
        val vsRange = item.vsRange
        val context = binding.root.context

        // Every range is null when the item has no peakFlowRange; each min and max passed to the
        // validator below is then null as well.
        val fetRange = vsRange.peakFlowRange?.fetRange
        val fvcRange = vsRange.peakFlowRange?.fvcRange
        val fev1Range = vsRange.peakFlowRange?.fev1Range
        val fev6Range = vsRange.peakFlowRange?.fev6Range
        val fef2575Range = vsRange.peakFlowRange?.fef2575Range
        val pefRange = vsRange.peakFlowRange?.pefRange

        // Each reading gets its own numeric code here; only the returned unit is used, shown in
        // parentheses so a unit u reads as (u).
        val fetViewHolder = VitalSignDataProvider(context).generateViewHolder(19)
        val fvcViewHolder = VitalSignDataProvider(context).generateViewHolder(13)
        val fev1ViewHolder = VitalSignDataProvider(context).generateViewHolder(14)
        val fev6ViewHolder = VitalSignDataProvider(context).generateViewHolder(15)
        val fef2575ViewHolder = VitalSignDataProvider(context).generateViewHolder(17)
        val pefViewHolder = VitalSignDataProvider(context).generateViewHolder(18)

        binding.fvcUnitText.text = "(${fvcViewHolder.unit})"
        binding.fetUnitText.text = "(${fetViewHolder.unit})"
        binding.fev1UnitText.text = "(${fev1ViewHolder.unit})"
        binding.fev6UnitText.text = "(${fev6ViewHolder.unit})"
        binding.fef2575UnitText.text = "(${fef2575ViewHolder.unit})"
        binding.pefUnitText.text = "(${pefViewHolder.unit})"

        // All six optional markers follow the single optional flag of the range, so they are
        // always shown or hidden together.
        binding.fetOptional.visibility = if (vsRange.optional) View.VISIBLE else View.GONE
        binding.fvcOptional.visibility = if (vsRange.optional) View.VISIBLE else View.GONE
        binding.fev1Optional.visibility = if (vsRange.optional) View.VISIBLE else View.GONE
        binding.fev6Optional.visibility = if (vsRange.optional) View.VISIBLE else View.GONE
        binding.fef2575Optional.visibility = if (vsRange.optional) View.VISIBLE else View.GONE
        binding.pefOptional.visibility = if (vsRange.optional) View.VISIBLE else View.GONE

        // A new validator is built on every bind, holding this item's bounds converted to Int; a
        // missing range or bound stays null.
        validatePF = ValidatePeakFlow(
            context = context,
            minFetValue = fetRange?.gte?.toInt(),
            maxFetValue = fetRange?.lte?.toInt(),
            minFvcValue = fvcRange?.gte?.toInt(),
            maxFvcValue = fvcRange?.lte?.toInt(),
            minFev1Value = fev1Range?.gte?.toInt(),
            maxFev1Value = fev1Range?.lte?.toInt(),
            minFev6Value = fev6Range?.gte?.toInt(),
            maxFev6Value = fev6Range?.lte?.toInt(),
            minFef2575Value = fef2575Range?.gte?.toInt(),
            maxFef2575Value = fef2575Range?.lte?.toInt(),
            minPefValue = pefRange?.gte?.toInt(),
            maxPefValue = pefRange?.lte?.toInt(),
            optional = vsRange.optional
        )

        // The text is set before the watcher is attached, so this starting value does not pass
        // through setFet; only later edits and the saved values below do.
        binding.edtFet.setText(validatePF.getFet())
        binding.edtFet.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(s: Editable) {
                validatePF.setFet(s.toString())
            }
        })

        binding.edtFvc.setText(validatePF.getFvc())
        binding.edtFvc.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(s: Editable) {
                validatePF.setFvc(s.toString())
            }
        })

        binding.edtFev1.setText(validatePF.getFev1())
        binding.edtFev1.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(s: Editable) {
                validatePF.setFev1(s.toString())
            }
        })

        binding.edtFev6.setText(validatePF.getFev6())
        binding.edtFev6.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(s: Editable) {
                validatePF.setFev6(s.toString())
            }
        })

        binding.edtPef.setText(validatePF.getPef())
        binding.edtPef.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(s: Editable) {
                validatePF.setPef(s.toString())
            }
        })

        binding.edtFef2575.setText(validatePF.getFef2575())
        binding.edtFef2575.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(s: Editable) {
                validatePF.setFef2575(s.toString())
            }
        })

        // Runs after the watchers are attached, so each saved value passes through validatePF and is
        // validated like typed input.
        item.initValues?.let { initValues ->
            renderDefaultValue(initValues, VSCapability.FET.value, binding.edtFet)
            renderDefaultValue(initValues, VSCapability.FVC.value, binding.edtFvc)
            renderDefaultValue(initValues, VSCapability.FEV1.value, binding.edtFev1)
            renderDefaultValue(initValues, VSCapability.FEV6.value, binding.edtFev6)
            renderDefaultValue(initValues, VSCapability.FEF2575.value, binding.edtFef2575)
            renderDefaultValue(initValues, VSCapability.PEF.value, binding.edtPef)
        }

        // Tied to viewLifecycleOwner, so updates stop when that lifecycle ends; an Error shows its
        // message, and any other result clears and hides the label.
        validatePF.fieldsStatus.observe(viewLifecycleOwner) { result ->
            if (result is ValidateResult.Error) {
                showMsg(result.errorMsg, true)
            } else {
                showMsg()
            }
        }

        // Both branches report under the same code 12 as type, so the receiver keys peak
        // flow results by that value.
        validatePF.allValidated.observe(viewLifecycleOwner) { allValidated ->
            if (allValidated == true) {
                // The readings are taken from the EditTexts as they are at this moment, not from
                // the validator, and each one is wrapped with 0 and true.
                val response = PeakFlowManualInput(
                    type = 12,
                    isValid = true,
                    optional = vsRange.optional,
                    fet = MeasureDataResultManualInputModel(
                        0,
                        binding.edtFet.text.toString(),
                        true
                    ),
                    fvc = MeasureDataResultManualInputModel(
                        0,
                        binding.edtFvc.text.toString(),
                        true
                    ),
                    fev1 = MeasureDataResultManualInputModel(
                        0,
                        binding.edtFev1.text.toString(),
                        true
                    ),
                    fev6 = MeasureDataResultManualInputModel(
                        0,
                        binding.edtFev6.text.toString(),
                        true
                    ),
                    fef2575 = MeasureDataResultManualInputModel(
                        0,
                        binding.edtFef2575.text.toString(),
                        true
                    ),
                    pef = MeasureDataResultManualInputModel(
                        0,
                        binding.edtPef.text.toString(),
                        true
                    ),
                )
                // Sent each time allValidated emits true, so the receiver can get repeated full
                // results as fields are edited.
                callback.responseData(12, response)

            } else {
                // Only the type, isValid = false and the optional flag are set here; the six
                // readings keep PeakFlowManualInput's defaults.
                callback.responseData(
                    12,
                    PeakFlowManualInput(
                        type = 12,
                        isValid = false,
                        optional = vsRange.optional
                    )
                )
            }
        }
    }

    /**
     * Called with no arguments, the defaults give empty text with the label hidden, which is how a
     * passed check clears an earlier error.
     */
    private fun showMsg(msg: String = "", isShow: Boolean = false) {
        binding.validateMsg.text = msg
        binding.validateMsg.visibility =
            if (isShow) View.VISIBLE else View.GONE
    }
}
