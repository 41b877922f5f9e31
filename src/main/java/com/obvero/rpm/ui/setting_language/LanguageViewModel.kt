/*
 * Supplies the language screen with its list of supported languages by delegating to
 * LocalizedUnitHelper, with no state or caching of its own.
 */
package com.obvero.rpm.ui.setting_language

import androidx.lifecycle.ViewModel
import com.obvero.core.helper.units.Converter
import com.obvero.core.helper.units.LocalizedUnitHelper

class LanguageViewModel: ViewModel() {

    fun loadSupportedLanguages(): List<Converter> = LocalizedUnitHelper.getSupportedLanguageUnits()
}
