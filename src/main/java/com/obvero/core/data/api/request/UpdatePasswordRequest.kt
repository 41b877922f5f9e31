/*
 * Carries a new password plus dob, surname and given name as four required non-null strings. As a
 * plain class, it keeps the toString, equals and hashCode of Any.
 */
package com.obvero.core.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdatePasswordRequest(
        @SerializedName("newPassword")
        @Expose
        var newPassword: String,

        @SerializedName("dob")
        @Expose
        var dob: String,

        @SerializedName("surName")
        @Expose
        var surName: String,

        @SerializedName("givenName")
        @Expose
        var givenName: String)
