/*
 * Supplies the DmpVideoViewModel key string to Dagger through one shared factory object. The
 * holder class creates that object on the first create() call. get() and provide() both return
 * KeyModule's string after checkNotNullFromProvides, which throws if the string is null.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmpVideoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DmpVideoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DmpVideoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DmpVideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DmpVideoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
