/*
 * Registers AutoPilotViewModel with Dagger multibindings: BindsModule puts the view model into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to a set
 * of strings.
 */
package com.obvero.rpm.ui.autopilot;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AutoPilotViewModel_HiltModules {
  private AutoPilotViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.autopilot.AutoPilotViewModel")
    public abstract ViewModel binds(AutoPilotViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns exactly the string used as the map key in BindsModule, so each name in the set
     * matches a key in the map.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.autopilot.AutoPilotViewModel";
    }
  }
}
