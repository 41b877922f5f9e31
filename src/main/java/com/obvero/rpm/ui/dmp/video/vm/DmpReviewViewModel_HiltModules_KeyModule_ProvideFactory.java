/*
 * Dagger factory that returns the DmpReviewViewModel key string, with a shared instance handed out
 * by create and a static provide for direct use.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmpReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DmpReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Holder idiom: INSTANCE is created when InstanceHolder is first touched, which happens once
    // for the class.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Null check on the module result; with a constant literal it never fails.
    return Preconditions.checkNotNullFromProvides(DmpReviewViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DmpReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DmpReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
