/*
 * Web view client that turns main-frame network failures into a local error page and tells
 * observers when a page has finished. onReceivedError chooses a reaction by matching the error
 * description text, and it may also show a settings dialog or post a timeout flag. onPageFinished
 * posts loading false and loaded true, then makes the web view visible. HTTP errors are only
 * logged.
 */
package com.obvero.rpm.services

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.R
import com.obvero.rpm.helper.SimpleAlertDialog
import timber.log.Timber

class SimpleChromeClient(
    private val loadingEvent: SingleLiveEvent<Boolean>,
    private val loadedEvent: SingleLiveEvent<Boolean>,
    private val hasNetworkTimeoutRequest: MutableLiveData<Boolean>? = null
) : WebViewClientCompat() {

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceErrorCompat) {
        // Subresource errors skip all handling, and so do devices that cannot expose the
        // description, since the branches below read error.description.
        if (request.isForMainFrame && WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION)) {

            Timber.i("onReceivedError err=${error.description} url=${request.url}")

            // An error that matches none of these three descriptions falls through to super with
            // no error page.
            when {
                // A DNS failure shows the error page instead of retrying the same page.
                error.description.toString().contains("ERR_NAME_NOT_RESOLVED") -> view.loadUrl("file:///android_asset/custom_wv_error.html?errorDescription=${error.description}")
                error.description.toString().contains("ERR_INTERNET_DISCONNECTED") -> {
                    showInternetDisconnectedDialog(view.context)
                    // The error code is added to the page query only when the platform can report
                    // it. Otherwise only the description is passed.
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE)) {
                        view.loadUrl("file:///android_asset/custom_wv_error.html?errorCode=${error.errorCode}&errorDescription=${error.description}")
                    } else {
                        view.loadUrl("file:///android_asset/custom_wv_error.html?errorDescription=${error.description}")
                    }

                }
                error.description.toString().contains("ERR_CONNECTION_TIMED_OUT") -> {
                    hasNetworkTimeoutRequest?.postValue(true)
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE)) {
                        view.loadUrl("file:///android_asset/custom_wv_error.html?errorCode=${error.errorCode}&errorDescription=${error.description}")
                    } else {
                        view.loadUrl("file:///android_asset/custom_wv_error.html?errorDescription=${error.description}")
                    }
                }
            }
        }
        super.onReceivedError(view, request, error)
    }

    /**
     * Go settings dismisses the dialog and opens the system wireless settings. Cancel only
     * dismisses it.
     */
    private fun showInternetDisconnectedDialog(context: Context) {
        SimpleAlertDialog.warning(context, context.getString(R.string.internet_connection_required))
            .setPositiveButton(context.resources.getString(R.string.go_settings)) {
                dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
                context.startActivity(Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS))
            }.setNegativeButton(context.resources.getString(R.string.cancel)) {
                dialogInterface, _ -> dialogInterface.dismiss()
            }.show()
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        Timber.i("onReceivedHttpError err=${errorResponse.reasonPhrase}")
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onPageFinished(view: WebView, url: String) {
        Timber.i("onPageFinished url=${url}")
        // postValue delivers these values to observers later, on the main thread. The view is
        // revealed only once a page finishes.
        loadingEvent.postValue(false)
        loadedEvent.postValue(true)
        view.visibility = View.VISIBLE
        super.onPageFinished(view, url)
    }
}
