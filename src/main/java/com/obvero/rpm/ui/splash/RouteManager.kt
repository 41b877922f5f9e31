/*
 * Decides which screen the app opens for an incoming intent. Firebase Dynamic Links is first asked
 * to resolve the intent. The resolved link, or else the intent's own data URI, is then matched by
 * path prefix to the KYC, reset-password, login or OTP-login screens. Anything else goes to
 * MainActivity carrying the original extras. Every route starts exactly one activity and finishes
 * the calling one. Resolution is asynchronous, so routeToActivities returns before any navigation
 * happens.
 */
package com.obvero.rpm.ui.splash

import android.content.Intent
import android.net.Uri

import com.obvero.core.helper.DLog
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.kyc.KYCActivity
import com.obvero.rpm.ui.user_login.LoginActivity
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase

object RouteManager {

    private const val TAG = "RouteManager"

    fun routeToActivities(activity: BaseActivity, intent: Intent) {
        // The catch only covers exceptions thrown while starting the lookup; errors inside the
        // listeners run later and are outside this try.
        try {
            checkDynamiclink(activity, intent)
        } catch (e: Exception) {
            redirectToMainActivity(activity, intent)
        }
    }

    private fun logIntent(intent: Intent?) {
        DLog.i(TAG, "======= log intent begin =========")
        val bundle = intent?.extras
        if (bundle != null) {
            for (key in bundle.keySet()) {
                DLog.i(TAG, "[${key}=${bundle.get(key)}]")
            }
            DLog.i(TAG, "======= log intent end =========")
        }
    }

    private fun checkDynamiclink(activity: BaseActivity, intent: Intent) {
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener { data ->
                // Get deep link from result (may be null if no link is found)
                val deepLink: Uri? = data?.link
                // The query is stripped before logging, so values such as the usr and pwd
                // parameters read by navigateToLogin are left out of the log.
                DLog.i(TAG, "deepLink deepLink = ${withoutQuery(deepLink)}")
                if (deepLink != null) {
                    DLog.i(TAG, "deepLink path = ${deepLink.path} host = ${deepLink.host}")
                    handleAppLinkData(activity, deepLink, intent)
                } else {
                    // With no dynamic link, the intent's plain data URI is routed instead. That
                    // URI may also be null, which handleAppLinkData sends to MainActivity.
                    val uri = intent.data
                    DLog.i(TAG, "data: ${withoutQuery(uri)}")
                    handleAppLinkData(activity, uri, intent)
                }
            }
            .addOnFailureListener { e ->
                DLog.w(TAG, "getDynamicLink:onFailure", e)
                // A failed lookup still ends at MainActivity with the original intent's extras.
                redirectToMainActivity(activity, intent)
            }
    }

    /**
     * Copies the URI via buildUpon with the query removed; null stays null.
     */
    private fun withoutQuery(uri: Uri?): Uri? = uri?.buildUpon()?.clearQuery()?.build()

    private fun handleAppLinkData(activity: BaseActivity, startUrl: Uri?, intent: Intent?) {
        if (startUrl == null) {
            redirectToMainActivity(activity, intent)
            return
        }
        val path = startUrl.path
        DLog.i(TAG, "open url: $path")
        // Matching uses prefixes checked in this order, so "/login-help" also counts as login and
        // "/otp/123" goes to OTP. A null path fails every check and falls through to MainActivity.
        if (path?.startsWith("/kyc") == true || path?.startsWith(
                "/onboarding"
            ) == true
        ) {
            navigateToActivate(activity, startUrl)
        } else if (path?.startsWith("/reset-password") == true) {
            navigateToResetPassword(activity, startUrl)
        } else if (path?.startsWith("/login") == true) {
            navigateToLogin(activity, startUrl)
        } else if (path?.startsWith("/otp") == true) {
            navigateToLoginOTP(activity, startUrl)
        } else {
            redirectToMainActivity(activity, intent)
        }
    }

    private fun navigateToLoginOTP(activity: BaseActivity, startUrl: Uri) {
        val otpData = startUrl.toString().split("otp/")
        if (otpData.size > 1) {
            val loginOtp = otpData.last()
            val intentActivity = Intent(activity, LoginActivity::class.java)
            intentActivity.putExtra("otp", loginOtp)
            activity.startActivity(intentActivity)
            activity.finish()
        } else {
            // Null is passed here, so the original intent's extras are not forwarded on this path.
            redirectToMainActivity(activity, null)
        }
    }

    private fun navigateToLogin(activity: BaseActivity, startUrl: Uri) {
        // getQueryParameter returns null for an absent parameter, and that null is stored as the
        // extra.
        val userName = startUrl.getQueryParameter("usr")
        val pwd = startUrl.getQueryParameter("pwd")
        val intentLoginActivity = Intent(activity, LoginActivity::class.java)
        intentLoginActivity.putExtra("user_name", userName)
        intentLoginActivity.putExtra("usr_pwd", pwd)
        activity.startActivity(intentLoginActivity)
        activity.finish()
    }

    private fun navigateToResetPassword(activity: BaseActivity, startUrl: Uri) {
        val intentResetPasswordActivity = Intent(activity, KYCActivity::class.java)
        intentResetPasswordActivity.putExtra("urk_key", startUrl.toString())
        // The extra open_mode 2 is the only difference from navigateToActivate, which sends the
        // same "urk_key" extra to the same activity.
        intentResetPasswordActivity.putExtra("open_mode", 2)
        activity.startActivity(intentResetPasswordActivity)
        activity.finish()
    }

    private fun navigateToActivate(activity: BaseActivity, startUrl: Uri) {
        val intentActivateActivity = Intent(activity, KYCActivity::class.java)
        intentActivateActivity.putExtra("urk_key", startUrl.toString())
        activity.startActivity(intentActivateActivity)
        activity.finish()
    }

    private fun redirectToMainActivity(activity: BaseActivity, intentData: Intent?) {
        logIntent(intentData)
        val intent = Intent(activity, MainActivity::class.java)
        if (intentData != null) {
            // All extras from the incoming intent are copied into the MainActivity intent.
            intent.putExtras(intentData)
        }
        // A non-empty "feature" query parameter is added as an explicit extra. It is put after the
        // copied extras, so it replaces any "feature" extra taken from the incoming intent.
        if (intentData?.data != null && intentData.data?.getQueryParameter("feature")!=null) {
            if (intentData.data?.getQueryParameter("feature")?.length!! > 0) {
                intent.putExtra("feature", intentData.data?.getQueryParameter("feature"))
            }
        }
        activity.startActivity(intent)
        activity.finish()
    }

}
