/*
 * Wraps PickAProfileViewModel_HiltModules.KeyModule.provide as a Factory of String, handing out
 * one shared factory instance through create().
 */
package com.obvero.rpm.ui.setting_voice.dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickAProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PickAProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException on a null result; the string literal
    // that provide returns is never null.
    return Preconditions.checkNotNullFromProvides(PickAProfileViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PickAProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PickAProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
