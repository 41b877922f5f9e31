/*
 * Declares the one method that injects dependencies into a PickAVoiceDialogFragment.
 */
package com.obvero.rpm.ui.setting_voice.dialogs;

public interface PickAVoiceDialogFragment_GeneratedInjector {
  void injectPickAVoiceDialogFragment(PickAVoiceDialogFragment pickAVoiceDialogFragment);
}
