package com.obvero.rpm.ui.base

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.UtteranceProgressListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import com.obvero.core.helper.LocaleHelper
import timber.log.Timber
import java.util.Locale

abstract class BaseVoiceOverFragment : BaseFragment() {

    /**
     * Scoped to the activity, so every fragment of one activity shares one TTS engine, locale and
     * disposable set.
     */
    private val baseVoiceOverViewModel: BaseVoiceOverViewModel by activityViewModels()

    abstract fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? //init view binding
    abstract fun isUseTextToSpeak(): Boolean
    abstract fun loadData() //load data and bind on view

    //1. override this if you want to handle TTS speaker done event
    open fun onSpeakerDone(utteranceId: String?) {}

    //2. override this if you want to handle and save the voice answer
    open fun onVoiceAnswerResponse(spokenText: String) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the TTS check below, because it loads the voice-over preference that the
        // check reads.
        baseVoiceOverViewModel.init(getUserSelectedLanguage())

        // When TTS is skipped, loadData runs at once; otherwise it waits for the engine's init
        // callback.
        if (isUseTextToSpeak() && baseVoiceOverViewModel.currentVoiceOverEnable) {
            initTts()
        } else {
            loadData()
        }
    }

    private fun initTts() {
        baseVoiceOverViewModel.initTts(requireContext()) {
            // The listener is attached only on a successful init, but loadData still runs when
            // init fails, so the screen never blocks on TTS.
            if (it) setTtsListener()

            // Skip binding when the view was destroyed before the engine finished initialising.
            if (view != null) loadData()
        }
    }

    /**
     * Returns false when nothing was queued (empty text or TTS not ready), so callers can move on
     * without waiting for onSpeakerDone.
     */
    fun doSpeak(text: String?, utteranceId: String? = null, isFlush: Boolean? = true): Boolean {
        return baseVoiceOverViewModel.doSpeak(text, utteranceId, isFlush)
    }

    fun doSpeakTheOption(texts: List<String>, utteranceId: String? = null, isFlush: Boolean = false): Boolean {
        return baseVoiceOverViewModel.doSpeakTheOption(texts, utteranceId, isFlush)
    }

    private fun getUserSelectedLanguage(): Locale {
        return LocaleHelper.getCurrentLocale()
    }

    private fun setTtsListener() {
        baseVoiceOverViewModel.textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
                Timber.tag("LDEV").i("TT speak onStart for $utteranceId")
            }

            override fun onDone(utteranceId: String) {
                // Called on the TTS engine's thread, not the main thread; overrides must post to
                // the UI thread before touching views.
                onSpeakerDone(utteranceId)
            }

            @Deprecated("Deprecated in Java", ReplaceWith("Timber.tag(\"LDEV\").i(\"TT speak onError for \$utteranceId\")", "timber.log.Timber")
            )
            override fun onError(utteranceId: String) {
                Timber.tag("LDEV").i("TT speak onError for $utteranceId")
            }
        })
    }

    //speech to text event
    fun displaySpeechRecognizer() {
        // Set only after the TTS language was configured without LANG_MISSING_DATA or
        // LANG_NOT_SUPPORTED, so recognition is tied to TTS language support.
        if (!baseVoiceOverViewModel.readySpeechToText) return

        // Create an intent that can start the Speech Recognizer activity
        val speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            // Configure the speech model to use free-form speech recognition
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            // Recognition uses the same locale tag given to TTS, for example "en-US".
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, baseVoiceOverViewModel.systemLocale.toLanguageTag())
        }
        // Start the activity, the intent will be populated with the speech text
        displaySpeechRecognizeResultLauncher.launch(speechRecognizerIntent)
    }

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the result API requires.
     */
    private val displaySpeechRecognizeResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // Activity is done
        if (result.resultCode == AppCompatActivity.RESULT_OK) {
            // Only the top result is forwarded; null or empty result lists and empty strings are
            // dropped without calling onVoiceAnswerResponse.
            result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                ?.let { results -> if (results.isNullOrEmpty()) null else results.get(0) }
                ?.let { if (it.isNullOrEmpty()) null else onVoiceAnswerResponse(it) }
        }
    }
    ///// end speech to text

    override fun onPause() {
        super.onPause()

        // Stops speech and pending delayed options whenever the fragment leaves the foreground,
        // since the shared engine would otherwise keep talking over the next screen.
        baseVoiceOverViewModel.clearSpeak()
    }

    override fun onDestroy() {
        super.onDestroy()

        baseVoiceOverViewModel.clearSpeak()
    }
}
