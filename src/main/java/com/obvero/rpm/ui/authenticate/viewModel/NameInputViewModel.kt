/*
 * Runs the name-entry step by copying the validator's first and last names into givenName and
 * surName of the shared params, and then calling the base onNext.
 */
package com.obvero.rpm.ui.authenticate.viewModel

import com.obvero.rpm.data.repository.LoginRepository
import com.obvero.rpm.helper.UserAuth
import javax.inject.Inject

class NameInputViewModel @Inject constructor(
    userAuth: UserAuth,
    loginRepository: LoginRepository
): AuthenticateViewModel(userAuth, loginRepository) {
    val nameInputValidator = NameInputValidator()
    val isAllInputValidate = nameInputValidator.validateStatus

    private fun passInputFromValidator() {
        requestAuthScreensParams.givenName = nameInputValidator.firstNameValue
        requestAuthScreensParams.surName = nameInputValidator.lastNameValue
    }

    /**
     * The names must be copied first, because super.onNext reads the params to build its request.
     */
    override fun onNext() {
        passInputFromValidator()
        super.onNext()
    }
}
