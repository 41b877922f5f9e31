/*
 * Declares the method that injects dependencies into a PublicSettingFragment.
 */
package com.obvero.rpm.ui.user_login.fragment;

public interface PublicSettingFragment_GeneratedInjector {
  void injectPublicSettingFragment(PublicSettingFragment publicSettingFragment);
}
