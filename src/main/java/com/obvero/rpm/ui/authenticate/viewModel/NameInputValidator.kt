/*
 * Checks the first and last name inputs, posting an empty-field message id or null for each.
 * validateStatus is true only when both names are non-empty and both messages are null.
 */
package com.obvero.rpm.ui.authenticate.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvero.core.helper.extension.LiveDataExtension
import com.obvero.rpm.R

class NameInputValidator {
    var firstNameValue: String = ""
    /**
     * Unlike the OTP validator, these start with no value, not null.
     */
    val firstNameValidateMsg = MutableLiveData<Int?>()
    var lastNameValue: String = ""
    val lastNameValidateMsg = MutableLiveData<Int?>()
    val validateStatus: LiveData<Boolean> =
        LiveDataExtension.combineWith(
            firstNameValidateMsg,
            lastNameValidateMsg
        ) { first, second -> (firstNameValue.isNotEmpty() && lastNameValue.isNotEmpty() && null == first && null == second) }

    fun setFirstName(value: String) {
        // Both values start empty, so an initial empty input posts no message.
        if (value != firstNameValue) {
            firstNameValue = value
            if (value.isNotEmpty()) {
                firstNameValidateMsg.postValue(null)
            } else {
                firstNameValidateMsg.postValue(R.string.settings_update_empty_info)
            }
        }
    }
    fun setLastName(value: String) {
        if (value != lastNameValue) {
            lastNameValue = value
            if (value.isNotEmpty()) {
                lastNameValidateMsg.postValue(null)
            } else {
                lastNameValidateMsg.postValue(R.string.settings_update_empty_info)
            }
        }
    }
}
