/*
 * Registers LoginViaDeviceViewModel with Dagger multibindings under its fully qualified class
 * name. BindsModule maps that string key to the view model typed as ViewModel, and KeyModule adds
 * the same string to a set of keys.
 */
package com.obvero.rpm.ui.user_login.login_via_deviceid;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViaDeviceViewModel_HiltModules {
  private LoginViaDeviceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same string that KeyModule.provide contributes to the set.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.user_login.login_via_deviceid.LoginViaDeviceViewModel")
    public abstract ViewModel binds(LoginViaDeviceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.user_login.login_via_deviceid.LoginViaDeviceViewModel";
    }
  }
}
