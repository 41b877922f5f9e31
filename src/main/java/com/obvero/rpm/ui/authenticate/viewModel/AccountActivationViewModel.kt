/*
 * Connects the account activation validator to the authenticate flow. It exposes the validator's
 * combined status and copies the validator's values into the inherited request parameters before
 * calling the base onNext.
 */
package com.obvero.rpm.ui.authenticate.viewModel

import androidx.lifecycle.LiveData
import com.obvero.core.data.api.request.ActivityType
import com.obvero.rpm.data.repository.LoginRepository
import com.obvero.rpm.helper.UserAuth
import javax.inject.Inject

class AccountActivationViewModel @Inject constructor(
    userAuth: UserAuth,
    loginRepository: LoginRepository,
): AuthenticateViewModel(userAuth, loginRepository) {

    val validator = AccountActivationValidator()

    private val isAllInputValidate: LiveData<Boolean> = validator.validateStatus

    var visibleForm: Boolean = false

    fun onNext(activity: ActivityType) {
        requestAuthScreensParams.phoneNumber = validator.phoneNumberValue
        requestAuthScreensParams.dob = validator.dob
        requestAuthScreensParams.activity = activity
        // The password is sent only while the form is visible, and an empty one is sent as null.
        // While the form is hidden, the password field is left unchanged.
        if (visibleForm) {
            requestAuthScreensParams.password = validator.newPassword.ifEmpty { null }
        }
        super.onNext()
    }

    fun isAllInputValidate(): LiveData<Boolean> = isAllInputValidate

    fun toggleVisibleForm() {
        visibleForm = !visibleForm
    }
}
