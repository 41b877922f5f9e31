/*
 * Registers PeripheralViewModel under its fully qualified class name. BindsModule puts the view
 * model into a string-keyed ViewModel map, and KeyModule adds the same string to a set of keys.
 */
package com.obvero.rpm.ui.peripheral_setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PeripheralViewModel_HiltModules {
  private PeripheralViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey must equal the string KeyModule returns; if they differ, the key set and the
     * map entry no longer match.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel")
    public abstract ViewModel binds(PeripheralViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel";
    }
  }
}
