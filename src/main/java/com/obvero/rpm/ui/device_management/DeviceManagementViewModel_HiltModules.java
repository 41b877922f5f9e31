/*
 * Registers DeviceManagementViewModel for Hilt's view-model lookup. BindsModule puts the instance
 * into a ViewModel map under the class's full name, and KeyModule contributes that same name to a
 * set of keys.
 */
package com.obvero.rpm.ui.device_management;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeviceManagementViewModel_HiltModules {
  private DeviceManagementViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key equals the string KeyModule returns, so a class rename has to update both.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.device_management.DeviceManagementViewModel")
    public abstract ViewModel binds(DeviceManagementViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.device_management.DeviceManagementViewModel";
    }
  }
}
