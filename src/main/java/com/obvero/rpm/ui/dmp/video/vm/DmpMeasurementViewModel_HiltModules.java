/*
 * Registers DmpMeasurementViewModel with Hilt's view model multibindings. KeyModule adds the
 * class's fully qualified name to a set of strings, and BindsModule puts the view model into a map
 * of ViewModel keyed by the same name.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DmpMeasurementViewModel_HiltModules {
  private DmpMeasurementViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.dmp.video.vm.DmpMeasurementViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string in KeyModule.provide; if only one of them is renamed, the
     * two entries no longer match.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.dmp.video.vm.DmpMeasurementViewModel")
    public abstract ViewModel binds(DmpMeasurementViewModel vm);
  }
}
