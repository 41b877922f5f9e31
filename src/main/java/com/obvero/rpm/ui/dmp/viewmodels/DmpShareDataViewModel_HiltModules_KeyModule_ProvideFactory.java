/*
 * Delivers the DmpShareDataViewModel key string to Dagger through one shared factory object, which
 * the holder class creates on the first create() call. Both get() and provide() return KeyModule's
 * string, and the not-null check throws if it is null.
 */
package com.obvero.rpm.ui.dmp.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmpShareDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DmpShareDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DmpShareDataViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DmpShareDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DmpShareDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
