/*
 * Hands the LogBookDmpDetailViewModel key string to Dagger through a single shared factory.
 * create() returns the holder-class singleton, and get() delegates to the static provide(), which
 * returns KeyModule's literal.
 */
package com.obvero.rpm.ui.logbook.view.local.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogBookDmpDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LogBookDmpDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws when the @Provides method yields null, keeping null out of
    // the key set.
    return Preconditions.checkNotNullFromProvides(LogBookDmpDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialised on the first create() call, giving one lazily built instance.
   */
  private static final class InstanceHolder {
    private static final LogBookDmpDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LogBookDmpDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
