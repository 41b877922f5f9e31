/*
 * Registers MeasureBodyTemperatureViewModel with Hilt in two places: BindsModule puts the
 * ViewModel into a string-keyed map of ViewModels, and KeyModule adds the same key string to a
 * set.
 */
package com.obvero.rpm.ui.measure_thermometer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MeasureBodyTemperatureViewModel_HiltModules {
  private MeasureBodyTemperatureViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must match KeyModule.provide exactly, so renaming or moving the class means updating
     * both strings.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel")
    public abstract ViewModel binds(MeasureBodyTemperatureViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel";
    }
  }
}
