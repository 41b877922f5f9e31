/*
 * Exposes the key string from KeyModule.provide() as a Dagger Factory<String>. provide() wraps the
 * module call in a non-null check, so a null key fails at once instead of entering the set.
 */
package com.obvero.rpm.ui.measure_glucose;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeasureGlucoseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MeasureGlucoseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MeasureGlucoseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is initialised only when create() first reads it. Class initialisation guarantees
   * that one shared factory serves all callers without explicit locking.
   */
  private static final class InstanceHolder {
    private static final MeasureGlucoseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeasureGlucoseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
