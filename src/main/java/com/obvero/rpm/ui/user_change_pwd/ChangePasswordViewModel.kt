/*
 * Holds the password-change form checks and forwards the change request to a repository built from
 * the two injected services; the checks are plain string comparisons the caller runs before
 * updatePassword.
 */
package com.obvero.rpm.ui.user_change_pwd

import androidx.lifecycle.ViewModel

import com.obvero.rpm.data.api.RemoteAuthEndpoint
import com.obvero.rpm.network.PhoneLineService

import io.reactivex.rxjava3.core.Single

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlin.Result

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    service: RemoteAuthEndpoint,
    potsService: PhoneLineService,
) : ViewModel() {
    var repository = ChangePasswordRepository(service, potsService)
    fun validatePassword(password: String?): Boolean {
        return password != null && password.isNotEmpty()
    }

    fun validateNewPassword(newPassword: String, rePassword: String): Boolean {
        return newPassword == rePassword
    }

    /**
     * Both arguments must be non-null here; a null throws NullPointerException before the
     * repository is called.
     */
    fun updatePassword(currentPassword: String?, newPassword: String?): Single<Result<Boolean>> {
        return repository.changeUserPassword(currentPassword!!, newPassword!!)
    }

    /**
     * True when the new password equals the current one, so the caller can reject an unchanged
     * password.
     */
    fun isNewPassNotDiffer(newPassword: String, currentPassword: String): Boolean {
        return newPassword == currentPassword
    }
}
