/*
 * Registers DmpListDeviceViewModel with Hilt through two modules keyed by its fully qualified
 * class name. BindsModule puts the view model into the ViewModel map under that name, and
 * KeyModule adds the same name to the key set, so the two literals must match exactly.
 */
package com.obvero.rpm.ui.dmp.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DmpListDeviceViewModel_HiltModules {
  private DmpListDeviceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel")
    public abstract ViewModel binds(DmpListDeviceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel";
    }
  }
}
