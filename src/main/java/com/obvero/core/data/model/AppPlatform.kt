/*
 * Platforms an app can run on; SerializedName sets the JSON name, while value and code give string
 * and numeric forms.
 */
package com.obvero.core.data.model

import com.google.gson.annotations.SerializedName

enum class AppPlatform(val value: String, val code: Int) {
    @SerializedName("mobile")
    MOBILE("mobile", 0),

    @SerializedName("hub")
    HUB("hub", 1),

    @SerializedName("ivr")
    IVR("ivr", 2)
}
