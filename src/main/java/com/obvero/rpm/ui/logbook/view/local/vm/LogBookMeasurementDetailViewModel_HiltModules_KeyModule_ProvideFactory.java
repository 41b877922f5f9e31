/*
 * Hands the LogBookMeasurementDetailViewModel key string to Dagger through one shared factory.
 * create() returns the lazily built holder singleton, and get() forwards to the static provide(),
 * which returns KeyModule's literal.
 */
package com.obvero.rpm.ui.logbook.view.local.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogBookMeasurementDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LogBookMeasurementDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so the key set never
    // receives a null entry.
    return Preconditions.checkNotNullFromProvides(LogBookMeasurementDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded on the first create() call, so the single instance is built lazily.
   */
  private static final class InstanceHolder {
    private static final LogBookMeasurementDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LogBookMeasurementDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
