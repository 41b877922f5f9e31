/*
 * Registers PedometerViewModel with Hilt by binding it into a string-keyed ViewModel map and
 * adding the same class-name key to a string set. The two strings must stay identical so that the
 * map entry and the key match.
 */
package com.obvero.rpm.ui.measure_pedometer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PedometerViewModel_HiltModules {
  private PedometerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.measure_pedometer.PedometerViewModel")
    public abstract ViewModel binds(PedometerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.measure_pedometer.PedometerViewModel";
    }
  }
}
