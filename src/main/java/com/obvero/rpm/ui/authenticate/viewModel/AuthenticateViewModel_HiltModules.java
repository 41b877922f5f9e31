/*
 * Registers AuthenticateViewModel with Dagger through two modules keyed by the view model's fully
 * qualified class name. BindsModule adds the injected view model to a map of ViewModel under that
 * key, and KeyModule adds the same string to a set of String. Both literals must match exactly for
 * the set entry and the map key to line up.
 */
package com.obvero.rpm.ui.authenticate.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthenticateViewModel_HiltModules {
  /**
   * The private constructor prevents instantiation, because the class only holds the nested
   * modules.
   */
  private AuthenticateViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel")
    public abstract ViewModel binds(AuthenticateViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel";
    }
  }
}
