/*
 * Lets Dagger obtain the LoginViaOtpViewModel key string through a Factory<String>. get()
 * delegates to the static provide(), which calls KeyModule.provide() and rejects null. create()
 * returns a single instance that is shared by every caller.
 */
package com.obvero.rpm.ui.authenticate.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginViaOtpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginViaOtpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null result, so a null string never enters the set.
    return Preconditions.checkNotNullFromProvides(LoginViaOtpViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is initialised lazily and without races on the first create() call.
   */
  private static final class InstanceHolder {
    private static final LoginViaOtpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginViaOtpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
