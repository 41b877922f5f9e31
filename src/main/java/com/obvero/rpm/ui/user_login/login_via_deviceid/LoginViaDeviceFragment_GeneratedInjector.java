package com.obvero.rpm.ui.user_login.login_via_deviceid;

/**
 * Declares one void method that takes a LoginViaDeviceFragment, for an implementing component to
 * inject into that fragment.
 */
public interface LoginViaDeviceFragment_GeneratedInjector {
  void injectLoginViaDeviceFragment(LoginViaDeviceFragment loginViaDeviceFragment);
}
