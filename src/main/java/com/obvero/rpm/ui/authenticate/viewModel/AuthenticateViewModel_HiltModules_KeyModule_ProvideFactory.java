/*
 * Wraps KeyModule.provide() as a Factory<String>, so Dagger can supply the AuthenticateViewModel
 * key string into its set. get() delegates to the static provide(), which adds a null check.
 * create() hands out one shared instance.
 */
package com.obvero.rpm.ui.authenticate.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AuthenticateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null return from KeyModule.provide() makes checkNotNullFromProvides throw here, before the
    // value can enter the set.
    return Preconditions.checkNotNullFromProvides(AuthenticateViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is initialised by the JVM only on the first create() call, and initialisation is
   * race-free.
   */
  private static final class InstanceHolder {
    private static final AuthenticateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthenticateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
