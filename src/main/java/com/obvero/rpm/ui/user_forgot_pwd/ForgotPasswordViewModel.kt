/*
 * Connects the forgot-password screen to RemoteAuthRepository. It holds the user-name error as
 * LiveData, which survives view recreation, and passes reset requests through as a Single.
 */
package com.obvero.rpm.ui.user_forgot_pwd

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.data.api.response.ForgotPasswordResponse
import com.obvero.rpm.data.repository.RemoteAuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(val remoteAuthRepository: RemoteAuthRepository) :
    ViewModel() {
    /**
     * Holds a string resource id rather than message text. The fragment's observer passes it on to
     * the field.
     */
    var userNameError: MutableLiveData<Int> = MutableLiveData()

    fun setUserNameError(msg: Int) {
        userNameError.value = msg
    }

    /**
     * Because this subscribeOn is nearest the source, it decides where the repository call runs. A
     * later subscribeOn downstream does not move it.
     */
    fun forgotPassword(userName: String, emailOrPhone: String?): Single<ForgotPasswordResponse> {
        return remoteAuthRepository.forgotPassword(userName, emailOrPhone)
            .subscribeOn(Schedulers.io())
    }

}
