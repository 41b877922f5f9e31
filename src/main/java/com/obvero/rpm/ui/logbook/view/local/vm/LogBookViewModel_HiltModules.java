/*
 * Registers LogBookViewModel with Hilt's ViewModel multibindings. BindsModule enters it into a
 * String-keyed ViewModel map, and KeyModule contributes the same string to a key set. Both
 * literals are the fully qualified class name and must change together if the class moves.
 */
package com.obvero.rpm.ui.logbook.view.local.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LogBookViewModel_HiltModules {
  private LogBookViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the existing LogBookViewModel binding as the map value instead of adding a new
     * construction path.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.logbook.view.local.vm.LogBookViewModel")
    public abstract ViewModel binds(LogBookViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.logbook.view.local.vm.LogBookViewModel";
    }
  }
}
