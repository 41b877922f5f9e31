/*
 * Drives the authentication screens by sending the shared requestAuthScreensParams to
 * LoginRepository and publishing results through observable fields. onNext picks device-id login
 * when both deviceId and dob are set, and otherwise sends an OTP request. It runs the request on
 * the IO scheduler and writes session data, or a company list taken from an error, back into the
 * params. The params can be turned into JSON and restored, so later screens share the same state.
 * Every subscription goes into one CompositeDisposable that clearTask and onCleared empty, and
 * fetchDeviceInformation runs only while firstVisit is true.
 */
package com.obvero.rpm.ui.authenticate.viewModel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.data.api.request.RequestAuthScreensParams
import com.obvero.core.data.api.request.RequestOtpPayload
import com.obvero.core.data.api.response.AdditionalProperties
import com.obvero.core.data.api.response.LinkedAccountInfo
import com.obvero.core.data.api.response.LoginResponse
import com.obvero.core.data.api.response.RequestOtpError
import com.obvero.core.data.api.response.RequestOtpResponse
import com.obvero.core.data.model.ApiError
import com.obvero.core.data.model.Resource
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.DLog
import com.obvero.core.helper.PhoneNumberUtils
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.data.repository.LoginRepository
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.UserAuth
import com.google.gson.Gson
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.regex.Pattern
import javax.inject.Inject
import timber.log.Timber

open class AuthenticateViewModel @Inject constructor(
    val userAuth: UserAuth,
    var loginRepository: LoginRepository
) : ViewModel()  {
    /**
     * Only markAsVisited and markAsFirstVisit change this; once it is false,
     * fetchDeviceInformation returns at once.
     */
    var firstVisit: Boolean = true
        private set
    val errorType = SingleLiveEvent<ApiError>()
    val disposable = CompositeDisposable()
    var requestOtpSuccessResponse = SingleLiveEvent<RequestOtpResponse>()
    /**
     * Subclasses fill this before calling onNext, and onNext writes response data back into it, so
     * one instance carries state across steps.
     */
    var requestAuthScreensParams = RequestAuthScreensParams()
    val loginResult = SingleLiveEvent<LoginResponse>()
    val changePasswordCompleted = SingleLiveEvent<Boolean>()
    var networkError = SingleLiveEvent<Throwable>()
    val isLoading = SingleLiveEvent<Boolean>()

    private val _linkedAccount = MutableLiveData<LinkedAccountInfo>()
    val linkedAccount: LiveData<LinkedAccountInfo> = _linkedAccount

    /**
     * Read once, when the view model is built.
     */
    val isSupportDisclaimerAgree = EnvironmentHelper.isSupportDisclaimerAgree()

    open fun onNext() {
        // Both deviceId and dob must be non-null for device-id login; otherwise the OTP path is
        // used, and there phoneNumber must be non-null or the !! throws.
        val observable = if (null != requestAuthScreensParams.deviceId && null != requestAuthScreensParams.dob) {
                loginRepository.loginByDeviceId(
                    requestAuthScreensParams.deviceId!!,
                    requestAuthScreensParams.dob!!
                )
            } else {
                loginRepository.requestOtpV2(
                    RequestOtpPayload(
                        phoneNumber = PhoneNumberUtils.getE164PhoneNumber(requestAuthScreensParams.phoneNumber!!),
                        dob = requestAuthScreensParams.dob?.replace(Regex("^(\\d\\d)(\\d\\d)(\\d{4})$"), "$1/$2/$3"),
                        activity = requestAuthScreensParams.activity,
                        username = requestAuthScreensParams.username,
                        givenName = requestAuthScreensParams.givenName,
                        surName = requestAuthScreensParams.surName,
                        password = requestAuthScreensParams.password,
                        companyId = requestAuthScreensParams.companyId
                    )
                )
            }

        // Adding it to disposable lets clearTask or onCleared cancel a request still in flight.
        disposable.add(
            observable.subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    isLoading.postValue(true)
                }
                .doFinally {
                    // doFinally runs after success, error or disposal, so the loading flag is
                    // always reset.
                    isLoading.postValue(false)
                }
                .subscribe(
                    {
                        // Loading emissions are ignored; the progress state comes only from
                        // isLoading.
                        when (it) {
                            is Resource.Loading -> {
                            }
                            is Resource.Success -> {
                                // This cast is used on both request paths; if it throws inside
                                // this lambda, RxJava's lambda observer routes the exception to
                                // the error handler below.
                                val response = (it.data as RequestOtpResponse)
                                requestAuthScreensParams.sessionId = response.sessionId
                                requestAuthScreensParams.expireTime = response.expireTime
                                // A null resendTime leaves the earlier value in the params.
                                response.resendTime?.toInt()?.let { resendTime ->
                                    requestAuthScreensParams.resendTime = resendTime
                                }
                                requestOtpSuccessResponse.postValue(response)
                            }
                            is Resource.DataError -> {
                                // A DataError with no error body posts nothing at all.
                                it.errorBody?.let { itError ->
                                    val errorBody = itError as RequestOtpError
                                    errorBody.additionalProperties?.let { addProps ->
                                        if (addProps.companies != null) {
                                            // The whole AdditionalProperties object is stored as
                                            // JSON, which getClinicName parses later and which
                                            // survives createRequestAuthScreensParams.
                                            requestAuthScreensParams.healthCareProviderList = Gson().toJson(
                                                addProps,
                                                AdditionalProperties::class.java
                                            )
                                        }
                                    }
                                    errorType.postValue(it.errorBody)
                                }
                            }
                        }
                    },
                    {
                        networkError.postValue(it)
                    }
                )
        )
    }

    /**
     * Returns the first six consecutive digits anywhere in the text, or null when there are none;
     * "Your code 482913." gives "482913", and "12345678" gives "123456".
     */
    fun smsParser(smsString: String) : String? {
        val regEx = "(|^)\\d{6}"
        val p = Pattern.compile(regEx)
        val m = p.matcher(smsString)
        if (m.find()) {
            return m.group(0)
        }
        return null
    }

    fun createRequestAuthScreensParams() : String {
        return Gson().toJson(requestAuthScreensParams, RequestAuthScreensParams::class.java)
    }

    /**
     * This replaces the whole params object, so fields missing from the JSON take Gson's defaults
     * and not their previous values.
     */
    fun restoreAuthScreensParams(rawData: String) {
        requestAuthScreensParams = Gson().fromJson(rawData, RequestAuthScreensParams::class.java)
    }

    override fun onCleared() {
        super.onCleared()
        clearTask()
    }

    fun getClinicName(): String {
        Timber.i("get clinic name: s")
        // Gson returns null for a null list, so an empty string is returned when no company list
        // was saved.
        val clinicList = Gson().fromJson(requestAuthScreensParams.healthCareProviderList, AdditionalProperties::class.java) ?: return ""
        val accessCompanies = clinicList.companies ?: return ""
        // With one company, its name is used whatever companyId holds; otherwise the name comes
        // from the entry whose companyId matches, or an empty string if none matches.
        return when (accessCompanies.size) {
            1 ->
                accessCompanies[0].displayName
            else ->
                accessCompanies.firstOrNull { it.companyId == requestAuthScreensParams.companyId }?.displayName ?: ""
        }
    }

    fun clearTask() {
        // clear cancels running work but leaves the container usable, so onNext can still
        // subscribe afterwards.
        disposable.clear()
    }

    fun fetchDeviceInformation(context: Context) {
        // Skips the lookup once the screen has been marked as visited.
        if(!firstVisit) return

        val uuid = CoreDeviceHelper.getUuid(context.contentResolver)
        disposable.add(
            loginRepository.fetchDeviceInformation(uuid)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        if (response.isSuccessful) {
                            // Only successful HTTP responses are published, and the body is posted
                            // even if it is null; failures are just logged.
                            val result = response.body()
                            _linkedAccount.postValue(result)
                        }
                    },
                    { error ->
                        DLog.i("VDEV", "Error fetch device information, reason: ${error.message}")
                    }
                )
        )
    }

    fun markAsFirstVisit() {
        this.firstVisit = true
    }

    fun markAsVisited() {
        this.firstVisit = false
    }
}
