/*
 * Registers LoginViaOtpViewModel with Dagger through two modules sharing the view model's fully
 * qualified class name as the key. BindsModule puts the injected view model into a map of
 * ViewModel under that key, and KeyModule contributes the same string to a set of String. The two
 * literals must be kept identical.
 */
package com.obvero.rpm.ui.authenticate.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViaOtpViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation, because the class only groups the nested
   * modules.
   */
  private LoginViaOtpViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.authenticate.viewModel.LoginViaOtpViewModel")
    public abstract ViewModel binds(LoginViaOtpViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.authenticate.viewModel.LoginViaOtpViewModel";
    }
  }
}
