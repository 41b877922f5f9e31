/*
 * Runs the OTP login step by copying the validator's phone number and dob into the shared params,
 * tagging the activity as AUTHENTICATE, and then calling the base request logic.
 */
package com.obvero.rpm.ui.authenticate.viewModel

import com.obvero.core.data.api.request.ActivityType
import com.obvero.rpm.data.repository.LoginRepository
import com.obvero.rpm.helper.UserAuth
import javax.inject.Inject

class LoginViaOtpViewModel @Inject constructor(
    userAuth: UserAuth,
    loginRepository: LoginRepository
): AuthenticateViewModel(userAuth, loginRepository) {
    val validator = LoginViaOtpValidator()
    val isAllInputValidate = validator.validateStatus

    /**
     * The copy must come before super.onNext, which builds the request from the params; deviceId
     * is not set here.
     */
    override fun onNext() {
        requestAuthScreensParams.phoneNumber = validator.phoneNumberValue
        requestAuthScreensParams.dob = validator.dob
        requestAuthScreensParams.activity = ActivityType.AUTHENTICATE
        super.onNext()
    }
}
