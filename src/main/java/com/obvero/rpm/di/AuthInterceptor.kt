/*
 * OkHttp interceptor that copies each request and adds auth and session headers read from
 * TokenManager, then watches the response for 401. With saved login info it asks refreshToken for
 * a token that may have been renewed. Without login info it falls back to the stored raw token. A
 * 401 posts LogOutEvent on the default EventBus, but the response is still returned to the caller.
 */
package com.obvero.rpm.di

import android.content.Context
import com.obvero.core.data.model.LoginCredential
import com.obvero.core.helper.DLog
import com.obvero.rpm.data.event_models.LogOutEvent
import com.obvero.rpm.data.repository.TokenManager
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

class AuthInterceptor @Inject
constructor(val context: Context, private val manager: TokenManager) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val oldMethod = request.method
        // The copy keeps the original method and body, so only headers change.
        val builder = request.newBuilder().method(oldMethod, request.body)
        val credential = manager.getLoginInfo()
        if (credential != null) {
            // May block this network thread while the refresh request runs.
            val token = refreshToken(credential)
            builder.header("Authorization", TokenManager.getAuthorization(token))
        } else if (!manager.getToken().isNullOrEmpty()) {
            builder.header("Authorization", TokenManager.getAuthorization(manager.getToken()!!))
        }

        // A login time of zero or below sends no login-time header.
        if (manager.getLoginTime() > 0) {
            builder.header("login-time", manager.getLoginTime().toString())
        }

        manager.getCompanyId()?.let {
            builder.header("companyid", it)
        }
        val response = chain.proceed(builder.build())
        if (response.code == 401) {
            EventBus.getDefault().post(LogOutEvent())
        }
        return response
    }

    // Returns a usable access token, refreshing it synchronously when it has expired
    private fun refreshToken(cred: LoginCredential): String {
        val now = System.currentTimeMillis()
        val exT = cred.accessTokenExpireAt
        // The token counts as expired only when the expiry is set, nonzero and earlier than now.
        // For example, exT=1000 and now=2000 triggers a refresh, while a null or 0 expiry never
        // does.
        if (exT != null && exT != 0L && exT < now) {
            if (cred.refreshToken != null) {
                DLog.i("TokenManager", "refresh expired access token")
                return try {
                    // blockingGet waits for the refresh result. Any exception falls back to the
                    // old token, or "" when it is null.
                    manager.refreshToken(cred.token!!, cred.refreshToken!!).blockingGet()
                } catch (e: Exception) {
                    DLog.wc("TokenManager", "Can't refresh token reason=" + e.message)
                    cred.token ?: ""
                }
            }
            // Logged when the token is expired but has no refresh token; execution then falls
            // through to return the old token.
            DLog.wc("TokenManager", "Can't refresh token reason=refreshToken is null")
        }
        return cred.token ?: ""
    }
}
