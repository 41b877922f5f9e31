/*
 * Registers HolterCalibViewModel with Hilt. BindsModule binds it as a ViewModel in a map under its
 * full class name, and KeyModule adds that name to a string set.
 */
package com.obvero.rpm.ui.calib_holter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HolterCalibViewModel_HiltModules {
  private HolterCalibViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.calib_holter.HolterCalibViewModel")
    public abstract ViewModel binds(HolterCalibViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep identical to the @StringKey above, and change both if the class moves.
      return "com.obvero.rpm.ui.calib_holter.HolterCalibViewModel";
    }
  }
}
