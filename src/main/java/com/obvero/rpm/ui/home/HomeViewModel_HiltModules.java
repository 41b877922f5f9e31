/*
 * Registers HomeViewModel with Dagger multibindings. KeyModule adds its fully qualified class name
 * to a set of strings, and BindsModule binds the instance into a ViewModel map under that same
 * key.
 */
package com.obvero.rpm.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.home.HomeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string returned by KeyModule.provide exactly, or the set and the
     * map fall out of step.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }
}
