/*
 * Exposes the ResetPasswordViewModel key string to Dagger as a Factory<String>. get() delegates to
 * the static provide(), which calls KeyModule.provide() and rejects a null result. create() always
 * returns the same shared instance.
 */
package com.obvero.rpm.ui.authenticate.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null string from KeyModule.provide() makes this line throw, so null is never added to the
    // set.
    return Preconditions.checkNotNullFromProvides(ResetPasswordViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder lazily and without races on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
