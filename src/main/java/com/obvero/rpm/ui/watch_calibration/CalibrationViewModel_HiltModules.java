/*
 * Registers CalibrationViewModel with Hilt through two Dagger modules. BindsModule puts the view
 * model into a ViewModel map keyed by its class name, and KeyModule adds that same name to a
 * string set.
 */
package com.obvero.rpm.ui.watch_calibration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CalibrationViewModel_HiltModules {
  private CalibrationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.watch_calibration.CalibrationViewModel")
    public abstract ViewModel binds(CalibrationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey in BindsModule so both entries identify this view model.
      return "com.obvero.rpm.ui.watch_calibration.CalibrationViewModel";
    }
  }
}
