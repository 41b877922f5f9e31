/*
 * Declares the single method that injects dependencies into a given BaseRemoteFragment.
 */
package com.obvero.rpm.ui.base;

public interface BaseRemoteFragment_GeneratedInjector {
  void injectBaseRemoteFragment(BaseRemoteFragment baseRemoteFragment);
}
