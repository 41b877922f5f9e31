/*
 * Gson maps the two device states to the strings ACTIVE and INACTIVE.
 */
package com.obvero.core.data.api.request

import com.google.gson.annotations.SerializedName

enum class HealthDeviceState {
    @SerializedName("ACTIVE")
    ACTIVE,

    @SerializedName("INACTIVE")
    INACTIVE
}
