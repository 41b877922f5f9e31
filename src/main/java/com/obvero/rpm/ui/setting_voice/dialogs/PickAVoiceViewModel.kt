/*
 * Drives a voice-picking dialog: it creates one TextToSpeech engine on demand, lists the offline
 * voices for a language, plays samples, and stores the chosen voice name per language through
 * TTSService. setLocaleAndInit must run first, since it sets the langCode that selectVoice reads
 * and creates the engine if none exists yet. Later calls reuse that engine. Results go out with
 * postValue to one-shot events and LiveData the dialog observes, so they can be set from any
 * thread. Each sample gets a new utterance id, and the engine is stopped and shut down in
 * onCleared.
 */
package com.obvero.rpm.ui.setting_voice.dialogs

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.speech.tts.Voice
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.TTSHelper
import com.obvero.rpm.ui.setting_voice.TTSService
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

@HiltViewModel
class PickAVoiceViewModel @Inject constructor(
    private val ttsService: TTSService
) : ViewModel() {

    /**
     * Set only by setLocaleAndInit; calling selectVoice before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var langCode: String

    /**
     * Null until initTts runs; setLocaleAndInit reuses it afterwards instead of creating a second
     * engine.
     */
    private var textToSpeech: TextToSpeech? = null
    val onSpeakerStartLive = SingleLiveEvent<String?>()
    val onSpeakerErrorLive = SingleLiveEvent<String?>()
    val onSpeakerDoneLive = SingleLiveEvent<String?>()
    /**
     * Posted true when speaking fails with ERROR_NOT_INSTALLED_YET, kept apart from other speak
     * errors.
     */
    val ttsSpeakNotReady = SingleLiveEvent<Boolean>(false)
    val loading = SingleLiveEvent<Boolean>(false)
    val configVoiceFailed = SingleLiveEvent<Voice>()
    val onPickingVoice = SingleLiveEvent<Boolean>()

    val localeName = MutableLiveData<String>()

    /**
     * Utterance id source; getAndIncrement yields 0, 1, 2 and so on, so every sample spoken by
     * this ViewModel has a distinct id.
     */
    private val currentId = AtomicInteger(0)
    val listVoicesForPickup = MutableLiveData<List<Voice>>(arrayListOf())
    /**
     * Maps an utterance id to the voice sampled with selectVoiceAfterSpeak; entries are added only
     * then and never removed here.
     */
    val voicesMaps: HashMap<String, Voice> = HashMap()

    /**
     * loading is true from engine creation until the init status arrives and is reset to false on
     * both outcomes before callback runs.
     */
    fun initTts(context: Context, callback: (Boolean) -> Any) {
        loading.postValue(true)
        // The engine package is fixed, so only that engine is requested.
        textToSpeech = TextToSpeech(context, { status ->
            if (status == TextToSpeech.SUCCESS) {
                // The progress listener is attached only after a successful init.
                setTtsListener()
                loading.postValue(false)
                callback(true)
            } else {
                loading.postValue(false)
                callback(false)
            }
        }, "com.google.android.tts")
    }

    private fun setTtsListener() {
        textToSpeech?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                onSpeakerStartLive.postValue(utteranceId)
            }

            override fun onDone(utteranceId: String?) {
                onSpeakerDoneLive.postValue(utteranceId)
            }

            // Left empty; all error handling is in the two-argument overload.
            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {}

            override fun onError(utteranceId: String?, errorCode: Int) {
                super.onError(utteranceId, errorCode)
                println("TTS speak onError advance for $utteranceId, errorCode:$errorCode")
                // Only ERROR_NOT_INSTALLED_YET goes to ttsSpeakNotReady; every other code posts
                // the failing utterance id.
                if (errorCode == TextToSpeech.ERROR_NOT_INSTALLED_YET)
                    ttsSpeakNotReady.postValue(true)
                else
                    onSpeakerErrorLive.postValue(utteranceId)
            }

        })
    }

    fun getVoiceNameOf(langCode: String): String? {
        return ttsService.getVoiceNameOf(langCode)
    }

    /**
     * Example with "fr": localeName gets that locale's name, then voices are listed at once if the
     * engine exists, or after init. A failed init posts an empty list.
     */
    fun setLocaleAndInit(context: Context, langCode: String) {
        localeName.postValue(LocaleHelper.getLocaleName(Locale(langCode)))
        this.langCode = langCode
        textToSpeech?.let {
            selectVoiceByLocale(langCode)
        } ?: run {
            initTts(context) { ok ->
                if (ok)
                    selectVoiceByLocale(langCode)
                else
                    listVoicesForPickup.postValue(arrayListOf())
            }
        }
    }

    private fun selectVoiceByLocale(langCode: String) {
        textToSpeech?.let { tts ->
            val locale = Locale(langCode)
            val configLangResult = TTSHelper.configTTSLanguage(tts, locale)
            // Only LANG_MISSING_DATA and LANG_NOT_SUPPORTED count as failure. Any other result
            // lets the voices be listed.
            if (configLangResult != TextToSpeech.LANG_MISSING_DATA && configLangResult != TextToSpeech.LANG_NOT_SUPPORTED) {
                // Matches on language only, so "en" keeps both en-US and en-GB voices. Voices
                // needing a network are dropped, and sorting by name gives a stable order.
                val supportVoices = tts.voices.filter { s ->
                    s.locale.language == locale.language
                        && !s.isNetworkConnectionRequired
                }.sortedBy { s ->
                    s.name
                }
                listVoicesForPickup.postValue(supportVoices)
            }
            else
                listVoicesForPickup.postValue(arrayListOf())
        }
    }

    /**
     * Stores the name under the current langCode.
     */
    fun selectVoice(voice: Voice) {
        ttsService.setVoiceNameOf(langCode, voice.name)
    }

    /**
     * Does nothing while the engine is null. A failed voice config posts the voice to
     * configVoiceFailed and nothing is spoken.
     */
    fun speakSampleByVoice(voice: Voice, text: String, selectVoiceAfterSpeak: Boolean = false) {
        textToSpeech?.let { tts ->
            TTSHelper.configTTSVoice(tts, voice) { ok ->
                if (ok) {
                    val uttId = currentId.getAndIncrement()
                    val utteranceId = uttId.toString()
                    if (selectVoiceAfterSpeak) {
                        onPickingVoice.postValue(true)
                        voicesMaps[utteranceId] = voice
                    }
                    val params = Bundle()
                    params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId)
                    // QUEUE_FLUSH drops any sample still playing or queued, so the latest request
                    // is the one heard.
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, utteranceId)
                } else {
                    configVoiceFailed.postValue(voice)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stop comes before shutdown, so playback ends before the engine is released.
        textToSpeech?.stop()
        textToSpeech?.shutdown()
    }

}
