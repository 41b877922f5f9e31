/*
 * Registers DmpMultiMeasurementViewModel for Hilt. KeyModule contributes its fully qualified class
 * name to a string set, and BindsModule binds the view model into a ViewModel map under that same
 * name.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DmpMultiMeasurementViewModel_HiltModules {
  private DmpMultiMeasurementViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.dmp.video.vm.DmpMultiMeasurementViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey literal repeats the string from KeyModule.provide, and the two must be edited
     * together so that the set entry and the map key keep matching.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.dmp.video.vm.DmpMultiMeasurementViewModel")
    public abstract ViewModel binds(DmpMultiMeasurementViewModel vm);
  }
}
