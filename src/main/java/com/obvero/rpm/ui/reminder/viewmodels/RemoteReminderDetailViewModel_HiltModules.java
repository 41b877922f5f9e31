/*
 * Registers RemoteReminderDetailViewModel with Hilt. BindsModule binds the instance into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that identical name to a
 * set of keys, so the two literals must be kept in step.
 */
package com.obvero.rpm.ui.reminder.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RemoteReminderDetailViewModel_HiltModules {
  private RemoteReminderDetailViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel")
    public abstract ViewModel binds(RemoteReminderDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {

      return "com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel";
    }
  }
}
