/*
 * Holds two Dagger modules for PublicSettingViewModel. One adds the view model's class name to a
 * set of strings. The other binds the view model into a map keyed by that same name.
 */
package com.obvero.rpm.ui.user_login.fragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PublicSettingViewModel_HiltModules {
  private PublicSettingViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must match the string provided above exactly, or the map entry and the set
     * entry would no longer correspond.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel")
    public abstract ViewModel binds(PublicSettingViewModel vm);
  }
}
