/*
 * A language, its chosen voice name, and whether its sample is playing.
 */
package com.obvero.rpm.ui.setting_voice

data class VoiceInfo(
    val languageCode: String,
    val languageName: String,
    val voiceName: String,
    var isSpeaking: Boolean = false
)
