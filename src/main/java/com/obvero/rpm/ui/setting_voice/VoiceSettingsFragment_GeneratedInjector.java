/*
 * Declares the one method that injects dependencies into a VoiceSettingsFragment.
 */
package com.obvero.rpm.ui.setting_voice;

public interface VoiceSettingsFragment_GeneratedInjector {
  void injectVoiceSettingsFragment(VoiceSettingsFragment voiceSettingsFragment);
}
