/*
 * Wraps the connected accounts that an API response returns under its data key.
 */
package com.obvero.core.data.api.response

import com.obvero.core.data.model.ConnectedAccount
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConnectedAccountResponse(
    @Expose
    @SerializedName("data")
    var data: List<ConnectedAccount>,
)
