/*
 * Registers AccountActivationViewModel with Dagger through two modules that share one key string,
 * the view model's fully qualified class name. BindsModule puts the injected view model into a map
 * of ViewModel under that key, and KeyModule adds the same string to a set of String. The two
 * literals must stay identical, or the set entry will not match the map key.
 */
package com.obvero.rpm.ui.authenticate.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountActivationViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation, because the class only groups the two nested
   * modules.
   */
  private AccountActivationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.authenticate.viewModel.AccountActivationViewModel")
    public abstract ViewModel binds(AccountActivationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.authenticate.viewModel.AccountActivationViewModel";
    }
  }
}
