/*
 * Declares the one method that injects dependencies into a ForgotPasswordActivity.
 */
package com.obvero.rpm.ui.user_forgot_pwd;

public interface ForgotPasswordActivity_GeneratedInjector {
  void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity);
}
