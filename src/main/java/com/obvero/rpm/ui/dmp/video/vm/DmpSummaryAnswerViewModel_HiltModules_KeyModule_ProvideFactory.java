/*
 * Dagger factory exposing the DmpSummaryAnswerViewModel key string; get simply forwards to the
 * static provide, which null-checks KeyModule's result.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmpSummaryAnswerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DmpSummaryAnswerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one stateless instance, created lazily on the first call via the holder class, so
    // repeated create calls allocate nothing.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception if the module method returns null, which a literal never does.
    return Preconditions.checkNotNullFromProvides(DmpSummaryAnswerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DmpSummaryAnswerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DmpSummaryAnswerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
