/*
 * Makes ExtendMeasureSPO2ViewModel available to Hilt's view-model lookup through two Dagger
 * modules. KeyModule contributes the view model's fully qualified class name to a string set.
 * BindsModule maps that same name, as a string key, to the view model in a ViewModel map, so the
 * key and the map entry correspond.
 */
package com.obvero.rpm.ui.measure_multi.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExtendMeasureSPO2ViewModel_HiltModules {
  private ExtendMeasureSPO2ViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureSPO2ViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureSPO2ViewModel")
    public abstract ViewModel binds(ExtendMeasureSPO2ViewModel viewModel);
  }
}
