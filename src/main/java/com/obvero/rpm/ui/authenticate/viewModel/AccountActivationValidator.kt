/*
 * Validates the four account activation inputs (phone number, date of birth, new password and
 * confirmation) as each is set. Each setter stores the raw value and posts a message resource id,
 * or null when the value is valid, to its own LiveData. validateStatus combines the four streams.
 * Password changes also recheck the confirmation, because the confirmation's result depends on the
 * new password.
 */
package com.obvero.rpm.ui.authenticate.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvero.core.helper.DateValidator
import com.obvero.core.helper.PhoneNumberUtils
import com.obvero.core.helper.extension.LiveDataExtension
import com.obvero.rpm.R

class AccountActivationValidator {

    var phoneNumberValue = ""
    val phoneNumberValidateMsg: MutableLiveData<Int?> = MutableLiveData()

    private var dobValue = ""
    val dob: String
        get() = dobValue
    val dobValidateMsg: MutableLiveData<Int?> = MutableLiveData()

    // Use for validate
    private var newPasswordValue = ""
    val newPassword: String
        get() = newPasswordValue
    val newPasswordValidateMsg: MutableLiveData<Int?> = MutableLiveData()


    private var confirmPasswordValue = ""
    var confirmPasswordValidateMsg: MutableLiveData<Int?> = MutableLiveData()

    /**
     * True only when all four stored values are non-empty and every message is null. The lambda
     * reads the raw fields, so each setter must store its value before posting. A field never set
     * stays "" and keeps the status false, even though its message is also null.
     */
    val validateStatus: LiveData<Boolean> = LiveDataExtension.combine3With(
        phoneNumberValidateMsg, dobValidateMsg, newPasswordValidateMsg, confirmPasswordValidateMsg
    ) { phoneMsg, dobMsg, newPasswordMsg, confirmMsg ->
        phoneNumberValue.isNotEmpty() && phoneMsg == null &&
                dobValue.isNotEmpty() && dobMsg == null &&
                newPasswordValue.isNotEmpty() && newPasswordMsg == null &&
                confirmPasswordValue.isNotEmpty() && confirmMsg == null
    }

    fun setPhoneNumber(value: String) {
        // Unchanged values are ignored and post nothing, so a first call with "" leaves the
        // message at its initial null.
        if (value != phoneNumberValue) {
            phoneNumberValue = value
            if (PhoneNumberUtils.isPhoneNumberValid(phoneNumberValue)) {
                phoneNumberValidateMsg.postValue(null)
            } else {
                val phoneNumberMsg = R.string.setting_supdate_heightSpecialCharacters_info
                phoneNumberValidateMsg.postValue(phoneNumberMsg)
            }
        }
    }

    fun setDob(value: String) {
        if (value != dobValue) {
            dobValue = value
            // The empty check runs first, so a whitespace-only entry such as "  " gets the empty
            // message rather than the format message.
            val dobMsg =  when {
                !validateEmpty(dobValue) -> {
                    R.string.settings_update_empty_info
                }
                !DateValidator.isDateInputValid(dobValue) -> {
                    R.string.setting_supdate_heightSpecialCharacters_info
                }
                else -> {
                    null
                }
            }
            dobValidateMsg.postValue(dobMsg)
        }
    }

    /**
     * Clearing the new password posts its empty message and skips the confirmation recheck.
     * Clearing the confirmation then compares "" with "" and posts null.
     */
    fun resetValidatePassword() {
        setNewPassword("")
        setConfirmPassword("")
    }

    fun setNewPassword(value: String) {
        if (value != newPasswordValue) {
            // This is stored before validating because the confirmation recheck inside
            // validatePassword compares against this field.
            newPasswordValue = value

            val (isValid , msg) = validatePassword(value)
            if (isValid){
                newPasswordValidateMsg.postValue(null)
            }
            else {
                newPasswordValidateMsg.postValue(msg)
            }
        }
    }

    fun setConfirmPassword(value: String) {
        if (value != confirmPasswordValue) {
            confirmPasswordValue = value
            val (isValid , msg) = validateConfirmPassword(value)
            if (isValid){
                confirmPasswordValidateMsg.postValue(null)
            }
            else {
                confirmPasswordValidateMsg.postValue(msg)
            }
        }
    }

    private fun validatePassword(passwordValue: String): Pair<Boolean, Int?> {
        // check empty
        if (passwordValue.isEmpty()) {
            return Pair(false, R.string.settings_update_empty_info)
        }
        // check min char
        if (passwordValue.isNotEmpty() && passwordValue.length < 6) {
            return Pair(false, R.string.invalid_password)
        }
        // check confirmPassword
        if (confirmPasswordValue.isNotEmpty()) {
            val (isConfirmValid, confirmMsg) = validateConfirmPassword(confirmPasswordValue)
            confirmPasswordValidateMsg.postValue(if (isConfirmValid) null else confirmMsg)
        }
        return Pair(true, null)
    }

    private fun validateConfirmPassword(passwordValue: String): Pair<Boolean, Int?> {
        // check Equality
        if (passwordValue != newPasswordValue) {
            return Pair(false, R.string.re_password_not_correct)
        }
        return Pair(true, null)
    }

    private fun validateEmpty(name: String): Boolean {
        return name.trim().length > 0
    }
}
