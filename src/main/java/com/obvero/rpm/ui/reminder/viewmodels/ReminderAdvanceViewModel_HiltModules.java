/*
 * Registers ReminderAdvanceViewModel with Hilt. BindsModule adds the instance to a ViewModel map
 * keyed by its class name, and KeyModule adds that same class name to a set of keys, so both
 * strings must match character for character.
 */
package com.obvero.rpm.ui.reminder.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReminderAdvanceViewModel_HiltModules {
  private ReminderAdvanceViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel")
    public abstract ViewModel binds(ReminderAdvanceViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {

      return "com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel";
    }
  }
}
