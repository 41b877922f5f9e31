/*
 * Takes a date of birth typed as MMddyyyy, reformats it to MM/dd/yyyy, and on submit sends it with
 * the device id to loginRepository.loginByDeviceId on the IO scheduler. The raw text also feeds
 * dobLiveData, which the form validator checks. On success the result fills the shared
 * requestAuthScreensParams and is posted to requestOtpSuccessResponse. Data errors go to errorType
 * and stream failures go to networkError. setDob must run with a parseable value before onSubmit,
 * otherwise the submit does nothing.
 */
package com.obvero.rpm.ui.user_login.login_via_deviceid

import androidx.lifecycle.MutableLiveData
import com.obvero.core.data.api.response.RequestOtpResponse
import com.obvero.core.data.model.Resource
import com.obvero.core.helper.DateValidator
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.R
import com.obvero.rpm.data.repository.LoginRepository
import com.obvero.rpm.helper.FormInputValidator
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class LoginViaDeviceViewModel @Inject constructor(
    userAuth: UserAuth, loginRepository: LoginRepository
) : AuthenticateViewModel(userAuth, loginRepository) {
    val loginError: SingleLiveEvent<Throwable> = SingleLiveEvent()
    private val dobLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * For example, "07041990" is parsed by inputFormat and then written by outputFormat as
     * "07/04/1990".
     */
    private val inputFormat: SimpleDateFormat = SimpleDateFormat("MMddyyyy", Locale.getDefault())
    private val outputFormat: SimpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
    private var dob = ""

    /**
     * Posts the raw text for validation and converts it separately. A parse exception clears dob,
     * so the next onSubmit returns early.
     */
    fun setDob(value: String) {
        dobLiveData.postValue(value)
        try {

            value.let {
                val date = inputFormat.parse(it)
                if (date != null) {
                    this.dob = outputFormat.format(date)
                }
            }
        } catch (e: Exception) {
            this.dob = ""

        }
    }


    fun onSubmit(deviceId: String) {
        // Returns silently when no date has parsed yet: no request is made, no loading state is
        // set and no error is posted.
        if (dob.isEmpty()) return
        loginRepository.loginByDeviceId(
            deviceId, dob
        ).subscribeOn(Schedulers.io()).doOnSubscribe { isLoading.postValue(true) }
            .doFinally { isLoading.postValue(false) }
            .subscribe({ resource: Resource<RequestOtpResponse> ->
                when (resource) {
                    is Resource.Success -> {
                        (resource.data as RequestOtpResponse).let {
                            // The parameters are filled before requestOtpSuccessResponse is
                            // posted, so its observers find them already set.
                            requestAuthScreensParams.deviceId = deviceId
                            requestAuthScreensParams.dob = this.dob
                            requestAuthScreensParams.sessionId = it.sessionId
                            requestAuthScreensParams.expireTime = it.expireTime
                            // When resendTime is null, the earlier value in
                            // requestAuthScreensParams is kept.
                            it.resendTime?.toInt()?.let { resendTime ->
                                requestAuthScreensParams.resendTime = resendTime
                            }
                            requestOtpSuccessResponse.postValue(it)
                        }
                    }

                    is Resource.DataError -> {
                        // A DataError without an errorBody posts nothing. isLoading is still reset
                        // by doFinally.
                        resource.errorBody?.let { errorType.postValue(it) }
                    }

                    is Resource.Loading -> {}
                }

            }, { throwable: Throwable -> networkError.postValue(throwable) })
            .also(disposable::add)
    }


    /**
     * Validates the raw dobLiveData text, not the reformatted dob. Empty text gives the empty-info
     * message, text rejected by DateValidator gives the second string, and anything else passes.
     */
    val formInputValidator: FormInputValidator = FormInputValidator.Builder().addSource(
        R.id.edtDob,
        dobLiveData
    ) { dob: String ->
        when {
            dob.isEmpty() -> {
                return@addSource Pair(false, R.string.settings_update_empty_info)
            }

            !DateValidator.isDateInputValid(dob) -> Pair(
                false, R.string.setting_supdate_heightSpecialCharacters_info
            )

            else ->
                return@addSource Pair(true, null)
        }

    }.build()


}
