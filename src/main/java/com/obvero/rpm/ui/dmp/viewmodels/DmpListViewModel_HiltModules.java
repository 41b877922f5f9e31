/*
 * Registers DmpListViewModel with Hilt. BindsModule maps the view model into the ViewModel map
 * under its fully qualified class name, and KeyModule adds that identical name to the key set. A
 * mismatch between the two literals would leave the key without its map entry.
 */
package com.obvero.rpm.ui.dmp.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DmpListViewModel_HiltModules {
  private DmpListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel")
    public abstract ViewModel binds(DmpListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel";
    }
  }
}
