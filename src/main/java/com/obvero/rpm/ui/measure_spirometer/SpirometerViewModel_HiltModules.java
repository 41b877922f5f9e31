/*
 * Registers SpirometerViewModel with two Dagger multibindings. BindsModule places the ViewModel
 * into a String-keyed ViewModel map, and KeyModule contributes the same class name to a String
 * set.
 */
package com.obvero.rpm.ui.measure_spirometer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SpirometerViewModel_HiltModules {
  private SpirometerViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string from KeyModule.provide(), so the map entry and the set
     * entry refer to the same name.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel")
    public abstract ViewModel binds(SpirometerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel";
    }
  }
}
