/*
 * Changes the user's password over one of two transports, chosen on each call by
 * potsService.sendWithPhoneLine(): an HTTP request through RemoteAuthEndpoint or a publish over
 * PhoneLineService. Both paths map their raw answer into Result<Boolean>. A rejection becomes
 * Result.failure with a message, while transport errors still arrive as Single errors.
 */
package com.obvero.rpm.ui.user_change_pwd

import com.obvero.core.data.api.request.PasswordChangeRequest
import com.obvero.core.data.api.response.ForgotPasswordResponse
import com.obvero.core.helper.ErrorHandler
import com.obvero.rpm.data.api.RemoteAuthEndpoint
import com.obvero.rpm.network.PhoneLineService
import com.calnebex.rxcom.model.SerialResponseCode

import io.reactivex.rxjava3.core.Single

import retrofit2.Response

class ChangePasswordRepository(private val service: RemoteAuthEndpoint, private val potsService: PhoneLineService) {

    fun changeUserPassword(curPwd: String, newPwd: String): Single<Result<Boolean>>{
        if (!potsService.sendWithPhoneLine()) {
            val passwordChangeRequest = PasswordChangeRequest(curPwd, newPwd)
            return service.updateUserPassword(passwordChangeRequest)
                .map { res: Response<ForgotPasswordResponse> ->
                    if (res.isSuccessful)
                        Result.success(true)
                    else {
                        val e = ErrorHandler.parse(res.errorBody())
                        Result.failure(Throwable(e.message))
                    }
                }
        } else
            return potsService.publishNewPassword(curPwd, newPwd).map {
                // The phone line returns an integer code. A code of 3 gives the
                // wrong-current-password message, the ACK code gives success, and any other code
                // gives a generic failure.
                when (it) {
                    CURRENT_PASSWORD_NOT_CORRECT -> Result.failure(Throwable("Current password not correct"))
                    SerialResponseCode.ACK.code -> Result.success(true)
                    else -> Result.failure(Throwable("Can not update user password"))
                }
            }
    }

    companion object{
        /**
         * This is the phone-line response code that the when above reports as a wrong current
         * password.
         */
        const val CURRENT_PASSWORD_NOT_CORRECT = 3
    }

}
