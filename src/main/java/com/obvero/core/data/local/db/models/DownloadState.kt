/*
 * Names the states a download can be in, each stored as a string code.
 */
package com.obvero.core.data.local.db.models

enum class DownloadState(val code: String) {
    INIT("init"),
    DOWNLOAD_IN_PROGRESS("in_progress"),
    DOWNLOAD_SUCCESS("download_success"),
    FAILED("failed"),
    UNZIPPING("unzipping"),
    COMPLETED("completed");

    companion object {
        /**
         * Exact, case-sensitive lookup that returns null for any unmatched code, such as
         * "success".
         */
        fun fromCode(code: String): DownloadState? {
            return entries.firstOrNull { it.code == code }
        }
    }
}
