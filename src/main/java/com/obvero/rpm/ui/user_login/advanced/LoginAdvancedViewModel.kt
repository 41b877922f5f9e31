/*
 * Tracks the username and password typed on the advanced login screen, checks them, and exposes
 * whether the next step can be enabled. Each call to loginDataChanged stores the raw input, posts
 * a validation result per field, and starts a company-domain fetch while no domain list has
 * loaded. login sends the stored credentials through the repository, reporting progress through
 * isLoading and the result or error through live data. Every Rx subscription is added to the
 * inherited disposable container.
 */
package com.obvero.rpm.ui.user_login.advanced

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvero.core.data.api.response.CompanyDomain
import com.obvero.core.data.model.CacheUser
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.extension.LiveDataExtension
import com.obvero.rpm.R
import com.obvero.rpm.data.repository.LoginRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import timber.log.Timber

class LoginAdvancedViewModel @Inject constructor(
    userAuth: UserAuth,
    loginRepository: LoginRepository
) : AuthenticateViewModel(userAuth, loginRepository) {

    // Error + Status live data
    val loginError = SingleLiveEvent<Throwable>()
    /**
     * Holds the string resource id of the username error, or null when the username passes
     * validation.
     */
    private val usernameStatus = MutableLiveData<Int>()
    private val pwdStatus = MutableLiveData<Int>()
    /**
     * True only when both stored fields are non-empty and neither status holds an error id.
     */
    val isNextEnable: LiveData<Boolean>

    var userAndPassCache: MutableLiveData<CacheUser> = MutableLiveData()

    // Remember the input data
    var username: String? = null
    var pwd: String? = null

    /**
     * Domain live data
     */
    val companyDomainLiveData = MutableLiveData<List<CompanyDomain>>(emptyList())
    /**
     * Keeps a second domain request from starting while one is still in flight.
     */
    private val isFetchingDomain = AtomicBoolean(false)

    init {
        // The combiner reads the username and pwd fields, not live data, so it depends on
        // loginDataChanged assigning them before posting the statuses.
        isNextEnable = LiveDataExtension.combineWith(
            usernameStatus,
            pwdStatus
        ) { uStatus, pStatus ->
            username.isNullOrEmpty().not()
                    && pwd.isNullOrEmpty().not()
                    && uStatus == null
                    && pStatus == null
        }
    }

    private fun fetchDomainData(context: Context) {
        if (CoreDeviceHelper.hasConnection(context).not()) return
        if (isFetchingDomain.get()) return

        val disposable = loginRepository.getCompanyDomainList()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // Set on subscribe and cleared in doFinally, so the flag also resets when the
                // request fails.
                isFetchingDomain.set(true)
            }
            .doFinally {
                isFetchingDomain.set(false)
            }
            .subscribe(
                {
                    companyDomainLiveData.postValue(it)
                }, {
                    // On failure the list keeps its previous value, so the next loginDataChanged
                    // call retries while it is still empty.
                    Timber.tag("LDEV")
                        .e(it, "Can not load company domain api")
                }
            )
        this.disposable.add(disposable)
    }

    fun loadCachedIdentity() {
        // Reads the cached identity off the main thread, and postValue hands it back to observers.
        val disposable = Single.fromCallable { userAuth.getCacheUserIdentity() }
            .subscribeOn(Schedulers.computation())
            .subscribe(
                { cache ->
                    userAndPassCache.postValue(cache)
                }, {
                    Timber.e(it, "loadCachedIdentity failed!")
                }
            )
        this.disposable.add(disposable)
    }

    /**
     * Stores and validates the entered credentials
     */
    fun loginDataChanged(context: Context, username: String?, password: String?) {
        // Fetch the domain list if it is not loaded yet
        val companyLoginDomains = companyDomainLiveData.value
        // The list starts as emptyList, so the first keystroke triggers a fetch, and fetching
        // stops once a non-empty list arrives.
        when {
            companyLoginDomains != null -> {
                if (companyLoginDomains.isEmpty()) {
                    fetchDomainData(context)
                }
            }
            else -> {
                fetchDomainData(context)
            }
        }

        // Validate the input text
        this.username = username
        this.pwd = password

        // Null means the field is valid.
        var userRc: Int? = null
        var pwdRc: Int? = null

        if (isUserNameValid(username).not()) {
            userRc = R.string.invalid_username
        }

        if (isPasswordValid(password).not()) {
            pwdRc = R.string.invalid_password
        }

        usernameStatus.postValue(userRc)
        pwdStatus.postValue(pwdRc)
    }

    fun login() {
        // Does nothing if loginDataChanged has never stored both values.
        val user = username ?: return
        val pwd = pwd ?: return

        val disposable = loginRepository.login(user, pwd)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // isLoading stays true for the whole request, and doFinally clears it on both
                // success and error.
                isLoading.postValue(true)
            }
            .doFinally {
                isLoading.postValue(false)
            }
            .subscribe(
                { result ->
                    loginResult.postValue(result)
                }, {
                    Timber.e(it, "login failed!")
                    // The error is logged and also emitted as a one-time event for the screen.
                    loginError.postValue(it)
                }
            )
        this.disposable.add(disposable)
    }

    // Username validation check
    private fun isUserNameValid(username: String?): Boolean {
        username ?: return false

        // Input with "@" must match the email pattern, so "bob@" fails while "bob" passes as a
        // plain username.
        return if (username.contains("@")) {
            Patterns.EMAIL_ADDRESS.matcher(username).matches()
        } else {
            username.trim { it <= ' ' }.isNotEmpty()
        }

    }

    // Password validation check
    private fun isPasswordValid(password: String?): Boolean {
        // Leading and trailing characters up to space are trimmed first, so " abc12 " trims to 5
        // characters and fails, and at least 6 are needed.
        return password != null && password.trim { it <= ' ' }.length > 5
    }
}
