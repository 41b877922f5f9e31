/*
 * Declares the one method that injects dependencies into an EnterOPTFragment.
 */
package com.obvero.rpm.ui.user_forgot_pwd;

public interface EnterOPTFragment_GeneratedInjector {
  void injectEnterOPTFragment(EnterOPTFragment enterOPTFragment);
}
