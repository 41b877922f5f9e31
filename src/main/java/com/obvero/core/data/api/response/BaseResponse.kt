/*
 * Open Gson base model that other responses can extend for the shared "success" flag, false by
 * default.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseResponse(
        @Expose
        @SerializedName("success")
        var success: Boolean = false
)
