package com.obvero.core.exceptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An error the server reports in its JSON body (the fields of ApiError); Gson fills it from the
 * body, and it is thrown or handed on like any other exception.
 */
class BaseServerException(
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("code") @Expose val code: Int = 0,
    @SerializedName("message") @Expose override val message: String? = null
) : RuntimeException(message)
