/*
 * Offers the NameInputViewModel key string to Dagger as a Factory<String>. get() delegates to the
 * static provide(), which calls KeyModule.provide() and checks the result for null. create()
 * returns a single shared instance.
 */
package com.obvero.rpm.ui.authenticate.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NameInputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NameInputViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from KeyModule.provide() makes this line throw, so null never reaches the set.
    return Preconditions.checkNotNullFromProvides(NameInputViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM builds this instance lazily and without races on the first create() call.
   */
  private static final class InstanceHolder {
    private static final NameInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NameInputViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
