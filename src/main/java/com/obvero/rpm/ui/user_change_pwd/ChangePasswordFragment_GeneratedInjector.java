/*
 * Declares the one method that injects dependencies into a ChangePasswordFragment.
 */
package com.obvero.rpm.ui.user_change_pwd;

public interface ChangePasswordFragment_GeneratedInjector {
  void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment);
}
