/*
 * Exposes the BYODViewModel key string through one lazily made factory, whose get() and static
 * provide() both return KeyModule's value.
 */
package com.obvero.rpm.ui.byod_device.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BYODViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BYODViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(BYODViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BYODViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BYODViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
