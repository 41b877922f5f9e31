/*
 * Registers DmpSetupViewModel with Hilt. BindsModule files it in the ViewModel map under its fully
 * qualified class name, and KeyModule adds the same name to the key set. Both literals must stay
 * equal for the key to find its entry.
 */
package com.obvero.rpm.ui.dmp.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DmpSetupViewModel_HiltModules {
  private DmpSetupViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel")
    public abstract ViewModel binds(DmpSetupViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel";
    }
  }
}
