/*
 * Callbacks from VoiceListAdapter rows to configure, sample or pause a voice.
 */
package com.obvero.rpm.ui.setting_voice

interface VoiceConfigurationItemListener {
    fun doConfigVoice(item: VoiceInfo)

    fun doSpeakSampleByVoice(voiceInfo: VoiceInfo)

    fun doPauseByVoice(voiceInfo: VoiceInfo)
}
