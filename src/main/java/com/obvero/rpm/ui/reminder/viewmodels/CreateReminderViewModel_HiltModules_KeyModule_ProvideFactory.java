/*
 * Hands Dagger the CreateReminderViewModel key from KeyModule.provide, checked by
 * checkNotNullFromProvides so that a null value fails at once. create always returns the single
 * stateless instance held in InstanceHolder, which is initialised on first use.
 */
package com.obvero.rpm.ui.reminder.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateReminderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateReminderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CreateReminderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CreateReminderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateReminderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
