/*
 * Registers LogBookMeasurementDetailViewModel with Hilt's ViewModel multibindings. BindsModule
 * enters it into a String-keyed ViewModel map, and KeyModule adds the same string to a key set.
 * Both literals are the fully qualified class name, so a rename or package move must update both,
 * or the map key and set key diverge.
 */
package com.obvero.rpm.ui.logbook.view.local.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LogBookMeasurementDetailViewModel_HiltModules {
  private LogBookMeasurementDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Reuses the existing binding for LogBookMeasurementDetailViewModel as the map value rather
     * than creating one here.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.logbook.view.local.vm.LogBookMeasurementDetailViewModel")
    public abstract ViewModel binds(LogBookMeasurementDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.logbook.view.local.vm.LogBookMeasurementDetailViewModel";
    }
  }
}
