/*
 * Dagger factory that supplies the DmpTestViewModel key string through a lazily created shared
 * instance or through the static provide.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmpTestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DmpTestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check enforces Dagger's non-null rule for @Provides results; this method returns a
    // literal, so the check always passes.
    return Preconditions.checkNotNullFromProvides(DmpTestViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DmpTestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DmpTestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
