/*
 * Wraps a RequestOtpResponse under the JSON key result for Gson parsing.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose

data class DeviceOtpResponse(
    @Expose val result: RequestOtpResponse
)
