/*
 * Declares the method through which a component injects dependencies into a DmpLocalWebFragment.
 */
package com.obvero.rpm.ui.dmp;

public interface DmpLocalWebFragment_GeneratedInjector {
  void injectDmpLocalWebFragment(DmpLocalWebFragment dmpLocalWebFragment);
}
