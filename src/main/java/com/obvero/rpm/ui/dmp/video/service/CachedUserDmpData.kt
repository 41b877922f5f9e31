/*
 * Holds a cached DMP configuration, its cache timestamp and optional session and question state,
 * and reports when the cache expires.
 */
package com.obvero.rpm.ui.dmp.video.service

import com.obvero.core.data.local.db.models.DmpConfig
import com.google.gson.Gson

data class CachedUserDmpData(
    val cachedTime: Long,
    val dmp: DmpConfig,
    val sId: String? = null,
    val currentQuestion: String? = null,
    val currentSessionName: String?
) {
    /**
     * Time until which the cached data stays valid
     */
    fun validUtil() = cachedTime + MAX_VALID_TIME

    /**
     * Serializes every field, including the nested DmpConfig, to JSON with a fresh Gson instance.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * 24 Hours
         */
        const val MAX_VALID_TIME = 86400000L
    }
}
