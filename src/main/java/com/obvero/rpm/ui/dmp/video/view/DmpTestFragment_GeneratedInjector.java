/*
 * Lets a Dagger component fill a DmpTestFragment's injected fields.
 */
package com.obvero.rpm.ui.dmp.video.view;

public interface DmpTestFragment_GeneratedInjector {
  void injectDmpTestFragment(DmpTestFragment dmpTestFragment);
}
