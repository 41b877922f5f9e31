/*
 * Holds a linked account's name parts and success flag, read from JSON keys that match the
 * property names.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose

data class LinkedAccountInfo(
    @Expose
    val success: Boolean,

    @Expose
    val fullName: String,

    @Expose
    val givenName: String,

    @Expose
    val surName: String,

    @Expose
    val middleName: String
)
