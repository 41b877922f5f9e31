/*
 * Provides Dagger with the ReminderAdvanceViewModel key string returned by KeyModule.provide,
 * guarded by checkNotNullFromProvides against null. create always returns the one stateless
 * factory held in InstanceHolder, which the JVM creates lazily on first access.
 */
package com.obvero.rpm.ui.reminder.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReminderAdvanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReminderAdvanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReminderAdvanceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReminderAdvanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReminderAdvanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
