/*
 * Callbacks for picking or sampling an Android TTS Voice.
 */
package com.obvero.rpm.ui.setting_voice

import android.speech.tts.Voice

interface VoiceItemListener {
    fun doPickVoice(item: Voice)

    fun doSpeakSampleByVoice(item: Voice)
}
