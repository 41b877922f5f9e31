/*
 * Declares one method through which an implementing component receives a NameInputFragment
 * instance.
 */
package com.obvero.rpm.ui.authenticate.view;

public interface NameInputFragment_GeneratedInjector {
  void injectNameInputFragment(NameInputFragment nameInputFragment);
}
