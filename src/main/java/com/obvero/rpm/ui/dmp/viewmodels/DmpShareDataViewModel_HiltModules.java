/*
 * Registers DmpShareDataViewModel with Hilt. BindsModule places the view model in the ViewModel
 * map under its fully qualified class name, and KeyModule contributes that same name to the key
 * set. The two literals must match exactly.
 */
package com.obvero.rpm.ui.dmp.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DmpShareDataViewModel_HiltModules {
  private DmpShareDataViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel")
    public abstract ViewModel binds(DmpShareDataViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel";
    }
  }
}
