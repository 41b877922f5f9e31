/*
 * Supplies Dagger with the RemoteReminderDetailViewModel key string from KeyModule.provide,
 * failing at once through checkNotNullFromProvides if it were null. create returns one shared
 * factory instance from InstanceHolder, which is safe to share because the factory keeps no state.
 */
package com.obvero.rpm.ui.reminder.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteReminderDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RemoteReminderDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RemoteReminderDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RemoteReminderDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemoteReminderDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
