/*
 * Carries the current and new passwords as a JSON body, with keys that match the property names.
 */
package com.obvero.core.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PasswordChangeRequest(

    @Expose
    @SerializedName("currentPassword")
    var currentPassword: String,

    @Expose
    @SerializedName("newPassword")
    var newPassword: String

)
