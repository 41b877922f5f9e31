/*
 * Exposes the KeyModule key string to Dagger as a Factory<String>, so the set entry can be
 * requested like any other binding. get() and the static provide() both return
 * KeyModule.provide(), which is checked for null. create() returns the same shared instance on
 * every call.
 */
package com.obvero.rpm.ui.authenticate.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountActivationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountActivationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provider method returns null, so a null string never
    // reaches the set.
    return Preconditions.checkNotNullFromProvides(AccountActivationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder lazily and without races on the first create() call.
   */
  private static final class InstanceHolder {
    private static final AccountActivationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountActivationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
