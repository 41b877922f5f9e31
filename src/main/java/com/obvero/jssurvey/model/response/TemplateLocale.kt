/*
 * Holds the translations for one language together with a primary-language set, and resolves text
 * keys against them, with English as the primary locale.
 */
package com.obvero.jssurvey.model.response

import com.google.gson.Gson
import java.util.Locale

/**
 * Translation data object
 */
class TemplateLocale(
    val language: String,
    val data: LocaleData?,
    val primaryData: LocaleData?
) {

    companion object {
        val PRIMARY_LOCALE: Locale = Locale.ENGLISH
        const val PRIMARY_LANG = "en"
    }

    /**
     * Get text from [data], falling back to [primaryData], then to the key itself
     */
    fun text(key: String): String {
        // Starts as the key itself, so a key found in neither map comes back unchanged.
        var result = key

        // A non-null hit in data returns at once, so primaryData is consulted only on a miss; e.g.
        // text("x"), with data lacking "x" and primaryData giving "Hi", returns "Hi".
        data?.let {
            data.get(key)?.let {
                result = data.get(key)!!
                return result
            }
        }

        primaryData?.let {
            primaryData.get(key)?.let {
                result = primaryData.get(key)!!
            }
        }

        return result
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
