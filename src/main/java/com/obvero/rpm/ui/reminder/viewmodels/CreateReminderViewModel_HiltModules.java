/*
 * Registers CreateReminderViewModel with Hilt. BindsModule puts the instance into a ViewModel map
 * under its fully qualified class name, and KeyModule contributes that same name to a set of keys,
 * so the two string literals must stay identical.
 */
package com.obvero.rpm.ui.reminder.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateReminderViewModel_HiltModules {
  private CreateReminderViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel")
    public abstract ViewModel binds(CreateReminderViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {

      return "com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel";
    }
  }
}
