/*
 * Provides the DmpListViewModel key string to Dagger through one shared factory object, held in a
 * holder class that is loaded on the first create() call. get() and provide() both return
 * KeyModule's string after a not-null check that throws on null.
 */
package com.obvero.rpm.ui.dmp.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmpListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DmpListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DmpListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DmpListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DmpListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
