/*
 * Singleton that keeps the stored login credential in step with the refresh endpoint and exposes
 * UserAuth's login data. Each refresh attempt gets its own BehaviorSubject, whose first value is
 * cached as a Single. An AtomicBoolean lets only the first caller start the network request, while
 * later callers subscribe to the same cached result. On success the new credential is saved before
 * the token is emitted. Once the subject has completed or errored, the next call starts a fresh
 * attempt.
 */
package com.obvero.rpm.data.repository

import com.obvero.core.data.api.request.RefreshTokenRequest
import com.obvero.core.data.api.response.LoginResponse
import com.obvero.core.data.model.LoginCredential
import com.obvero.core.data.model.UserAuthState
import com.obvero.core.helper.DLog
import com.obvero.rpm.data.api.PublicApiEndpoint
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TokenManager @Inject constructor(
    val userAuth: UserAuth,
    val service: PublicApiEndpoint
) {

    /**
     * Set by the caller that wins compareAndSet, so one request runs per publisher. It is cleared
     * on reset, or when that attempt's request ends.
     */
    private var tokenRefreshing = AtomicBoolean(false)

    /**
     * Publisher for the current attempt; it is replaced once it has completed or errored.
     */
    private var refreshTokenPublisher: BehaviorSubject<String>? = null

    private var refreshResult: Single<String>? = null

    // Refreshes the access token; concurrent callers wait for the same result
    fun refreshToken(accessToken: String, refreshToken: String): Single<String> {

        DLog.i("VUDEV", "refreshToken --> call refresh")

        if (refreshTokenPublisher == null || refreshTokenPublisher!!.hasComplete() || refreshTokenPublisher!!.hasThrowable()) {
            // previous attempt finished or failed, reset publisher
            refreshTokenPublisher = BehaviorSubject.create()
            // The empty subscribe connects the cache right away, so the outcome is captured even
            // while no caller is subscribed. Its empty error handler keeps a failed refresh from
            // reaching the global RxJava error handler through this subscription.
            refreshResult = refreshTokenPublisher!!.firstOrError().cache().also { it.subscribe({}, {}) }
            tokenRefreshing.set(false)
        }

        if (tokenRefreshing.compareAndSet(false, true)) {
            DLog.i("VUDEV", "--> call refresh")
            val publisher = refreshTokenPublisher
            service.refreshToken(RefreshTokenRequest(refreshToken), getAuthorization(accessToken))
                .subscribeOn(Schedulers.io())
                .doFinally {
                    // Cleared when the request ends either way, so the next expired token can
                    // trigger a new refresh; a newer refresh already started keeps its flag.
                    if (refreshTokenPublisher === publisher) tokenRefreshing.set(false)
                }
                .subscribe({ refreshTokenResult ->
                    if (refreshTokenResult.token != null) {
                        // blockingAwait on the IO thread ensures the new credential is stored
                        // before any waiter receives the token.
                        updateLoginCredential(refreshTokenResult.toLoginInfo()).blockingAwait()
                        refreshTokenPublisher!!.onNext(refreshTokenResult.token!!)
                        refreshTokenPublisher!!.onComplete()
                    } else {
                        // A response without a token fails every waiter with this error. The
                        // errored subject then makes the next call start a new attempt.
                        refreshTokenPublisher!!.onError(Throwable("can not refresh token"))
                    }

                }, { error ->
                    refreshTokenPublisher!!.onError(error)
                })
        } else {
            DLog.i("VUDEV", "--> wait for result ")
        }

        // firstOrError gives each caller just the new token, or the refresh error; a
        // cached result also hands a late subscriber the token already emitted.
        return refreshResult!!.subscribeOn(Schedulers.io())
    }

    fun getLoginTime(): Long {
        return userAuth.loginTime
    }

    private fun updateLoginCredential(loginResult: LoginCredential): Completable {
        return userAuth.updateLoginCredential(loginResult)
    }

    fun getLoginInfo(): LoginCredential? {
        return userAuth.getLoginCredential()
    }

    fun isUserLogin(): Boolean {
        return userAuth.isUserLogin()
    }

    fun getCompanyId(): String? {
        return userAuth.clinicId()
    }

    fun getUserId(): String? {
        return userAuth.userId()
    }

    fun getHashedToken(): String? {
        return userAuth.getHashedToken()
    }

    fun getToken(): String {
        return userAuth.getToken()
    }

    fun updateToken(login: LoginResponse) {
        userAuth.storeLoginResult(login)
        userAuth.setUserAuthState(UserAuthState.LOGIN_SUCCESS_STATE)
    }

    fun clearToken() {
        userAuth.logout()
    }

    companion object {
        const val TAG = "TokenManager"
        /**
         * Builds the Authorization header value; for example, "abc" gives "Bearer abc".
         */
        fun getAuthorization(token: String): String {
            return "Bearer $token"
        }
    }
}
