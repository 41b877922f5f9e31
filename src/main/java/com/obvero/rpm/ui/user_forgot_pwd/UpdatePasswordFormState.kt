/*
 * Holds the outcome of one validation pass: an optional string resource id for each field error,
 * plus the overall validity flag.
 */
package com.obvero.rpm.ui.user_forgot_pwd

data class UpdatePasswordFormState(
    var firstNameError: Int? = null,
    var lastNameError: Int? = null,
    var dobError: Int? = null,
    var passwordError: Int? = null,
    var rePasswordError: Int? = null,
    var isDataValid: Boolean = false
) {
}
