/*
 * Registers ForgotPasswordViewModel through Dagger multibindings: KeyModule adds its class name to
 * a set of strings, and BindsModule maps the same name to the instance as a ViewModel.
 */
package com.obvero.rpm.ui.user_forgot_pwd;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgotPasswordViewModel_HiltModules {
  private ForgotPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this identical to the StringKey on BindsModule.binds, since the two strings link the
      // set entry to the map entry.
      return "com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel")
    public abstract ViewModel binds(ForgotPasswordViewModel vm);
  }
}
