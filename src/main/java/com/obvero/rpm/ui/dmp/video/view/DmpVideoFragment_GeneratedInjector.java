/*
 * Lets a Dagger component fill a DmpVideoFragment's injected fields.
 */
package com.obvero.rpm.ui.dmp.video.view;

public interface DmpVideoFragment_GeneratedInjector {
  void injectDmpVideoFragment(DmpVideoFragment dmpVideoFragment);
}
