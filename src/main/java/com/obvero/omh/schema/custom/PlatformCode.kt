/*
 * Names the client platform, using Gson's JSON form of each constant as its code in both
 * directions.
 */
package com.obvero.omh.schema.custom

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

enum class PlatformCode {
    @SerializedName("mobile")MOBILE,
    @SerializedName("ivr")IVR,
    @SerializedName("hub")HUB;

    fun toCode(): String {
        // Gson emits a JSON string literal, so MOBILE becomes "mobile" with the quote marks
        // included.
        return Gson().toJson(this)
    }

    companion object {
        fun fromCode(code: String): PlatformCode? {
            for (type in values()) {
                // Only that quoted form matches; a bare mobile returns null.
                if(Gson().toJson(type) == code){
                    return type
                }
            }
            return null
        }
    }
}
