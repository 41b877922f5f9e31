/*
 * Validates the phone number and date of birth for OTP login. Each raw value is stored beside a
 * LiveData holding an error string resource id, where null means valid. validateStatus combines
 * both message streams and is true only when both values are non-empty and neither has an error.
 */
package com.obvero.rpm.ui.authenticate.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvero.core.helper.DateValidator
import com.obvero.core.helper.PhoneNumberUtils
import com.obvero.core.helper.extension.LiveDataExtension
import com.obvero.rpm.R

class LoginViaOtpValidator {
    var phoneNumberValue = ""
    /**
     * Starts as null, so no error appears before any input.
     */
    val phoneNumberValidateMsg = MutableLiveData<Int?>(null)
    private var dobValue = ""
    val dobValidateMsg = MutableLiveData<Int?>(null)
    /**
     * The lambda reads the current field values as well as the two messages, so an empty field
     * fails even when its message is null.
     */
    val validateStatus: LiveData<Boolean> =
        LiveDataExtension.combineWith(
            phoneNumberValidateMsg,
            dobValidateMsg
        ) {first, second -> (phoneNumberValue.isNotEmpty() && null == first && dobValue.isNotEmpty() && null == second)}

    fun setPhoneNumber(value: String) {
        // An unchanged value returns early without posting, so repeated text events do not
        // re-emit.
        if (value != phoneNumberValue) {
            phoneNumberValue = value
            if (PhoneNumberUtils.isPhoneNumberValid(phoneNumberValue)) {
                phoneNumberValidateMsg.postValue(null)
            } else {
                phoneNumberValidateMsg.postValue(R.string.setting_supdate_heightSpecialCharacters_info)
            }
        }
    }

    fun setDob(value: String) {
        if (value != dobValue) {
            dobValue = value
            // An empty dob gets the empty-field message; the phone number has no separate empty
            // branch.
            if (0 == value.length) {
                dobValidateMsg.postValue(R.string.settings_update_empty_info)
            } else if (DateValidator.isDateInputValid(value)) {
                dobValidateMsg.postValue(null)
            } else {
                dobValidateMsg.postValue(R.string.setting_supdate_heightSpecialCharacters_info)
            }
        }
    }
    val dob: String
        get() {
            return dobValue
        }

    fun resetValidate() {
        // When both values are already empty, these setters return early and post nothing.
        setPhoneNumber("")
        setDob("")
    }
}
