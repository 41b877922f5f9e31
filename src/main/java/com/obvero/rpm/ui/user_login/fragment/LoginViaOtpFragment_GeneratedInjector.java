/*
 * Declares the method that injects dependencies into a LoginViaOtpFragment.
 */
package com.obvero.rpm.ui.user_login.fragment;

public interface LoginViaOtpFragment_GeneratedInjector {
  void injectLoginViaOtpFragment(LoginViaOtpFragment loginViaOptFragment);
}
