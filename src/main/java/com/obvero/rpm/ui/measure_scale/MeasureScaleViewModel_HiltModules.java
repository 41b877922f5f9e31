/*
 * Registers MeasureScaleViewModel with two Dagger multibindings. BindsModule puts the ViewModel
 * into a String-keyed ViewModel map, and KeyModule adds the same class name to a String set.
 */
package com.obvero.rpm.ui.measure_scale;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MeasureScaleViewModel_HiltModules {
  private MeasureScaleViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay identical to the string returned by KeyModule.provide(), or the map
     * entry and the set entry will name different things.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel")
    public abstract ViewModel binds(MeasureScaleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel";
    }
  }
}
