/*
 * Registers VpnConfigurationViewModel with Hilt through two Dagger modules. BindsModule maps the
 * view model under its class name in a ViewModel map, and KeyModule adds that same name to a
 * string set.
 */
package com.obvero.rpm.ui.vpn_configuration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VpnConfigurationViewModel_HiltModules {
  private VpnConfigurationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.vpn_configuration.VpnConfigurationViewModel")
    public abstract ViewModel binds(VpnConfigurationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule so both entries name this view model.
      return "com.obvero.rpm.ui.vpn_configuration.VpnConfigurationViewModel";
    }
  }
}
