/*
 * Collects the reset- or change-password form through ResetPasswordValidator, and on onNext copies
 * the phone number, date of birth, activity type, password and username into
 * requestAuthScreensParams before handing off to the base class.
 */
package com.obvero.rpm.ui.authenticate.viewModel

import com.obvero.core.data.api.request.ActivityType
import com.obvero.rpm.data.repository.LoginRepository
import com.obvero.rpm.helper.UserAuth
import javax.inject.Inject

class ResetPasswordViewModel @Inject constructor(
    userAuth: UserAuth,
    loginRepository: LoginRepository
) :
    AuthenticateViewModel(userAuth, loginRepository) {
    var isChangePassword: Boolean = false

    val validator = ResetPasswordValidator()

    /**
     * This is the LiveData instance that validateStatus held at construction.
     */
    val isAllInputValidate = validator.validateStatus

    private fun getUsername(): String? {
        return userAuth.user()?.username
    }

    override fun onNext() {
        requestAuthScreensParams.phoneNumber = validator.getPhoneNumberValue()
        requestAuthScreensParams.dob = validator.getDob()

        requestAuthScreensParams.activity =
            if (isChangePassword) ActivityType.CHANGE_PASSWORD else ActivityType.SET_PASSWORD
        // An empty password is stored as null.
        requestAuthScreensParams.password = validator.getNewPassword().ifEmpty {
            null
        }
        // Username is filled only for a password change, and is null when userAuth has no user.
        requestAuthScreensParams.username = if (isChangePassword) {
            getUsername()
        } else {
            null
        }
        super.onNext()
    }
}
