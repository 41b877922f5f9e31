/*
 * Registers BYODViewModel with Hilt. BindsModule maps the class-name key to the view model as a
 * ViewModel, and KeyModule adds the same key to a string set.
 */
package com.obvero.rpm.ui.byod_device.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BYODViewModel_HiltModules {
  private BYODViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel")
    public abstract ViewModel binds(BYODViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey on BindsModule.binds exactly.
      return "com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel";
    }
  }
}
