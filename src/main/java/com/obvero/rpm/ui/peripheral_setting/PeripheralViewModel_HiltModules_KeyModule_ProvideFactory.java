/*
 * Provides the PeripheralViewModel key string through one shared factory instance, with a null
 * check on the module's result.
 */
package com.obvero.rpm.ui.peripheral_setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PeripheralViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PeripheralViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null, instead of passing null
    // on.
    return Preconditions.checkNotNullFromProvides(PeripheralViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder delays creating the single instance until create() first touches it, relying
   * on the JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final PeripheralViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PeripheralViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
