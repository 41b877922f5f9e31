/*
 * Registers DeviceInfoViewModel for Hilt's view-model lookup. BindsModule puts the instance into a
 * ViewModel map keyed by the class's full name, and KeyModule adds that same name to a set of
 * keys.
 */
package com.obvero.rpm.ui.device_info;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeviceInfoViewModel_HiltModules {
  private DeviceInfoViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key string is the same one KeyModule returns, so renaming the class means changing
     * both.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.device_info.DeviceInfoViewModel")
    public abstract ViewModel binds(DeviceInfoViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.device_info.DeviceInfoViewModel";
    }
  }
}
