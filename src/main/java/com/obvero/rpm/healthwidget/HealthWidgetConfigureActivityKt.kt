/*
 * Keeps one widget's list of measurement results as a Gson JSON string in SharedPrefs, under the
 * prefix plus the widget id. Save, load and clear must all build the key the same way, and a
 * missing entry loads as an empty list.
 */
@file:JvmName("HealthWidgetConfigureActivityKt")

package com.obvero.rpm.healthwidget

import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.MeasureDataResultModel
import com.obvero.core.helper.GsonProvider
import com.google.gson.reflect.TypeToken

private const val PREF_PREFIX_KEY = "_vs_"

fun saveListVitalSignPref(
    sharedPrefs: SharedPrefs,
    appWidgetId: Int,
    results: List<MeasureDataResultModel>
) {
    val json = GsonProvider.gsonByte.toJson(results)

    sharedPrefs.put(PREF_PREFIX_KEY + appWidgetId, json)
}

fun loadListVitalSignPref(sharedPrefs: SharedPrefs, appWidgetId: Int): ArrayList<MeasureDataResultModel> {
    val titleValue = sharedPrefs.getString(PREF_PREFIX_KEY + appWidgetId, null)
    return if (titleValue != null) {

        // The TypeToken keeps the generic element type so Gson builds MeasureDataResultModel items
        // rather than plain maps.
        val type = object : TypeToken<ArrayList<MeasureDataResultModel>>() {}.type

        GsonProvider.gsonByte.fromJson(titleValue, type)
    } else {
        arrayListOf()
    }
}


fun clearVitalSignPref(sharedPrefs: SharedPrefs, appWidgetId: Int) {
    sharedPrefs.remove(PREF_PREFIX_KEY + appWidgetId)
}
