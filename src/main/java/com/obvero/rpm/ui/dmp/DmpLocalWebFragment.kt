/*
 * Hosts a WebView that runs the DMP web pages and carries data both ways between those pages and
 * native code. Native to page: when a page finishes loading, onPageFinished picks what to send by
 * URL substring, the build* helpers wrap it in a guarded JavaScript call, and callJs evaluates it.
 * Page to native: the fragment registers itself as the JavaScript object "android", and each
 * @JavascriptInterface method parses its JSON argument and posts the work to the main-thread
 * Handler. That work updates the activity-scoped DmpShareDataViewModel, navigates, shows dialogs
 * or finishes the activity. loadData sets the title, observes the view model's reminder and
 * review-data LiveData, and loads the page either at once or once the review data is ready.
 */
package com.obvero.rpm.ui.dmp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature
import com.obvero.core.data.api.request.DmpSelectResponse
import com.obvero.core.data.api.request.DmpSurvey
import com.obvero.core.data.api.request.DmpWebReminder
import com.obvero.core.data.api.request.PreConditionResponseModel
import com.obvero.core.data.api.request.SendVitalSignDeviceModel
import com.obvero.core.data.api.request.UserInfoForDmp
import com.obvero.core.data.local.db.entity.DmpRecord
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.core.helper.GsonProvider
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.rpm.R
import com.obvero.rpm.data.event_models.LogOutEvent
import com.obvero.rpm.databinding.FragmentDmpWebviewBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel
import com.obvero.rpm.worker.LocalAlarmWorker
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class DmpLocalWebFragment : Hilt_DmpLocalWebFragment() {

    /**
     * Holds a value only between initView and onDestroyView; binding dereferences it with !!, so
     * reading it outside that window throws.
     */
    private var _binding: FragmentDmpWebviewBinding? = null
    private val binding get() = _binding!!

    /**
     * Constant answer returned by isUseTextToSpeak.
     */
    private val useTextToSpeak = true
    private val shareViewModel by activityViewModels<DmpShareDataViewModel>()
    private val deliver = Handler(Looper.getMainLooper())

    /**
     * Registered disabled (the false argument), so system back is not intercepted until something
     * sets isEnabled on it.
     */
    var callback: OnBackPressedCallback? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        callback = requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            handleBackPress()
        }
    }

    private fun handleBackPress() {
        // Asks for confirmation; Cancel only closes the dialog, and OK leaves the whole activity
        // rather than popping this fragment.
        SimpleAlertDialog.warning(requireContext(), R.string.exit_dmp_warning)
            .setNegativeButton(requireContext().getString(R.string.cancel)) { dialog, which ->
                dialog.dismiss()
            }
            .setPositiveButton(
                requireContext().resources.getString(R.string.ok)
            ) { dialog, which ->
                callback?.remove()
                // The callback is removed before finishing, so a back press during the finish is
                // not intercepted and the dialog does not open again.
                dialog.dismiss()
                requireActivity().finish()
            }.show()
    }

    /**
     * Builds the WebView settings and client as soon as the layout is inflated, so they are in
     * place before loadData calls loadUrl.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDmpWebviewBinding.inflate(inflater, container, false)
        initWebView()
        return binding.root
    }

    /**
     * Registers both observers before loading, so a value that initPostPage publishes is already
     * caught, and LiveData also replays any value it holds to a new observer.
     */
    override fun loadData() {
        requireActivity().title = getString(R.string.dmp)
        val urlStr = getUrl()
        // Pre-condition pages are titled by the type of the device being processed; when there is
        // no processing device or no type, the title stays the generic DMP string.
        if (urlStr.contains("pre-condition-measure.html")) {
            shareViewModel.processingDevice?.type?.let {
                requireActivity().title = getString(HardwareMapper.getTypeDescription(it, EnvironmentHelper.isVaProduct()))
            }
        }
        else dmpTitle(null)?.let {
            requireActivity().title = it
        }
        // A true value means the reminder from sendReminder was stored; the alarm worker is
        // scheduled before the activity finishes.
        shareViewModel.submitReminderSuccess.observe(viewLifecycleOwner) { success ->
            if (success == true) {
                LocalAlarmWorker.startOneTimeSetup(requireContext())
                requireActivity().finish()
            }
        }

        // The review page loads only once its survey data is non-null, so nativeSendDMPData in
        // onPageFinished has data to send.
        shareViewModel.allReviewDataReadyLive.observe(viewLifecycleOwner) { survey ->
            if (survey != null) {
                loadPage()
            }
        }
        // Only the review page waits for initPostPage; every other URL loads at once.
        if (urlStr.contains("review-and-edit-vitalsigns.html")) {
            shareViewModel.initPostPage()
        } else {
            loadPage()
        }
    }

    /**
     * A null record gives null on both branches (no key to parse and no title), so the caller
     * keeps the title it already set.
     */
    private fun dmpTitle(dmp: DmpRecord?) : String? {
        // Lowercases with Locale.ROOT so parsing the key does not depend on the device locale, for
        // example a Turkish locale turning "I" into a dotless "ı".
        val localDmp = Gson().fromJson(dmp?.dmpKey?.lowercase(Locale.ROOT), DmpAliasLocal::class.java)
        return localDmp?.run {
            requireContext().getString(nameSrc)
        } ?: dmp?.title
    }

    private fun initWebView() {
        val customerJsObject = this;
        binding.wvFullpage.addJavascriptInterface(customerJsObject, "android")
        binding.wvFullpage.settings.apply {
            loadWithOverviewMode = true
            allowFileAccess = true
            javaScriptEnabled = true
            domStorageEnabled = true

            allowContentAccess = true
            allowFileAccessFromFileURLs = true
            allowUniversalAccessFromFileURLs = false
            cacheMode = WebSettings.LOAD_DEFAULT
            loadsImagesAutomatically = true

            setSupportZoom(false)
        }
        binding.wvFullpage.isVerticalScrollBarEnabled = false
        binding.wvFullpage.isHorizontalScrollBarEnabled = false
        // Page-load and error callbacks go to the inner client, which reads the shared view model
        // and calls callJs.
        binding.wvFullpage.webViewClient = MyWebViewClient()
    }

    private fun loadPage() {
        binding.wvFullpage.loadUrl(getUrl())
    }

    private fun loadNearHealthData() {
        shareViewModel.loadNearHealthData()
    }

    /**
     * Observers are removed and the binding is cleared before super, so neither observer can fire
     * against a released view.
     */
    override fun onDestroyView() {
        shareViewModel.allReviewDataReadyLive.removeObservers(viewLifecycleOwner)
        shareViewModel.submitReminderSuccess.removeObservers(viewLifecycleOwner)
        _binding = null
        super.onDestroyView()
    }

    /**
     * Inner class so it can reach the fragment's binding, view model and JavaScript builders.
     */
    inner class MyWebViewClient : WebViewClientCompat() {

        /**
         * The checks are independent ifs, not else-ifs: every URL containing ".html" first gets
         * the diet-reminder push, and a matching page then gets its own push as well.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (url.contains(".html")) {
                val jsCommand = buildNativeSendDietReminder(userAuth.allDietPlans())
                callJs(jsCommand)
            }
            // Sends the user settings first, then asks the view model to load nearby health data.
            if (url.contains("instructions.html")) {
                val jsCommand = buildNativeSendInfo()
                callJs(jsCommand)

                loadNearHealthData()
            }

            // Sends the list returned by getProcessVitalSigns, serialized by Gson as a
            // SendVitalSignDeviceModel object.
            if (url.contains("pre-condition-measure.html")) {
                val jsCommand = buildNativeSendVitalSignsOfDevice(shareViewModel.getProcessVitalSigns())
                callJs(jsCommand)
            }

            // Reads the LiveData's current value, which loadData has waited for on this page; a
            // null value is written into the script as the text "null".
            if (url.contains("review-and-edit-vitalsigns.html")) {
                val jsCommand = buildNativeSendDMPData(shareViewModel.allReviewDataReadyLive.value)
                callJs(jsCommand)
            }

            if (url.contains("zone-question.html")) {

            }

            if (url.contains("purple.html")) {

            }

            if (url.contains("response.html")) {

            }
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceErrorCompat
        ) {

            // Handles only main-frame failures, and only when the WebView can report an error
            // description; subresource errors and other messages reach super alone.
            if (request.isForMainFrame && WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION)) {
                val errorMessage = error.description.toString()
                // A name resolution failure shows the local error page instead of reloading.
                if (errorMessage.contains("ERR_NAME_NOT_RESOLVED")) {
                    view.loadUrl("file:///android_asset/custom_wv_error.html?errorDescription=" + error.description)
                } else if (errorMessage.contains("ERR_INTERNET_DISCONNECTED")) {
                    // Show the local error page
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE)) {
                        // Unlike the name-resolution case, this page also receives the numeric
                        // code, and nothing is loaded when the code feature is unsupported.
                        view.loadUrl("file:///android_asset/custom_wv_error.html?errorCode=" + error.errorCode + "&errorDescription=" + error.description)
                    }
                }
            }

            // Runs for every error, after any redirect to the local error page.
            super.onReceivedError(
                view,
                request,
                error
            )
        }
    }

    /**
     * Must run on the main thread; its only callers run from onPageFinished, which WebView calls
     * on that thread.
     */
    private fun callJs(jsCommand: String) {
        Timber.i("callJs $jsCommand")
        // The callback receives the script's result as a JSON string, for example "null" for an if
        // statement, and only logs it.
        binding.wvFullpage.evaluateJavascript(jsCommand) { res ->
            Timber.i("trigger callJs res: $res")
        }
    }

    /**
     * The survey goes in through its string form, so that text must be a valid JavaScript
     * expression; the typeof guard makes pages without this function ignore the call.
     */
    private fun buildNativeSendDMPData(dmpSurvey: DmpSurvey?): String {
        return "if (typeof nativeSendDMPData == 'function') { nativeSendDMPData($dmpSurvey); }"
    }

    /**
     * Gson output is JSON, which is also a valid JavaScript object literal, so it can be placed
     * straight into the call.
     */
    private fun buildNativeSendVitalSignsOfDevice(vitalSigns: ArrayList<String>): String {
        val sendVitalSignDeviceModel = SendVitalSignDeviceModel(vitalSigns)
        val data = Gson().toJson(sendVitalSignDeviceModel)
        return "if (typeof sendVitalSignsOfDevice == 'function') { sendVitalSignsOfDevice($data); }"
    }

    /**
     * The string is inserted verbatim, so it must already be a JavaScript expression such as JSON
     * text.
     */
    private fun buildNativeSendDietReminder(dietPlans: String): String{
        return "if (typeof nativeSendDietReminder == 'function') { nativeSendDietReminder($dietPlans); }"
    }

    /**
     * Inserts the string form of UserInfoForDmp into the call, so that form decides what the page
     * receives.
     */
    private fun buildNativeSendInfo(): String{
        return "if (typeof nativeSendInfo == 'function') { nativeSendInfo(${makeSettingForDmp()}); }"
    }

    /**
     * Language code plus the user's settings, diabetes type and diet plans; each user field is
     * null when there is no user.
     */
    private fun makeSettingForDmp(): UserInfoForDmp {
        return UserInfoForDmp(
            LocaleHelper.getCurrentLangCode(),
            userAuth.user()?.settings,
            userAuth.user()?.diabetesType,
            userAuth.user()?.dietPlans
        )
    }

    private fun getUrl(): String {
        return ""
    }

    /**
     * Base-class hook reporting that this screen uses text-to-speech.
     */
    override fun isUseTextToSpeak(): Boolean = useTextToSpeak

    @JavascriptInterface
    fun closeWebview() {
        // requireActivity throws once the fragment is detached; the catch absorbs that when the
        // page closes late.
        deliver.post {
            try {
                requireActivity().finish()
            } catch (e: Exception) {
            }
        }
    }

    // Event: user select a device to make a record
    @JavascriptInterface
    fun receiveDmpSelected(data: String?) {
        Timber.tag("LDEV").i("server receiveDmpSelected $data")
        // Null or empty payloads are dropped before anything is posted to the main thread.
        if (!data.isNullOrEmpty()) {
            deliver.post {
                try {
                    val dmpSelectResponse: DmpSelectResponse =
                        GsonProvider.get().fromJson(data, DmpSelectResponse::class.java)
                    // Stored in the activity-scoped view model so the device-list screen can read
                    // the selection after navigation.
                    shareViewModel.setSelectResponse(dmpSelectResponse)
                    findNavController().safeNavigate(R.id.navigation_device_list)
                } catch (e: Exception) {
                }
            }
        }
    }

    // Event: pre-condition answers for the processing device; hands the result back and closes this page
    @JavascriptInterface
    fun receivePreconditionByDevice(data: String?) {
        Timber.tag("LDEV").i("server receivePreconditionByDevice $data")

        if (!data.isNullOrEmpty()) {
            deliver.post {
                try {
                    val preCondResponseModel =
                        GsonProvider.get().fromJson(data, PreConditionResponseModel::class.java)
                    shareViewModel.updatePreConditionResp(preCondResponseModel)
                    // The empty bundle only signals completion; the answers travel through the
                    // shared view model updated just above.
                    setFragmentResult("_pre_condition_request", Bundle())
                    findNavController().popBackStack()
                } catch (e: Exception) {
                }
            }
        }
    }

    // Event: create a reminder for next time
    @JavascriptInterface
    fun sendReminder(reminderData: String?) {
        // Success does not finish the activity here; addReminder reports through
        // submitReminderSuccess, whose observer in loadData schedules alarms and finishes.
        Timber.tag("LDEV").i("server sendReminder $reminderData")

        if (!reminderData.isNullOrEmpty()) {
            deliver.post {
                try {
                    val dmpReminder: DmpWebReminder =
                        GsonProvider.get().fromJson(reminderData, DmpWebReminder::class.java)

                    val calendarTime = dmpReminder.timeCalendar
                    val currentTime = Calendar.getInstance()
                    // Only strictly future times are saved; a time equal to or before now is
                    // logged and closes the activity without storing anything.
                    if (calendarTime.timeInMillis > currentTime.timeInMillis) {
                        // The title is lowercased with Locale.ROOT, then StringUtils.capitalize
                        // raises only the first letter, so "Reminder For BP" becomes "Reminder for
                        // bp".
                        shareViewModel.addReminder(
                            LocalReminderExtendRecord.makeFromLocal(
                                ownerId = userAuth.userId(),
                                dmpId = dmpReminder.dmpId,
                                dmpAlias = dmpReminder.dmpAlias,
                                dmpTitle = StringUtils.capitalize(
                                    getString(R.string.local_reminder, dmpReminder.dmpAlias)
                                        .lowercase(Locale.ROOT)
                                ),
                                note = dmpReminder.messsage,
                                false,
                                startTime = calendarTime.time,
                                null
                            )
                        )
                    } else {
                        Timber.i("The time from server is not valid ${dmpReminder.time}")
                        requireActivity().finish()

                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    // Event: web page asks to call a hotline number
    @JavascriptInterface
    fun receivedNumberToCall(data: String?) {
        // The number is passed on as received, with no JSON parsing, and the dialog is shown from
        // the main thread.
        Timber.tag("LDEV").i("server receivedNumberToCall $data")
        if (!data.isNullOrEmpty()) {
            deliver.post {
                try {
                    jsReceivedNumberToCall(data)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Takes no argument; posts a LogOutEvent on the default EventBus for whichever subscriber
     * handles logout.
     */
    @JavascriptInterface
    fun isUnauthorized() {
        deliver.post {
            try {
                Timber.tag("LDEV").i("server isUnauthorized")
                EventBus.getDefault().post(LogOutEvent())
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Nothing happens unless the user confirms with Yes.
     */
    private fun jsReceivedNumberToCall(number: String) {
        if (number.isEmpty()) return
        SimpleAlertDialog.warning(requireContext(), getString(R.string.confirm_call_hotline) + "\n" + number)
            .setTitle(getString(R.string.title_warning))
            .setNegativeButton(getString(R.string.btn_no), null) { dlg, _ -> dlg.dismiss() }
            .setPositiveButton(getString(R.string.btn_yes), null) { dlg, _ ->
                dlg.dismiss()
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no
                    // call-phone permission is needed; when no app handles it, the exception is
                    // logged.
                    startActivity(
                        Intent(
                            Intent.ACTION_DIAL,
                            // "tel:xyz"
                            Uri.fromParts("tel", number, null)
                        )
                    )
                } catch (e: Exception) {
                    Timber.tag("LDEV").i("Can not move to Dialer app")
                }
            }
            .show()
    }

    // Event: web page asks to text a hotline number
    @JavascriptInterface
    fun receivedNumberToText(data: String?) {
        // Same flow as receivedNumberToCall, except that confirmation opens a messaging app.
        Timber.tag("LDEV").i("server receivedNumberToText $data")
        if (!data.isNullOrEmpty()) {
            deliver.post {
                try {
                    jsReceivedNumberToText(data)
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun jsReceivedNumberToText(number: String) {
        if (number.isEmpty()) return
        SimpleAlertDialog.warning(requireContext(), getString(R.string.confirm_text_hotline) + "\n" + number)
            .setTitle(getString(R.string.title_warning))
            .setNegativeButton(getString(R.string.btn_no), null) { dlg, _ -> dlg.dismiss() }
            .setPositiveButton(getString(R.string.btn_yes), null) { dlg, _ ->
                dlg.dismiss()
                try {
                    // ACTION_VIEW with an sms: URI opens a messaging app addressed to the number;
                    // when no app handles it, the exception is logged.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            // "sms:xyz"
                            Uri.fromParts("sms", number, null)
                        )
                    )
                } catch (e: Exception) {
                    Timber.tag("LDEV").i("Can not move to SMS app")
                }
            }
            .show()
    }

    /**
     * Unlike the other bridge methods, parse or speech failures here are logged together with the
     * payload.
     */
    @JavascriptInterface
    fun speakText(data: String?) {
        Timber.tag("LDEV").i("server speakText $data")
        if (!data.isNullOrEmpty()) {
            deliver.post {
                try {
                    jsTextToSpeak(data)
                } catch (e: Exception) {
                    Timber.tag("LDEV").e(e, "speakText error with data=> $data")
                }
            }
        }
    }

    private fun jsTextToSpeak(jsonData: String) {
        // The cast is unchecked, so the page must send a JSON array of strings, for example
        // ["Hello","Press yes"]; other element types still get past this line.
        val toSpeak = Gson().fromJson(jsonData, ArrayList::class.java)
        @Suppress("UNCHECKED_CAST")
        doSpeakTheOption(toSpeak as ArrayList<String>, isFlush = false)
    }
}
