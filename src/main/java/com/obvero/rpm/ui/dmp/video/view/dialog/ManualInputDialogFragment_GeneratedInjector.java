/*
 * Declares the method the Dagger component calls to fill a ManualInputDialogFragment's injected
 * fields.
 */
package com.obvero.rpm.ui.dmp.video.view.dialog;

public interface ManualInputDialogFragment_GeneratedInjector {
  void injectManualInputDialogFragment(ManualInputDialogFragment manualInputDialogFragment);
}
