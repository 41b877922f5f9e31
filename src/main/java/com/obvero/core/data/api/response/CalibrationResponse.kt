/*
 * Result model with only a success flag and no Gson annotations.
 */
package com.obvero.core.data.api.response

data class CalibrationResponse(
        var success: Boolean
)
