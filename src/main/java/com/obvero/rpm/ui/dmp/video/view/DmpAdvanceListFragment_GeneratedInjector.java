/*
 * Lets a Dagger component fill a DmpAdvanceListFragment's injected fields.
 */
package com.obvero.rpm.ui.dmp.video.view;

public interface DmpAdvanceListFragment_GeneratedInjector {
  void injectDmpAdvanceListFragment(DmpAdvanceListFragment dmpAdvanceListFragment);
}
