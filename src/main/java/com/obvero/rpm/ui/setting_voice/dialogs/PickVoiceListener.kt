/*
 * Single-method callback receiving the voice name chosen for saving.
 */
package com.obvero.rpm.ui.setting_voice.dialogs

fun interface PickVoiceListener {
    fun onSave(voiceName: String)
}
