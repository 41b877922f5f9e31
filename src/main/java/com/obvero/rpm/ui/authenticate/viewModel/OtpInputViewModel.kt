/*
 * Drives the one-time-code entry screen: it gates the submit button on input length, sends the
 * entered code with the session id and password from requestAuthScreensParams to one of four
 * LoginRepository calls chosen by the activity type, and posts loading, result, network-failure
 * and API-error states through LiveData. API errors go through onError, which counts failures and
 * locks further submissions once MAX_INPUT_OTP is reached while remain is above zero. setupTime
 * must run before the timers are read, or expireTime and resendTime keep their defaults, and
 * onNext clears the failure count before moving on.
 */
package com.obvero.rpm.ui.authenticate.viewModel

import androidx.lifecycle.MutableLiveData
import com.obvero.core.data.api.request.ActivityType
import com.obvero.core.data.api.request.VerifyOtpRequest
import com.obvero.core.data.model.ApiError
import com.obvero.core.data.model.Resource
import com.obvero.rpm.data.repository.LoginRepository
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

open class OtpInputViewModel @Inject constructor(
    userAuth: UserAuth,
    loginRepository: LoginRepository
) :
    AuthenticateViewModel(userAuth, loginRepository) {
    /**
     * Set by userInputChanged, and forced to false whenever the failure lock applies in verifyOtp
     * or onError.
     */
    var isOtpSubmitEnable: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * onError resets this to false on each error that stays below the limit.
     */
    val isMaxSubmitError: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Failures since the last onNext; only DataError results that carry an error body raise it,
     * and network failures never do.
     */
    private var numberErrorOTPCount = 0

    /**
     * Defaults kept until setupTime copies the values from requestAuthScreensParams.
     */
    var expireTime = 180
    var resendTime = 30
    /**
     * Both lock checks require this to be above zero, so at zero every error still reaches
     * errorType however many there are.
     */
    var remain = 0

    private val numberErrorOTPCountLiveData: MutableLiveData<Int> = MutableLiveData(0)

    fun setupTime() {
        expireTime = requestAuthScreensParams.expireTime
        resendTime = requestAuthScreensParams.resendTime
    }

    /**
     * Enables submit only for non-blank input of exactly six characters: "12345" gives false, six
     * spaces give false, "123456" gives true, and so does "12a456", since the characters
     * themselves are not checked.
     */
    fun userInputChanged(otpInput: String) {
        if (otpInput.isBlank()) {
            isOtpSubmitEnable.postValue(false)
            return
        }
        if (otpInput.length != 6) {
            isOtpSubmitEnable.postValue(false)
            return
        }

        isOtpSubmitEnable.postValue(true)
    }

    /**
     * Clearing the count first gives a later code entry a fresh allowance of MAX_INPUT_OTP
     * attempts.
     */
    override fun onNext() {
        numberErrorOTPCount = 0
        super.onNext()
    }

    fun verifyOtp(otp: String) {

        // While locked, no request is sent and the lock flags are posted again so the screen stays
        // blocked.
        if (numberErrorOTPCount >= MAX_INPUT_OTP && remain > 0) {
            isMaxSubmitError.postValue(true)
            isOtpSubmitEnable.postValue(false)
            return
        }

        // sessionId is asserted non-null, so calling this before a session exists throws.
        val request = VerifyOtpRequest(
            requestAuthScreensParams.sessionId!!,
            otp,
            requestAuthScreensParams.password
        )

        // Any other activity type sends nothing and leaves isLoading untouched.
        when (requestAuthScreensParams.activity) {
            ActivityType.AUTHENTICATE -> handleAuthenticateSubmit(request)
            ActivityType.ACTIVATE -> handleActivateSubmit(request)
            ActivityType.SET_PASSWORD -> handleSetPasswordSubmit(request)
            ActivityType.CHANGE_PASSWORD -> handleChangePasswordSubmit(request)
            else -> {}
        }
    }

    /**
     * Runs on the io scheduler, raising isLoading on subscribe and lowering it in doFinally, which
     * runs on success, error or disposal; the other three handlers share this shape and differ
     * only in the repository call and what Success posts.
     */
    private fun handleChangePasswordSubmit(verifyPayload: VerifyOtpRequest) {
        disposable.add(
            loginRepository.changePasswordByOTP(verifyPayload)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    isLoading.postValue(true)
                }
                .doFinally {
                    isLoading.postValue(false)
                }.subscribe(
                    {
                        when (it) {
                            is Resource.Success -> {
                                // This path reports completion only and posts no loginResult.
                                changePasswordCompleted.postValue(true)
                            }

                            is Resource.DataError -> {
                                // A DataError with a null errorBody is dropped, so it neither
                                // counts as a failure nor shows an error.
                                it.errorBody?.let { it1 -> onError(it1) }
                            }

                            is Resource.Loading -> {
                            }

                            else -> {}
                        }
                    }
                ) {
                    // Transport failures bypass onError and never count toward the lock.
                    networkError.postValue(it)
                }
        )
    }

    private fun handleSetPasswordSubmit(verifyPayload: VerifyOtpRequest) {
        disposable.add(
            loginRepository.setPasswordAndLogin(verifyPayload)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    isLoading.postValue(true)
                }
                .doFinally {
                    isLoading.postValue(false)
                }.subscribe(
                    {
                        when (it) {
                            is Resource.Success -> {
                                // data is asserted non-null here.
                                loginResult.postValue(it.data!!)
                            }

                            is Resource.DataError -> {
                                it.errorBody?.let { it1 -> onError(it1) }
                            }

                            is Resource.Loading -> {
                            }

                            else -> {}
                        }
                    }
                ) {
                    networkError.postValue(it)
                }
        )
    }

    private fun handleActivateSubmit(verifyPayload: VerifyOtpRequest) {
        disposable.add(
            loginRepository.activateAccountAndLoginOTP(verifyPayload)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    isLoading.postValue(true)
                }
                .doFinally {
                    isLoading.postValue(false)
                }.subscribe(
                    {
                        when (it) {
                            is Resource.Success -> {
                                loginResult.postValue(it.data!!)
                            }

                            is Resource.DataError -> {
                                it.errorBody?.let { it1 -> onError(it1) }
                            }

                            is Resource.Loading -> {
                            }

                            else -> {}
                        }
                    }
                ) {
                    networkError.postValue(it)
                }
        )
    }

    private fun handleAuthenticateSubmit(verifyPayload: VerifyOtpRequest) {
        disposable.add(
            loginRepository.verifyAndLoginOTP(verifyPayload)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    isLoading.postValue(true)
                }
                .doFinally {
                    isLoading.postValue(false)
                }.subscribe(
                    {
                        when (it) {
                            is Resource.Success -> {
                                loginResult.postValue(it.data!!)
                            }

                            is Resource.DataError -> {
                                it.errorBody?.let { it1 -> onError(it1) }
                            }

                            is Resource.Loading -> {
                            }

                            else -> {}
                        }
                    }
                ) {
                    networkError.postValue(it)
                }
        )
    }

    // Counts failed attempts and locks submission once the limit is reached
    fun onError(err: ApiError) {
        // With MAX_INPUT_OTP at 3 and remain positive, the first and second errors reach
        // errorType, while the third sets isMaxSubmitError instead and its error is not posted.
        numberErrorOTPCount++
        numberErrorOTPCountLiveData.postValue(numberErrorOTPCount)

        if (numberErrorOTPCount >= MAX_INPUT_OTP && remain > 0) {
            isMaxSubmitError.postValue(true)
            isOtpSubmitEnable.postValue(false)

        } else {
            isMaxSubmitError.postValue(false)
            errorType.postValue(err)
        }


    }

    companion object {
        /**
         * Both checks use >=, so the third counted failure triggers the lock.
         */
        const val MAX_INPUT_OTP = 3
    }
}
