/*
 * Holds two Dagger modules for PermissionsViewModel. BindsModule puts the instance into a
 * multibound map of ViewModel keyed by its fully qualified class name. KeyModule adds that same
 * name string to a multibound set of strings.
 */
package com.obvero.rpm.ui.permissions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PermissionsViewModel_HiltModules {
  private PermissionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay identical to the string KeyModule.provide returns, or a lookup by
     * that name finds no binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.permissions.PermissionsViewModel")
    public abstract ViewModel binds(PermissionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.permissions.PermissionsViewModel";
    }
  }
}
