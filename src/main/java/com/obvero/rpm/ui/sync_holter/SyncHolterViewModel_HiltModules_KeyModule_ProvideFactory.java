/*
 * Exposes KeyModule's SyncHolterViewModel key string as a Dagger Factory. One shared instance
 * lives in a holder class that the JVM initialises lazily and thread-safely on first use of
 * create().
 */
package com.obvero.rpm.ui.sync_holter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncHolterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SyncHolterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide() ever returns null. Since it returns a
    // string constant, that does not happen.
    return Preconditions.checkNotNullFromProvides(SyncHolterViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SyncHolterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SyncHolterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
