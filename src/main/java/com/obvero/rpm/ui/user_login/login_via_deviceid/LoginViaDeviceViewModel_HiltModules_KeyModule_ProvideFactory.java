/*
 * Supplies the view model key string from KeyModule as a Dagger Factory. create returns one shared
 * instance kept in a holder class that is initialised on first use. provide throws if the module
 * returns null.
 */
package com.obvero.rpm.ui.user_login.login_via_deviceid;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginViaDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginViaDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoginViaDeviceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LoginViaDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginViaDeviceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
