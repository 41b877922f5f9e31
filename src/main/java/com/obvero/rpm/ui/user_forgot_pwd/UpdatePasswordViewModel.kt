/*
 * Validates the password update form and publishes the result as live data for the fragment to
 * observe. Each validateForm call builds a fresh state, so errors from earlier calls never linger.
 */
package com.obvero.rpm.ui.user_forgot_pwd

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.rpm.R

class UpdatePasswordViewModel : ViewModel() {
    /**
     * The live data object is created the first time formState is accessed.
     */
    private val _formState = lazy { MutableLiveData<UpdatePasswordFormState>() }
    val formState: MutableLiveData<UpdatePasswordFormState> by _formState

    fun validateForm(
        firstName: String,
        lastName: String,
        dob: String,
        password: String,
        rePassword: String
    ): Boolean {
        val state = UpdatePasswordFormState()

        // Assume the form is valid until a check below fails
        state.isDataValid = true

        // First Name validation
        if (firstName.isEmpty()) {
            state.firstNameError = R.string.first_name_required
            state.isDataValid = false
        } else {
            state.firstNameError = null
        }

        // Last Name validation
        if (lastName.isEmpty()) {
            state.lastNameError = R.string.last_name_required
            state.isDataValid = false
        } else {
            state.lastNameError = null
        }

        // Date of Birth validation
        if (dob.isEmpty()) {
            state.dobError = R.string.dob_required
            state.isDataValid = false
        } else {
            state.dobError = null
        }

        // Password validation
        if (password.isEmpty()) {
            state.passwordError = R.string.password_required
            state.isDataValid = false
        } else if (password != rePassword) {
            state.passwordError = R.string.re_password_not_correct
            state.isDataValid = false
        } else {
            state.passwordError = null
        }

        // Publish the state and return whether the form is valid
        formState.postValue(state)

        return state.isDataValid
    }
}
