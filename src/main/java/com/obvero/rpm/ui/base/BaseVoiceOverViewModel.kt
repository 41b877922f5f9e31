/*
 * Wraps one Android TextToSpeech engine for the voice-over screens. init reads the voice-over
 * preference and stores the locale. initTts builds the engine and reports success through a
 * callback. readyTTS, set only after a successful start and language check, gates every speak
 * call. doSpeak voices one string, and doSpeakTheOption chains several strings through RxJava with
 * a pause before each. Their subscription is kept in compositeDisposable so clearSpeak can cancel
 * queued items and stop the engine. init must run before initTts, because the language step reads
 * systemLocale.
 */
package com.obvero.rpm.ui.base

import android.content.Context
import android.speech.tts.TextToSpeech
import androidx.lifecycle.ViewModel
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.helper.TTSHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BaseVoiceOverViewModel @Inject constructor(var sharedPrefs: SharedPrefs) : ViewModel() {

    companion object {
        private const val FINISH_UTTERANCE_ID = "finish_survey"
        private const val SPEECH_REQUEST_CODE = 0
        private const val INFO_UTTERANCE_ID = "_info_id"
    }

    lateinit var textToSpeech: TextToSpeech
    var readySpeechToText: Boolean = false
    var readyTTS = false
    lateinit var systemLocale: Locale

    val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    var currentVoiceOverEnable = true

    fun init(currentLocale: Locale) {
        // A missing preference defaults to true, so voice-over stays on until it is turned off.
        currentVoiceOverEnable = sharedPrefs.getBoolean("_is_voice_over_enable", true)
        systemLocale = currentLocale
    }

    fun initTts(context: Context, callback: (isSuccess: Boolean) -> Any) {
        // Each call builds a new engine and shuts down the previous one it replaces.
        if (::textToSpeech.isInitialized) {
            // readyTTS drops to false before the old engine shuts down, so no speak call reaches
            // it while the new engine starts.
            readyTTS = false
            textToSpeech.shutdown()
        }
        textToSpeech = TextToSpeech(context.applicationContext) { status ->
            // check for successful instantiation
            if (status == TextToSpeech.SUCCESS) {
                setTextToSpeechLanguage()
            }

            callback(status == TextToSpeech.SUCCESS)
        }
    }

    private fun setTextToSpeechLanguage() {
        // Missing data or an unsupported language leaves both flags false, and any other result
        // code sets both true, so speech recognition is offered only when the engine accepted the
        // locale.
        readyTTS = when (TTSHelper.configTTSLanguage(textToSpeech, systemLocale)) {
            TextToSpeech.LANG_MISSING_DATA -> {
                readySpeechToText = false
                false
            }

            TextToSpeech.LANG_NOT_SUPPORTED -> {
                readySpeechToText = false
                false
            }

            else -> {
                readySpeechToText = true
                textToSpeech.voice.locale
                true
            }
        }
    }

    fun doSpeak(text: String?, utteranceId: String? = INFO_UTTERANCE_ID, isFlush: Boolean? = true): Boolean {
        return if (text.isNullOrEmpty()) {
            false
        } else if (!readyTTS) {
            false
        } else {
            // flush the queue only when asked, otherwise append to it
            val flushAll = if (isFlush == true) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD

            // The utteranceId is what the progress listener's onDone later reports for this text.
            textToSpeech.speak(text, flushAll, null, utteranceId)

            true
        }
    }

    /**
     * With three texts, the first two are tagged INFO_UTTERANCE_ID and only the last gets the
     * caller's id, so onDone for that id marks the end of the whole list; the items are queued
     * about 500, 1000 and 1500 ms after subscribing.
     */
    fun doSpeakTheOption(texts: List<String>, utteranceId: String? = INFO_UTTERANCE_ID, isFlush: Boolean = false): Boolean {
        // isFlush cancels chained items still waiting and stops current speech before the new list
        // is queued.
        if (!readyTTS) return false else if (isFlush) clearSpeak()

        if (texts.isEmpty()) return false

        val flushAll = TextToSpeech.QUEUE_ADD //use for merge multi to speech
        val delayMillis = 500L

        var completable: Completable = Completable.complete()
        var index = 0

        texts.forEach { text ->
            val i = index

            completable = completable.andThen(
                Completable.defer {
                    Single.just(1)
                        .delay(delayMillis, TimeUnit.MILLISECONDS)
                        .map {
                            textToSpeech.speak(text, flushAll, null, if (i == texts.size - 1) utteranceId else INFO_UTTERANCE_ID)

                            it
                        }
                        .ignoreElement()
                }
            )

            ++index
        }

        val disposable = completable.subscribe()
        compositeDisposable.add(disposable)

        return true
    }

    fun clearSpeak() {
        // clear disposes pending chains but leaves the composite usable; readyTTS can only be true
        // once textToSpeech is assigned, so stop never touches an unset engine.
        compositeDisposable.clear()
        if (readyTTS) textToSpeech.stop()
    }

    override fun onCleared() {
        super.onCleared()

        clearSpeak()
        if (::textToSpeech.isInitialized) textToSpeech.shutdown()
    }
}
