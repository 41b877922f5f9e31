/*
 * Registers DeviceManualInputViewModel for Hilt's view-model lookup. BindsModule puts the instance
 * into a ViewModel map keyed by the class's full name, and KeyModule adds that same name to the
 * set of keys.
 */
package com.obvero.rpm.ui.device_manual_input;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeviceManualInputViewModel_HiltModules {
  private DeviceManualInputViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same string KeyModule returns, so renaming or moving the class requires
     * updating both.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel")
    public abstract ViewModel binds(DeviceManualInputViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel";
    }
  }
}
