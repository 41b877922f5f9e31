/*
 * Pairs a key with its LocaleData map of translations.
 */
package com.obvero.jssurvey.model.response

data class LocaleFile(
    val key: String,
    val data: LocaleData
)
