/*
 * Registers AddDeviceShareViewModel with Hilt's view model lookup. BindsModule puts the instance
 * into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name
 * to a set of strings.
 */
package com.obvero.rpm.ui.connect_ble.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddDeviceShareViewModel_HiltModules {
  private AddDeviceShareViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel")
    public abstract ViewModel binds(AddDeviceShareViewModel vm);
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
      return "com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel";
    }
  }
}
