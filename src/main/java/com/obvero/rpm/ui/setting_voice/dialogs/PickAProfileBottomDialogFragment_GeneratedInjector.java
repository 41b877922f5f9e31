/*
 * Declares the one method that injects dependencies into a given PickAProfileBottomDialogFragment.
 */
package com.obvero.rpm.ui.setting_voice.dialogs;

public interface PickAProfileBottomDialogFragment_GeneratedInjector {
  void injectPickAProfileBottomDialogFragment(
      PickAProfileBottomDialogFragment pickAProfileBottomDialogFragment);
}
