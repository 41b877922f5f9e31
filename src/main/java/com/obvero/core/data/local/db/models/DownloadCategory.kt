/*
 * Maps each download category to its string code.
 */
package com.obvero.core.data.local.db.models

enum class DownloadCategory(val code: String) {
    GENERAL("general"),
    DMP_MEDIA("dmp_media"),
    DMP_LOCALE("dmp_locale");

    companion object {
        /**
         * Exact, case-sensitive match; unknown codes give null.
         */
        fun fromCode(code: String): DownloadCategory? {
            return DownloadCategory.entries.firstOrNull { it.code == code }
        }
    }
}
