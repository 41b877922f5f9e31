/*
 * Gives Dagger the LogBookViewModel key string through one shared factory. create() returns the
 * holder singleton, and get() forwards to the static provide(), which returns KeyModule's literal.
 */
package com.obvero.rpm.ui.logbook.view.local.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogBookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LogBookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null result, so null never enters the key set.
    return Preconditions.checkNotNullFromProvides(LogBookViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on the first create() call, building the single instance lazily.
   */
  private static final class InstanceHolder {
    private static final LogBookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LogBookViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
