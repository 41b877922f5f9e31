/*
 * Registers CalibrationSPO2ViewModel with Hilt through two Dagger modules. BindsModule adds the
 * ViewModel to a string-keyed ViewModel map, and KeyModule adds the same class-name string to a
 * set of keys. The two literals must stay identical for the map entry and the key to correspond.
 */
package com.obvero.rpm.ui.calib_input_bp;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CalibrationSPO2ViewModel_HiltModules {
  private CalibrationSPO2ViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel")
    public abstract ViewModel binds(CalibrationSPO2ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel";
    }
  }
}
