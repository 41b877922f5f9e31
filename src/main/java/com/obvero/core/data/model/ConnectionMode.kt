/*
 * Pairs each mode's Gson wire code with a string resource id used to show its name.
 */
package com.obvero.core.data.model

import com.obvero.core.R
import com.google.gson.annotations.SerializedName

enum class ConnectionMode(val code: String, val displayName: Int) {
    @SerializedName("auto") AUTO("auto", R.string.auto),
    @SerializedName("force") FORCE("force", R.string.force);
}
