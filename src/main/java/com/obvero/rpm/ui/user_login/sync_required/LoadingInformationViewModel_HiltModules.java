/*
 * Registers LoadingInformationViewModel with Hilt through two Dagger modules. BindsModule puts the
 * view model into a map of ViewModel keyed by its class name, and KeyModule adds that same name to
 * a set of strings.
 */
package com.obvero.rpm.ui.user_login.sync_required;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoadingInformationViewModel_HiltModules {
  private LoadingInformationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.user_login.sync_required.LoadingInformationViewModel")
    public abstract ViewModel binds(LoadingInformationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same string as the StringKey in BindsModule, so the set entry and the map key name the
      // same view model.
      return "com.obvero.rpm.ui.user_login.sync_required.LoadingInformationViewModel";
    }
  }
}
