/*
 * Validates the four reset-password fields one setter at a time: each setter returns early on a
 * value equal to the stored one, otherwise stores it and posts either null or a string resource id
 * to that field's message LiveData. validateStatus combines the four message sources with the
 * stored strings, so it depends on both the messages and the current text. The new-password and
 * confirmation checks are linked: a valid new password re-posts the confirmation's message, and
 * the confirmation is always compared with the stored new password.
 */
package com.obvero.rpm.ui.authenticate.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvero.core.helper.DateValidator
import com.obvero.core.helper.PhoneNumberUtils
import com.obvero.core.helper.extension.LiveDataExtension
import com.obvero.rpm.R
import timber.log.Timber

class ResetPasswordValidator {
    private var phoneNumberValue = ""
    private var dobValue = ""
    private var newPasswordValue = ""
    private var confirmPasswordValue = ""

    private val phoneNumberValidateMsg = MutableLiveData<Int?>(null)
    private val dobValidateMsg = MutableLiveData<Int?>(null)
    private val newPasswordValidateMsg = MutableLiveData<Int?>(null)
    private val confirmPasswordValidateMsg = MutableLiveData<Int?>(null)

    // True only when every field is filled in and has no error message
    var validateStatus: LiveData<Boolean> = LiveDataExtension.combine3With(
        phoneNumberValidateMsg,
        dobValidateMsg,
        newPasswordValidateMsg,
        confirmPasswordValidateMsg
    ) { a, b, c, d ->
        return@combine3With phoneNumberValue.isNotEmpty() && a == null
                && dobValue.isNotEmpty() && b == null
                && newPasswordValue.isNotEmpty() && c == null
                && confirmPasswordValue.isNotEmpty() && d == null


    }
    fun getPhoneNumberValidateMsg(): MutableLiveData<Int?> {
        return phoneNumberValidateMsg
    }
    fun getPhoneNumberValue(): String {
        return phoneNumberValue
    }
    /**
     * Stores the number without validating it or posting a message, so a later setPhoneNumber with
     * the same number returns early and the phone message stays as it was.
     */
    fun setPhoneNumberValue(phoneNumberValue: String) {
        this.phoneNumberValue = phoneNumberValue
    }
    fun setPhoneNumber(value: String) {
        Timber.tag("LDEV").i("setPhoneNumber = $value")
        // Skipping equal values means retyping the same text posts nothing.
        if (value == phoneNumberValue) return
        phoneNumberValue = value
        if (PhoneNumberUtils.isPhoneNumberValid(phoneNumberValue)) {
            phoneNumberValidateMsg.postValue(null)
        } else {
            phoneNumberValidateMsg.postValue(R.string.setting_supdate_heightSpecialCharacters_info)
        }
    }

    fun getDobValidateMsg(): MutableLiveData<Int?> {
        return dobValidateMsg
    }

    fun getDob(): String {
        return dobValue
    }

    fun setDob(value: String) {
        if (value == dobValue) return
        dobValue = value
        // An empty date gets the empty-field message rather than the format message.
        if (value.isEmpty()) {
            dobValidateMsg.postValue(R.string.settings_update_empty_info)
            return
        }
        if (!DateValidator.isDateInputValid(value)) {
            dobValidateMsg.postValue(R.string.setting_supdate_heightSpecialCharacters_info)

        } else {
            dobValidateMsg.postValue(null)
        }
    }

    fun getNewPasswordValidateMsg(): MutableLiveData<Int?> {
        return newPasswordValidateMsg
    }

    fun getNewPassword(): String {
        return newPasswordValue
    }

    fun setNewPassword(value: String) {
        if (value == newPasswordValue) return
        newPasswordValue = value
        // The assignment above must come first, because validatePassword's confirmation refresh
        // compares against newPasswordValue.
        val result = validatePassword(newPasswordValue)
        if (result.first) {
            newPasswordValidateMsg.postValue(null)
        } else {
            newPasswordValidateMsg.postValue(result.second)
        }
    }

    fun getConfirmPasswordValidateMsg(): MutableLiveData<Int?> {
        return confirmPasswordValidateMsg
    }

    fun setConfirmPassword(value: String) {
        if (value == confirmPasswordValue) return
        confirmPasswordValue = value
        val result = validateConfirmPassword(confirmPasswordValue)
        if (result.first) {
            confirmPasswordValidateMsg.postValue(null)
        } else {
            confirmPasswordValidateMsg.postValue(result.second)
        }
    }

    /**
     * A password is valid at six or more characters; once a confirmation exists, the
     * confirmation's message is refreshed against it.
     */
    private fun validatePassword(passwordValue: String): Pair<Boolean, Int?> {
        if (passwordValue.isEmpty()) {
            return Pair(false, R.string.settings_update_empty_info)
        }
        if (passwordValue.isNotEmpty()) {
            if (passwordValue.length < 6) {
                return Pair(false, R.string.invalid_password)
            }
        }
        // Reached only for passwords of six or more characters, so while the new password is empty
        // or short the confirmation's message keeps its last value; e.g. confirmation "abcdef"
        // followed by new password "abcdefg" re-posts re_password_not_correct.
        if (confirmPasswordValue.isNotEmpty()) {
            confirmPasswordValidateMsg.postValue(validateConfirmPassword(confirmPasswordValue).second)
        }
        return Pair(true, null)
    }

    /**
     * Compares against the stored new password.
     */
    private fun validateConfirmPassword(passwordValue: String): Pair<Boolean, Int?> {
        // Exact, case-sensitive string comparison.
        if (passwordValue != newPasswordValue) {
            return Pair(false, R.string.re_password_not_correct)
        }
        return Pair(true, null)
    }

}
