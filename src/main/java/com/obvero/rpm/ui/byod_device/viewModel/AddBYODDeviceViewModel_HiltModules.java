/*
 * Registers AddBYODDeviceViewModel with Hilt's view model support. BindsModule puts it into a
 * ViewModel map, and KeyModule adds its key to a string set.
 */
package com.obvero.rpm.ui.byod_device.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddBYODDeviceViewModel_HiltModules {
  private AddBYODDeviceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel")
    public abstract ViewModel binds(AddBYODDeviceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel";
    }
  }
}
