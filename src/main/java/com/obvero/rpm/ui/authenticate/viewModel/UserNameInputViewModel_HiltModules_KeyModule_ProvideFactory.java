/*
 * Lets Dagger obtain the UserNameInputViewModel key string as a Factory<String>. get() delegates
 * to the static provide(), which calls KeyModule.provide() and checks the result for null.
 * create() returns one instance that is shared by every caller.
 */
package com.obvero.rpm.ui.authenticate.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserNameInputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserNameInputViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null result, so a null string never reaches the set.
    return Preconditions.checkNotNullFromProvides(UserNameInputViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is initialised lazily and without races on the first create() call.
   */
  private static final class InstanceHolder {
    private static final UserNameInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserNameInputViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
