/*
 * Maps each input kind to a one-letter code that is both its Gson serialized name and the key
 * fromCode looks up.
 */
package com.obvero.omh.schema.custom

import com.google.gson.annotations.SerializedName

enum class InputType(val code: String, val key:Int) {
    @SerializedName("w")WIRED("w", 1),
    @SerializedName("s")WIRELESS("s", 2),
    @SerializedName("m")MANUAL("m", 3),
    @SerializedName("i")INTEGRATED("i", 3);

    fun toCode(): String {
        return code
    }

    companion object {
        /**
         * Scans values() in declaration order; an unknown code, or one in a different case,
         * returns null.
         */
        fun fromCode(cd: String): InputType? {
            for (type in values()) {
                if(type.code == cd){
                    return type
                }
            }
            return null
        }
    }

}
