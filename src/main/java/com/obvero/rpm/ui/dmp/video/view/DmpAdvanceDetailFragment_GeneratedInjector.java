/*
 * Lets a Dagger component fill a DmpAdvanceDetailFragment's injected fields.
 */
package com.obvero.rpm.ui.dmp.video.view;

public interface DmpAdvanceDetailFragment_GeneratedInjector {
  void injectDmpAdvanceDetailFragment(DmpAdvanceDetailFragment dmpAdvanceDetailFragment);
}
