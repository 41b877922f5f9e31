/*
 * Hands the DmpSetupViewModel key string to Dagger through a single factory object, which the
 * holder class creates on first use of create(). get() and provide() return KeyModule's string,
 * and a null string throws.
 */
package com.obvero.rpm.ui.dmp.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmpSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DmpSetupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DmpSetupViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DmpSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DmpSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
