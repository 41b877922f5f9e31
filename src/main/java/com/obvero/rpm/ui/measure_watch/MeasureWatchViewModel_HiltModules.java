/*
 * Registers MeasureWatchViewModel with Hilt: BindsModule places it in a string-keyed ViewModel
 * map, and KeyModule contributes the same key to a string set.
 */
package com.obvero.rpm.ui.measure_watch;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MeasureWatchViewModel_HiltModules {
  private MeasureWatchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key has to match KeyModule.provide exactly, so moving or renaming the class means
     * editing both strings.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel")
    public abstract ViewModel binds(MeasureWatchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel";
    }
  }
}
