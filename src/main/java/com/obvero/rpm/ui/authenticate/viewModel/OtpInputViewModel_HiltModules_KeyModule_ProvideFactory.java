/*
 * Supplies the OtpInputViewModel key string to Dagger as a Factory<String>. get() delegates to the
 * static provide(), which wraps KeyModule.provide() in a null check. create() returns one instance
 * that is shared by every caller.
 */
package com.obvero.rpm.ui.authenticate.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtpInputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OtpInputViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provider method returns null, so null never enters
    // the set.
    return Preconditions.checkNotNullFromProvides(OtpInputViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is initialised lazily and without races on the first create() call.
   */
  private static final class InstanceHolder {
    private static final OtpInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtpInputViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
