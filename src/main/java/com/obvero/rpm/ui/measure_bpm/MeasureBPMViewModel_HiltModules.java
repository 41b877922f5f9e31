/*
 * Registers MeasureBPMViewModel with Hilt through two Dagger modules. KeyModule adds the class
 * name to a set of string keys, and BindsModule puts the view model into a map under that same
 * string.
 */
package com.obvero.rpm.ui.measure_bpm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MeasureBPMViewModel_HiltModules {
  private MeasureBPMViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal matches the StringKey in BindsModule. Renaming or moving the class means
      // changing both.
      return "com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel")
    public abstract ViewModel binds(MeasureBPMViewModel vm);
  }
}
