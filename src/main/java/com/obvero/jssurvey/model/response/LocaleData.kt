/*
 * Maps keys to localized strings; text returns the key itself when it is absent.
 */
package com.obvero.jssurvey.model.response

import java.util.HashMap

class LocaleData(): HashMap<String, String>() {
    fun text(key: String): String {
        return this[key] ?: key
    }
}
