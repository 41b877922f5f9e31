/*
 * Exposes KeyModule's SyncVBeatViewModel key string as a Dagger Factory. One shared instance lives
 * in a holder class that the JVM initialises lazily and thread-safely on first use of create().
 */
package com.obvero.rpm.ui.sync_vbeat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncVBeatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SyncVBeatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide() returns null. Because it returns a
    // constant string, this never fires.
    return Preconditions.checkNotNullFromProvides(SyncVBeatViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SyncVBeatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SyncVBeatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
