/*
 * Supplies KeyModule's VpnConfigurationViewModel key string as a Dagger Factory. One shared
 * instance lives in a lazily loaded holder class. Each get rereads the module's value and throws
 * if it is null.
 */
package com.obvero.rpm.ui.vpn_configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VpnConfigurationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VpnConfigurationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VpnConfigurationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VpnConfigurationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VpnConfigurationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
