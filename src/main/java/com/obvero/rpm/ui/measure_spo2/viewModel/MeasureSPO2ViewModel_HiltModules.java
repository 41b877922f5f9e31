/*
 * Registers MeasureSPO2ViewModel with two Dagger multibindings. BindsModule adds the ViewModel to
 * a String-keyed ViewModel map, and KeyModule adds the same fully qualified class name to a String
 * set.
 */
package com.obvero.rpm.ui.measure_spo2.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MeasureSPO2ViewModel_HiltModules {
  private MeasureSPO2ViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This key includes the viewModel package segment and must stay identical to the string
     * returned by KeyModule.provide().
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel")
    public abstract ViewModel binds(MeasureSPO2ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel";
    }
  }
}
