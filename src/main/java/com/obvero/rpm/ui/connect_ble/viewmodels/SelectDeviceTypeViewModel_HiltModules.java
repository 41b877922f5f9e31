/*
 * Registers SelectDeviceTypeViewModel with Hilt's view model lookup. BindsModule places the
 * instance into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that
 * same name to a set of strings.
 */
package com.obvero.rpm.ui.connect_ble.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectDeviceTypeViewModel_HiltModules {
  private SelectDeviceTypeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel")
    public abstract ViewModel binds(SelectDeviceTypeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns exactly the string used as the map key in BindsModule, so the two must stay
     * identical.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel";
    }
  }
}
