/*
 * Sets up an Android TextToSpeech engine. configTTSLanguage resets speech rate and pitch and sets
 * the language. The two voice methods call it first and, if the language is usable, select a
 * voice. They report through the callback: true only when the language is accepted and setVoice
 * succeeds. The callback's return value is ignored.
 */
package com.obvero.core.helper

import android.os.Build
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import androidx.annotation.RequiresApi
import java.util.Locale

object TTSHelper {
    // Este metodo es para configurar un <see cref="TextToSpeech" /> y declararle el idioma al que macheara, ademas configura la velocidad y tono de la voz
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun configTTSLanguage(textToSpeech: TextToSpeech, locale: Locale): Int {
        // 1f is the normal rate and pitch, reset on each call so values set earlier don't carry
        // over.
        textToSpeech.setSpeechRate(1f)
        textToSpeech.setPitch(1f)
        // Returns the engine's setLanguage code; the callers treat LANG_MISSING_DATA and
        // LANG_NOT_SUPPORTED as failure.
        return textToSpeech.setLanguage(locale)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun configTTSLanguageAndVoice(textToSpeech: TextToSpeech, langCode: String, voiceName: String, callback: (actived: Boolean) -> Any) {
        // Only the language code is used, with no country part.
        val language = Locale(langCode)
        // Any other code, such as LANG_AVAILABLE or LANG_COUNTRY_AVAILABLE, goes on to voice
        // selection.
        when (configTTSLanguage(textToSpeech, language)) {
            TextToSpeech.LANG_MISSING_DATA -> {
                DLog.ic("TTS", "configTTSLanguage error LANG_MISSING_DATA")
                callback(false)
            }

            TextToSpeech.LANG_NOT_SUPPORTED -> {
                DLog.ic("TTS", "configTTSLanguage error LANG_NOT_SUPPORTED")
                callback(false)
            }

            else -> {
                // The voice must match voiceName exactly; if the engine's voice set is null, the
                // safe call also yields null and the callback gets false.
                val voice = textToSpeech.voices?.firstOrNull { it.name == voiceName }
                if (voice == null) {
                    DLog.ic("TTS", "configTTSLanguage success but voice $voiceName is not in list of voices's $langCode")
                    callback(false)
                    return
                }

                // setVoice returns SUCCESS or an error code; only SUCCESS counts as active.
                when (textToSpeech.setVoice(voice)) {
                    TextToSpeech.SUCCESS -> {
                        DLog.ic("TTS", "configTTSLanguage success and setVoice success -> \$$voiceName - $langCode")
                        callback(true)
                    }

                    else -> {
                        DLog.ic("TTS", "configTTSLanguage success but setVoice $voiceName is not success")
                        callback(false)
                    }
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun configTTSVoice(textToSpeech: TextToSpeech, voice: Voice, callback: (actived: Boolean) -> Any) {
        // The voice's own locale is set as the language, so the language and the voice agree;
        // unlike configTTSLanguageAndVoice, nothing is logged here.
        val language = voice.locale
        when (configTTSLanguage(textToSpeech, language)) {
            TextToSpeech.LANG_MISSING_DATA,
            TextToSpeech.LANG_NOT_SUPPORTED -> {
                callback(false)
            }
            else -> {
                when (textToSpeech.setVoice(voice)) {
                    TextToSpeech.SUCCESS -> {
                        callback(true)
                    }
                    else -> {
                        callback(false)
                    }
                }
            }
        }
    }
}
