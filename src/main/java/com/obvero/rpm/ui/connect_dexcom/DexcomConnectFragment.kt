/*
 * Links a Dexcom account through the web portal shown in a WebView, then saves the device locally.
 * onCreateView sets up the WebView, and triggerAuthenticateFlow records a start time and opens the
 * portal login, which redirects to the Dexcom OAuth page. The WebViewClient watches each
 * navigation: an OAuth callback with a code starts startIntervalCheck, and one with an error shows
 * the failure dialog. The check polls remoteAuthRepository until a connected dexcom account
 * created after the start time appears, saves a device built from it through repository, then pops
 * back to device management. onDestroyView dismisses the dialog, destroys the WebView and cancels
 * the poll.
 */
package com.obvero.rpm.ui.connect_dexcom

import android.app.Dialog
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import com.obvero.core.helper.DisableHorizontalScroll
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.extension.toThrowable
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.databinding.FragmentDexcomConnectBinding
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class DexcomConnectFragment : Hilt_DexcomConnectFragment() {

    private var _binding: FragmentDexcomConnectBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the getter throws.
     */
    private val binding: FragmentDexcomConnectBinding get() = _binding!!

    /**
     * Holds the polling subscription so onDestroyView can cancel it; clear() leaves it usable when
     * the view is created again.
     */
    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var repository: HealthDeviceRepository

    private var spotsDialog: Dialog? = null
    /**
     * Start of this auth attempt; the poll ignores accounts whose createdAt is not later than
     * this, so an account linked before doesn't count.
     */
    private var time: Date? = null
    /**
     * Progress shown as "n/100", raised by 12 on each poll.
     */
    private var tick = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDexcomConnectBinding.inflate(inflater, container, false)

        binding.wvContent.apply {
            with(settings) {

                cacheMode = WebSettings.LOAD_DEFAULT

                //Enable Javascript
                javaScriptEnabled = true

                //Access Related Settings
                allowContentAccess = true
                domStorageEnabled = true
                allowFileAccess = true
                loadsImagesAutomatically = true

                //CORS Related Settings
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false

                //Disable zooming
                layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                setSupportZoom(false)
            }
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false

            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            setOnTouchListener(DisableHorizontalScroll())

            // onPageFinished dismisses this dialog once a page outside the portal finishes.
            spotsDialog = CoreLoadingDialog.load(requireContext())

            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    Timber.i("load: %s", request.url)
                    return when {
                        // A code means the user granted access, so polling starts; the URL is
                        // loaded explicitly and true is returned so the WebView doesn't load it a
                        // second time.
                        request.url.toString().startsWith("https://portal.example/oauth2/dexcom?code=") -> {
                            startIntervalCheck()
                            view.loadUrl(request.url.toString())
                            true
                        }
                        // Returning false lets the WebView go on loading the error URL while the
                        // failure dialog is shown.
                        request.url.toString().startsWith("https://portal.example/oauth2/dexcom?error=") -> {
                            handleDexcomError(Throwable("Access denied"))
                            false
                        }
                        else -> {
                            false
                        }
                    }
                }

                override fun onPageFinished(view: WebView, url: String) {
                    // Prefix match: portal pages stay hidden, and only external pages such as
                    // Dexcom's login are shown, the first of which dismisses the loading dialog.
                    if (url.startsWith("https://portal.example")) {
                        view.visibility = View.INVISIBLE
                    } else {
                        view.visibility = View.VISIBLE
                        spotsDialog!!.dismiss()
                    }
                    // Injects a style that fixes form-group inputs at 200px wide, on every
                    // finished page.
                    val js = StringHelper.format("var style = document.createElement('style'); style.innerHTML = '%s'; document.head.appendChild(style);", ".form-group input{width:200px !important;}")
                    view.evaluateJavascript(js, null)

                    // Log in through the page script when the stored session token differs from the user's
                    if (isPortalUrl(url)) {
                        // The script yields the token from the stored JSON session, or nothing
                        // when it is missing or unparsable; the callback gets that result as a
                        // string.
                        view.evaluateJavascript("try { (window.localStorage.getItem(\"session\") && JSON.parse(window.localStorage.getItem(\"session\")).token) } catch (e) {}") {
                            // view.url is checked again because the page may have moved on before
                            // this callback ran.
                            if (isPortalUrl(view.url) && !it.contains(userAuth.getToken())) {
                                val script = userAuth.loginScript()
                                Timber.d("trigger login js: %s", script)
                                view.loadUrl(script)
                            }
                        }
                    }
                    super.onPageFinished(view, url)
                }
            }
        }
        triggerAuthenticateFlow()

        return binding.root
    }

    private fun isPortalUrl(url: String?): Boolean {
        if (url == null) return false
        val uri = Uri.parse(url)
        return uri.scheme == "https" && uri.host == "portal.example"
    }

    private fun startIntervalCheck() {
        binding.wvContent.visibility = View.INVISIBLE
        binding.vLoading.visibility = View.VISIBLE
        (binding.vLoading.drawable as Animatable).start()
        binding.tvStatus.visibility = View.VISIBLE
        binding.tvMessage.visibility = View.VISIBLE

        // The first poll runs 5 seconds in, then every 5 seconds. Each fetched response is split
        // into its accounts, and the first connected dexcom account newer than time ends the
        // interval. If none matches within one minute, timeout raises an error that reaches
        // handleDexcomError.
        compositeDisposable.add(
            Observable.interval(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // After three polls, at 15 seconds, the status reads 36/100.
                    tick += 12
                    binding.tvStatus.text = StringHelper.format("%d/100", tick)
                }
                .subscribeOn(Schedulers.io())
                .flatMapSingle { remoteAuthRepository.getConnectedAccount().subscribeOn(Schedulers.io()) }
                .flatMap { connectedAccountResponse -> Observable.fromIterable(connectedAccountResponse.data) }
                .filter { it.status == "connected" && it.service == "dexcom" && it.createdAt > time!!.time }
                .timeout(1L, TimeUnit.MINUTES)
                .firstOrError()
                .map { HealthDeviceHelper.buildDexcomDevice(it.id, userAuth.userId()) }
                .flatMap { repository.addNewDevice(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        Toasty.success(requireContext(), getString(R.string.add_device_success)).show()
                        // Pops back to the device management destination and keeps it, since
                        // inclusive is false.
                        findNavController().popBackStack(R.id.navigation_device_management, false)
                    } else {
                        // If errorBody() is null, the throwable is null and handleDexcomError
                        // shows nothing.
                        handleDexcomError(response.errorBody()?.toThrowable())
                    }
                }, {
                    handleDexcomError(it)
                })
        )
    }

    /**
     * Null is ignored. Otherwise the error is logged, and closing the error dialog returns to
     * device management.
     */
    private fun handleDexcomError(throwable: Throwable?) {
        throwable?.let {
            Timber.e(it, "connect dexcom error")
            SimpleAlertDialog.error(requireContext(), getString(R.string.connection_failed)).onDismiss {
                findNavController().popBackStack(R.id.navigation_device_management, false)
            }.show()
        }
    }

    private fun triggerAuthenticateFlow() {
        // Recorded before the login page loads, so any account linked during this flow is newer
        // than it.
        time = Calendar.getInstance().time
        binding.wvContent.loadUrl("https://portal.example/login?redirect=/oauth2/dexcom")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog and WebView are released while binding is still set, since its getter throws
        // after _binding is nulled; clearing the poll stops later callbacks from touching the
        // freed views.
        CoreLoadingDialog.dismiss(spotsDialog)
        binding.wvContent.destroy()
        _binding = null
        compositeDisposable.clear()
    }
}
