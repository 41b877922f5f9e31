/*
 * Shows the web app inside an AgentWeb WebView and signs the user into it with the app's own
 * token. The web client posts the WebView and URL to the page-loaded LiveData when a page
 * finishes, and the observer set in onViewCreated handles each load. It compares the page's stored
 * access token with the app's token: on a mismatch it hides the WebView behind a loading animation
 * and injects the token, and once they match it shows the page. The chrome client separately marks
 * pending consent as signed.
 */
package com.obvero.rpm.ui.myhealth

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import com.obvero.core.data.api.response.UserProfile
import com.obvero.core.data.model.LoginCredential
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.rpm.R
import com.obvero.rpm.helper.MiddlewareChromeClient
import com.obvero.rpm.helper.MiddlewareWebViewClient
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.MiddlewareWebClientBase
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class HealthWebFragment : Hilt_HealthWebFragment() {

    /**
     * The root URL is loaded again on every resume, which also starts a new round of page-finished
     * handling and token checks.
     */
    override fun onResume() {
        super.onResume()
        mAgentWeb.urlLoader.loadUrl("https://webapp.example")
    }

    override fun getMiddlewareWebChrome(): MiddlewareWebChromeBase =
        object : MiddlewareChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Every progress update on a root URL that has a query string sets the flag, but
                // only while consent is still pending.
                if (userAuth.isConsentPending() &&
                    view.url!!.startsWith("https://webapp.example/?")
                ) {
                    Timber.i("setIsConsentSigned active: %s", view.url)
                    userAuth.setIsConsentSigned(true)
                }
            }
        }

    override fun getMiddlewareWebClient(): MiddlewareWebClientBase =
        object : MiddlewareWebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // postValue hands the pair to the observer on the main thread.
                isPageLoadedLive().postValue(Pair(view, url))
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Only main-frame errors whose code is not -1 reach the base handler. Failed
                // subresources and unknown errors are ignored.
                if (request.isForMainFrame && error.errorCode != -1) { // -1 is WebViewClient.ERROR_UNKNOWN
                    super.onReceivedError(view, request, error)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = this
        // Page scripts can call into this fragment through the name android.
        mAgentWeb.jsInterfaceHolder.addJavaObject("android", fragment)

        val pageLoadedLive = isPageLoadedLive()
        pageLoadedLive.observe(viewLifecycleOwner) {
            val webView = it.first
            webView.evaluateJavascript("window.localStorage.setItem('webviewMode','1');", null)
            injectCSS()
            // The callback gets a JSON-encoded result: the quoted token, or null when the key is
            // missing or the read throws.
            webView.evaluateJavascript("try { window.localStorage.getItem(\"accessToken\") } catch (e) {}") { res ->
                val session = userAuth.userSession()
                val userInfo = userAuth.user()
                // The injected command stores the token and navigates to the root. That load
                // finishes again, and this time the token matches, so the else branch reveals the
                // WebView.
                if (!res.contains(userAuth.getToken()) && session != null && userInfo != null) {
                    binding.wvContent.visibility = View.GONE
                    binding.animLoading.visibility = View.VISIBLE
                    (binding.animLoading.drawable as Animatable).start()
                    Timber.i("quickCall nativeLogin")
                    mAgentWeb.jsAccessEntrace.callJs(buildNewLoginCmd(session, userInfo))
                } else {
                    // The animation is stopped and hidden only when the WebView is not already
                    // visible.
                    if (binding.wvContent.visibility != View.VISIBLE) {
                        binding.wvContent.visibility = View.VISIBLE
                        (binding.animLoading.drawable as Animatable).stop()
                        binding.animLoading.visibility = View.GONE
                    }
                }
            }
            // Runs on every page load, before the asynchronous token callback returns.
            showHeader()
        }
    }

    // Append stylesheet to document head
    private fun injectCSS() {
        // Each page load appends a new style element built from the atob-decoded text to the
        // document head.
        mAgentWeb.jsAccessEntrace.callJs(
            "javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var style = document.createElement('style');" +
                    "style.type = 'text/css';" +
                    "style.innerHTML = window.atob('ZGl2I3Jvb3QgPiBkaXY6bnRoLWNoaWxkKDEpIHsgZGlzcGxheTogbm9uZTsgfQpkaXYjcm9vdCA+IGRpdjpudGgtY2hpbGQoMikgeyBwYWRkaW5nLXRvcDogMHB4OyB9CmRpdiNyb290ID4gZGl2Om50aC1jaGlsZCgyKSA+IGRpdiA+IGRpdiA+IGRpdjpudGgtY2hpbGQoMSkgeyBkaXNwbGF5OiBub25lOyB9CmRpdiNyb290ID4gZGl2Om50aC1jaGlsZCgyKSA+IGRpdiA+IGRpdiA+IGRpdjpudGgtY2hpbGQoMikgeyBkaXNwbGF5OiBub25lOyB9');" +
                    "parent.appendChild(style)" +
                    "})()"
        )
    }

    /**
     * Returns an empty string if either argument is null. The only caller checks both first.
     */
    private fun buildNewLoginCmd(session: LoginCredential?, userInfo: UserProfile?) =
        if (session != null && userInfo != null)
            "window.localStorage.setItem('accessToken', '${session.token}');" +
                    " window.location = '/';"
        else ""

    override fun onDestroyView() {
        super.onDestroyView()
        isPageLoadedLive().removeObservers(this)
    }

    /**
     * Navigates from this tab to the home fragment through safeNavigate.
     */
    override fun goHomeTab() {
        findNavController().safeNavigate(R.id.action_myhealth_to_homeFragment)
    }

}
