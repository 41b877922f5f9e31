/*
 * Keeps each language's voice name and one media speed in SharedPrefs. A voice name is stored
 * under "_voice_of_" plus the language code, so "es" uses "_voice_of_es". When it is read, the
 * defaultVoiceNames entry is passed as the fallback. A code that is missing from that map passes
 * null, and a null result becomes an empty string. speedList builds a new list of labelled speed
 * choices on every access.
 */
package com.obvero.rpm.ui.setting_voice

import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.units.Converter
import com.obvero.rpm.ui.dmp.adapter.SpeedInfo

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TTSService @Inject constructor(val sharedPrefs: SharedPrefs) {
    val currentLangCode; get() = LocaleHelper.getCurrentLangCode()

    // voice name
    fun getVoiceNameOf(langCode: String) =
        sharedPrefs.getString("_voice_of_${langCode}", defaultVoiceNames[langCode]) ?: ""

    /**
     * Overwrites any earlier choice under the same key that getVoiceNameOf reads.
     */
    fun setVoiceNameOf(langCode: String, voiceName: String) {
        sharedPrefs.put("_voice_of_${langCode}", voiceName)
    }

    // speed
    val speedList: List<SpeedInfo> get() = arrayListOf(
        SpeedInfo("0.75x", .75f),
        SpeedInfo("1x", 1f),
        SpeedInfo("1.25x", 1.25f),
        SpeedInfo("1.5x", 1.5f),
    )

    /**
     * Returns 1x when nothing has been saved. The values offered by speedList range from 0.75
     * to 1.5.
     */
    fun getMediaSpeed() = sharedPrefs.getFloat(DMP_MEDIA_SPEED, 1f)

    /**
     * Stores the value as given, and nothing here limits it to the speedList values.
     */
    fun updateMediaSpeed(value: Float) {
        sharedPrefs.put(DMP_MEDIA_SPEED, value)
    }

    companion object {
        private const val DMP_MEDIA_SPEED = "_dmp_media_speed"

        /**
         * Persian's default is an empty string rather than a voice name.
         */
        val defaultVoiceNames = mapOf(
            Converter.LANGUAGE_EN.code to "en-US-language", // en: English
            Converter.LANGUAGE_VI.code to "vi-VN-language", // vi: Vietnamese
            Converter.LANGUAGE_ES.code to "es-ES-language", // es: Spanish
            Converter.LANGUAGE_CN.code to "zh-CN-language", // zh: Chinese
            Converter.LANGUAGE_KO.code to "ko-KR-language", // ko: Korean
            Converter.LANGUAGE_JP.code to "ja-JP-language", // ja: Japanese
            Converter.LANGUAGE_RU.code to "ru-RU-language", // ru: Russian
            Converter.LANGUAGE_FA.code to "",               // fa: Persian
        )
    }
}
