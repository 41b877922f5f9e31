/*
 * Shows a tutorial web page in a WebView. The page first loads once the view model's tutorial
 * token emits, and it reloads on each connectivity-change broadcast. The URL is built from the
 * "destination_tag" argument, the current locale language and, for logged-in users, the user id.
 * Logged-in loads also send the token as a Bearer header and are skipped while that token is
 * empty. SimpleChromeClient is handed the two SingleLiveEvents, and the loading event drives the
 * spinner and status text. The broadcast receiver registered in onViewCreated and the WebView are
 * both released in onDestroyView.
 */
package com.obvero.rpm.ui.tutorial

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.viewModels
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.databinding.FragmentTutorialBinding
import com.obvero.rpm.services.SimpleChromeClient
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.util.HashMap

@AndroidEntryPoint
class TutorialFragment : Hilt_TutorialFragment() {

    private val viewModel by viewModels<TutorialViewModel>()

    private var _binding: FragmentTutorialBinding? = null

    /**
     * This is valid only between onCreateView and onDestroyView; outside that window the !!
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Both events start false. loadPage posts true and false before every load.
     */
    private val wvLoadingEvent = SingleLiveEvent(false)
    private val wvLoadedEvent = SingleLiveEvent(false)

    private var deviceSettingsReceiver: BroadcastReceiver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTutorialBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        initWebView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The emitted value is ignored. loadPage reads the token from viewModel.tutorialAuth
        // instead.
        viewModel.tutorialToken.observe(viewLifecycleOwner) { loadPage(tutorialUrl()) }

        viewModel.error.observe(viewLifecycleOwner) { showError(it, R.string.unexpected_error_with_retry) }

        wvLoadingEvent.observe(viewLifecycleOwner) {
            binding.pgbLoading.visibility = if (it) View.VISIBLE else View.GONE
            binding.tvWebViewStatus.visibility = if (it) View.VISIBLE else View.GONE
            Unit
        }

        wvLoadedEvent.observe(viewLifecycleOwner) {
            Unit
        }

        networkChangeListener()

        // The request is issued after the observers are attached, so its result triggers the first
        // page load.
        loadTutorialToken()
    }

    private fun loadTutorialToken() {
        viewModel.loadTutorialToken()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.wvContent.settings.apply {
            javaScriptEnabled = true
            allowContentAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            loadsImagesAutomatically = true
            setSupportZoom(false)
            // This replaces the whole default user agent rather than appending to it.
            userAgentString = "Android WebView"
        }
        binding.wvContent.webViewClient = SimpleChromeClient(wvLoadingEvent, wvLoadedEvent)
        binding.wvContent.isHorizontalScrollBarEnabled = false
    }

    private fun networkChangeListener() {
        deviceSettingsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    if (CONNECTIVITY_CHANGE == intent.action) {
                        Timber.i("deviceSettingsReceiver load page")
                        loadPage(tutorialUrl())
                    }
                } catch (_: Exception) {
                }
            }
        }
        val intentFilter = IntentFilter(CONNECTIVITY_CHANGE)
        // The receiver is registered once per view. onDestroyView unregisters it, so the two calls
        // must stay paired.
        requireContext().registerReceiver(deviceSettingsReceiver, intentFilter)
    }

    override fun onDestroyView() {
        viewModel.tutorialToken.removeObservers(viewLifecycleOwner)
        viewModel.error.removeObservers(viewLifecycleOwner)
        wvLoadingEvent.removeObservers(viewLifecycleOwner)
        wvLoadedEvent.removeObservers(viewLifecycleOwner)

        // The WebView is destroyed while the binding is still set, because _binding is cleared
        // only after super.
        binding.wvContent.destroy()
        requireContext().unregisterReceiver(deviceSettingsReceiver)
        super.onDestroyView()
        _binding = null
    }

    private fun tutorialUrl(): String {
        // A missing argument or tag yields an empty redirect, for example "redirect=&lang=en".
        val arg = arguments?.getSerializable("destination_tag") as TutorialArg?
        val tutorialTag = arg?.tutorialTag ?: ""
        val lang =  LocaleHelper.getCurrentLocale().language
        return if (viewModel.userAuth.isUserLogin()) {
            "https://tutorial.example/entry-tutorial?userId=${viewModel.userAuth.userId()}&redirect=$tutorialTag&lang=$lang"
        } else
            "https://tutorial.example/entry-tutorial?redirect=${tutorialTag}&lang=$lang"
    }

    private fun loadPage(url: String) {
        val headerMap = HashMap<String, String>()
        if (viewModel.userAuth.isUserLogin()) {
            // A logged-in user with no token yet gets no load. A later token emission or
            // connectivity broadcast calls this again.
            if (TextUtils.isEmpty(viewModel.tutorialAuth.token)) {
                Timber.i("Waiting load token")
                return
            }
            headerMap["Authorization"] = "Bearer ${viewModel.tutorialAuth.token}"
        }
        headerMap["X-Requested-With"] = "https://backend.example/rpm-backend"
        Timber.i("loadPage: %s", url)
        // Any in-flight load is stopped and back history is cleared, so a reload does not leave
        // the previous page reachable.
        binding.wvContent.stopLoading()
        binding.wvContent.clearHistory()
        // postValue delivers on the main thread later, so the spinner appears shortly after
        // loadUrl starts.
        wvLoadingEvent.postValue(true)
        wvLoadedEvent.postValue(false)
        binding.wvContent.loadUrl(url, headerMap)
    }

    companion object {
        const val CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE"
    }

}
