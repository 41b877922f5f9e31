/*
 * Registers MultiMeasurementViewModel with Hilt in two places: BindsModule puts the view model
 * into a string-keyed ViewModel map, and KeyModule adds the fully qualified class name to a string
 * set. Both entries must use the identical class-name string so that the key and the map entry
 * match.
 */
package com.obvero.rpm.ui.measure_multi.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MultiMeasurementViewModel_HiltModules {
  private MultiMeasurementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.measure_multi.viewmodels.MultiMeasurementViewModel")
    public abstract ViewModel binds(MultiMeasurementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.measure_multi.viewmodels.MultiMeasurementViewModel";
    }
  }
}
