/*
 * Declares one void method that takes a ResetPasswordFragment, for an implementing component to
 * inject into that fragment.
 */
package com.obvero.rpm.ui.user_login.fragment;

public interface ResetPasswordFragment_GeneratedInjector {
  void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment);
}
