/*
 * Declares the Hilt injection entry point for GuideLineDialogFragment instances.
 */
package com.obvero.rpm.ui.connect_ble;

public interface GuideLineDialogFragment_GeneratedInjector {
  void injectGuideLineDialogFragment(GuideLineDialogFragment guideLineDialogFragment);
}
