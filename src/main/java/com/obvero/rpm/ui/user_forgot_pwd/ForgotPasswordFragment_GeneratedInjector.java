/*
 * Declares the one method that injects dependencies into a ForgotPasswordFragment.
 */
package com.obvero.rpm.ui.user_forgot_pwd;

public interface ForgotPasswordFragment_GeneratedInjector {
  void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment);
}
