/*
 * Wraps KeyModule.provide as a Dagger factory of strings; create always returns the one instance
 * held in InstanceHolder, which the JVM builds the first time create is called.
 */
package com.obvero.rpm.ui.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseVoiceOverViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseVoiceOverViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key cannot
    // reach the set.
    return Preconditions.checkNotNullFromProvides(BaseVoiceOverViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BaseVoiceOverViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseVoiceOverViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
