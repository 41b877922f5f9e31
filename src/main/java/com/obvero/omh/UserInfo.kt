/*
 * Mutable user profile that createBodyFat reads.
 */
package com.obvero.omh

data class UserInfo(
    var age: Int = 28,
    var gender: Int = 1,
    var height: Int = 172,
    var weight: Float = 0f,
)
