/*
 * Keeps an ordered collection of vital-sign display models, keyed by an integer vital-sign code,
 * for a screen that lists measurements. generateViewHolder turns a code into a
 * MeasureDataResultModel holding a localized label, an icon from VSCapability or a drawable, a
 * value that defaults to the dash placeholder, and a default unit from HealthUnits. The map holds
 * the current model for each code, and keyInMap records the order in which codes were added.
 * addVitalSigns, setValue and removeKey update both collections together, and toList reads the
 * models back in that order. setSelected and setValue replace models with copies instead of
 * changing them in place.
 */
package com.obvero.core.helper

import android.content.Context
import com.obvero.core.R
import com.obvero.core.data.model.MeasureDataResultModel
import com.obvero.core.data.model.VSCapability
import com.obvero.omh.HealthUnits

class VitalSignDataProvider(val context: Context) {

    /**
     * Order in which codes were added, and the order toList follows. A code can appear here more
     * than once, because addDataItem appends without checking, while map keeps only one model per
     * code.
     */
    val keyInMap: MutableList<Int> = mutableListOf()
    /**
     * Current model for each code. An entry written here directly, without also adding its key to
     * keyInMap, is never returned by toList.
     */
    val map: HashMap<Int, MeasureDataResultModel> = hashMapOf()
    val size: Int = map.values.size

    /**
     * Read each time generateViewHolder is called without a value, so changing it affects only
     * models built afterwards, not rows already in the map.
     */
    var placeholder: String = context.getString(R.string.measure_dash_text)

    /**
     * Empties both collections together so the order list and the map stay in step.
     */
    fun clear() {
        map.clear()
        keyInMap.clear()
    }

    /**
     * Adds one placeholder row per code, in argument order. For example, addVitalSigns(1, 2) gives
     * heart rate and then blood pressure, both showing the dash text. Passing a code that is
     * already present replaces its model but appends its key again, so toList then returns that
     * model twice.
     */
    fun addVitalSigns(vararg vitalSigns: Int) {
        vitalSigns.forEach { vitalSign ->
            addDataItem(generateViewHolder(vitalSign))
        }
    }

    /**
     * Overwrites any model already stored under this key, but always appends the key to the order
     * list.
     */
    private fun addDataItem(dataItem: MeasureDataResultModel) {
        map[dataItem.key] = dataItem
        keyInMap.add(dataItem.key)
    }

    // Builds the display model for a vital sign code; unknown codes fall back to the blood oxygen entry.
    fun generateViewHolder(
        vitalSign: Int,
        value: String = placeholder,
        unit: String? = null
    ): MeasureDataResultModel {
        // Each branch picks a label string, an icon and a default unit, and a non-null unit
        // argument overrides that default. drawableRes!! throws NullPointerException if the chosen
        // capability has no drawable. Unknown codes get the blood oxygen label and icon, but their
        // default unit is the BPM symbol and isFound is true.
        return when (vitalSign) {

            3 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.blood_oxygen),
                VSCapability.OXYGEN_SATURATION.drawableRes!!,
                value,
                unit ?: HealthUnits.PERCENT.symbol
            )

            2 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.blood_pressure),
                VSCapability.BLOOD_PRESSURE.drawableRes!!,
                value,
                unit ?: HealthUnits.MM_HG.symbol
            )

            1 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.heart_rate),
                VSCapability.HEART_RATE.drawableRes!!,
                value,
                unit ?: HealthUnits.BPM.symbol
            )

            9 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.respiratory_rate),
                VSCapability.RESPIRATORY_RATE.drawableRes!!,
                value,
                unit ?: HealthUnits.BRPM.symbol
            )

            4 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.body_temperature),
                VSCapability.BODY_TEMPERATURE.drawableRes!!,
                value,
                unit ?: HealthUnits.CELSIUS.symbol
            )

            6 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.blood_glucose),
                VSCapability.BLOOD_GLUCOSE.drawableRes!!,
                value,
                unit ?: HealthUnits.MG_PER_DL.symbol
            )

            5 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.body_weight),
                VSCapability.BODY_WEIGHT.drawableRes!!,
                value,
                unit ?: HealthUnits.KG.symbol
            )

            10 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.pi_value),
                VSCapability.PI.drawableRes!!,
                value,
                unit ?: HealthUnits.PERCENT.symbol
            )

            11 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.step),
                VSCapability.STEP_COUNT.drawableRes!!,
                value,
                unit ?: HealthUnits.STEPS.symbol
            )

            12 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.peak_flow),
                VSCapability.PEAK_FLOW.drawableRes!!,
                value,
                unit ?: HealthUnits.LITER.symbol
            )

            13 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.peak_flow_fvc),
                VSCapability.FVC.drawableRes!!,
                value,
                unit ?: HealthUnits.LITER.symbol
            )

            14 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.peak_flow_fev1),
                VSCapability.FEV1.drawableRes!!,
                value,
                unit ?: HealthUnits.LITER.symbol
            )

            15 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.peak_flow_fev6),
                VSCapability.FEV6.drawableRes!!,
                value,
                unit ?: HealthUnits.LITER.symbol
            )

            16 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.peak_flow_fev1byfvc),
                VSCapability.FEV1BYFVC.drawableRes!!,
                value,
                unit ?: HealthUnits.PERCENT.symbol
            )

            17 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.peak_flow_fef2575),
                VSCapability.FEF2575.drawableRes!!,
                value,
                unit ?: HealthUnits.LITER_PER_SECOND.symbol
            )

            18 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.peak_flow_pef),
                VSCapability.PEF.drawableRes!!,
                value,
                unit ?: HealthUnits.LITER_PER_SECOND.symbol
            )

            19 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.peak_flow_fet),
                VSCapability.FET.drawableRes!!,
                value,
                unit ?: HealthUnits.SECONDS.symbol
            )

            20 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.peak_flow_vs),
                VSCapability.PEAK_FLOW_TRANSIENT.drawableRes!!,
                value,
                unit ?: ""
            )

            // Codes 26 through 40 and the fallback branch set isFound to true. Codes below 26
            // leave it at the model's default.
            26 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.bmi),
                VSCapability.BODY_MASS_INDEX.drawableRes!!,
                value,
                unit ?: "",
                isFound = true
            )

            27 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.body_fat_percent),
                VSCapability.BODY_FAT_PERCENTAGE.drawableRes!!,
                value,
                unit ?: HealthUnits.PERCENT.symbol,
                isFound = true
            )

            28 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.muscle_mass),
                VSCapability.CUSTOM_MUSCLE_MASS.drawableRes!!,
                value,
                unit ?: HealthUnits.KG.symbol,
                isFound = true
            )

            29 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.body_water),
                VSCapability.CUSTOM_WATER_PERCENTAGE.drawableRes!!,
                value,
                unit ?: HealthUnits.PERCENT.symbol,
                isFound = true
            )

            30 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.visceral_fat),
                VSCapability.CUSTOM_VISCERAL_FAT.drawableRes!!,
                value,
                unit ?: "",
                isFound = true
            )

            31 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.bone_mass),
                VSCapability.CUSTOM_BONE_MASS.drawableRes!!,
                value,
                unit ?: HealthUnits.KG.symbol,
                isFound = true
            )

            // BMR here and lean body mass (code 36) take their icons directly from drawable
            // resources instead of from a VSCapability.
            32 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.bmr),
                R.drawable.ic_vs_bmr,
                value,
                unit ?: HealthUnits.KCAL.symbol,
                isFound = true
            )

            33 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.protein),
                VSCapability.CUSTOM_PROTEIN_PERCENTAGE.drawableRes!!,
                value,
                unit ?: HealthUnits.PERCENT.symbol,
                isFound = true
            )

            34 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.fat_level),
                VSCapability.CUSTOM_FAT_LEVEL.drawableRes!!,
                value,
                unit ?: "",
                isFound = true
            )

            35 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.subcutaneous_fat),
                VSCapability.CUSTOM_SUBCUTANEOUS_FAT_PERCENTAGE.drawableRes!!,
                value,
                unit ?: HealthUnits.PERCENT.symbol,
                isFound = true
            )

            36 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.lean_body_mass),
                R.drawable.ic_vs_lean_body_mass,
                value,
                unit ?: HealthUnits.KG.symbol,
                isFound = true
            )

            37 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.body_type),
                VSCapability.CUSTOM_BODY_TYPE.drawableRes!!,
                value,
                unit ?: "",
                isFound = true
            )

            38 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.standard_weight),
                VSCapability.CUSTOM_SUGGEST_WEIGHT.drawableRes!!,
                value,
                unit ?: HealthUnits.KG.symbol,
                isFound = true
            )

            // Same label, icon and default unit as code 5, differing only in that isFound is true.
            39 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.body_weight),
                VSCapability.BODY_WEIGHT.drawableRes!!,
                value,
                unit ?: HealthUnits.KG.symbol,
                isFound = true
            )

            // The unit argument is ignored in this branch, so this method always gives code 40 the
            // BPM symbol.
            40 -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.heart_rate),
                VSCapability.HEART_RATE.drawableRes!!,
                value,
                HealthUnits.BPM.symbol,
                isFound = true
            )
            else -> MeasureDataResultModel(
                vitalSign,
                context.getString(R.string.blood_oxygen),
                VSCapability.OXYGEN_SATURATION.drawableRes!!,
                value,
                unit ?: HealthUnits.BPM.symbol,
                isFound = true
            )
        }
    }

    /**
     * Builds a new list on each call by walking keyInMap and looking each key up in map. Keys with
     * no map entry, such as a duplicate left behind by removeKey, are skipped.
     */
    fun toList(): ArrayList<MeasureDataResultModel> {
        val listData = arrayListOf<MeasureDataResultModel>()
        keyInMap.forEach { key ->
            map[key]?.let {
                listData.add(it)
            }
        }
        return listData
    }

    fun setSelected(key: Int, selected: Boolean) {
        // Replaces the model with a copy carrying the new flag. An unknown key is ignored, and
        // nothing is added to the order.
        map[key]?.also { map[key] = it.copy(selected = selected) }
    }

    /**
     * Updates the value, or inserts the row if it is missing. An existing model keeps its label,
     * icon and unit, and only its value changes. A missing code gets a fresh model from
     * generateViewHolder and is appended to the order. Example: on an empty provider, setValue(1,
     * "72") adds a heart rate row showing 72 with the BPM symbol.
     */
    fun setValue(key: Int, value: String) {
        if (map.containsKey(key) && map[key] != null) {
            map[key] = map[key]!!.copy(value = value)
        } else {
            map[key] = generateViewHolder(key, value = value)
            keyInMap.add(key)
        }
        // Copies the value onto the entry once more. By this point the entry always exists, so the
        // result matches what the branch above already stored.
        map[key]?.also { map[key] = it.copy(value = value) }
    }

    /**
     * Works like the two-argument form but also sets the unit, replacing the unit kept by an
     * existing model.
     */
    fun setValue(key: Int, value: String, unit: String) {
        if (map.containsKey(key) && map[key] != null) {
            map[key] = map[key]!!.copy(value = value, unit = unit)
        } else {
            map[key] = generateViewHolder(key, value = value, unit = unit)
            keyInMap.add(key)
        }
        // This copy also overwrites the unit of a newly created model. For code 40, where
        // generateViewHolder ignores the unit, setValue(40, "70", "x") still ends with the unit x.
        map[key]?.also { map[key] = it.copy(value = value, unit = unit) }
    }

    /**
     * Removes the map entry and only the first occurrence of the key in the order list. remove
     * here takes the element, because Kotlin's index form is removeAt. If the code had been added
     * twice, one key stays in keyInMap, but toList skips it because the map no longer holds it.
     */
    fun removeKey(key: Int) {
        map.remove(key)
        keyInMap.remove(key)
    }

}
