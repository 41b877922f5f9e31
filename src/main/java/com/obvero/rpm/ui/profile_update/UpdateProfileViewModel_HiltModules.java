/*
 * Registers UpdateProfileViewModel with Hilt. BindsModule maps the view model's class-name string
 * to the instance in a map of ViewModel, and KeyModule adds that same string to a set of keys, so
 * both literals must match exactly.
 */
package com.obvero.rpm.ui.profile_update;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpdateProfileViewModel_HiltModules {
  private UpdateProfileViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.profile_update.UpdateProfileViewModel")
    public abstract ViewModel binds(UpdateProfileViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {

      return "com.obvero.rpm.ui.profile_update.UpdateProfileViewModel";
    }
  }
}
