/*
 * Registers DeviceSettingsViewModel with Hilt's view model multibindings. BindsModule maps the
 * instance under its fully qualified class name, and KeyModule adds that same name to a string
 * set.
 */
package com.obvero.rpm.ui.device_settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeviceSettingsViewModel_HiltModules {
  private DeviceSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string returned by KeyModule.provide are the same text, so renaming the
     * class means changing both.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel")
    public abstract ViewModel binds(DeviceSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel";
    }
  }
}
