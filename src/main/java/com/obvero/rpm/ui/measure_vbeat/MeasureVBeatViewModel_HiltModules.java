/*
 * Registers MeasureVBeatViewModel with Hilt: BindsModule adds it to a string-keyed map of
 * ViewModels, and KeyModule adds the same key to a string set.
 */
package com.obvero.rpm.ui.measure_vbeat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MeasureVBeatViewModel_HiltModules {
  private MeasureVBeatViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must equal the string from KeyModule.provide, so a class rename or move requires
     * changing both.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel")
    public abstract ViewModel binds(MeasureVBeatViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel";
    }
  }
}
