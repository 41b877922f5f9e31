/*
 * Exposes PickAVoiceViewModel_HiltModules.KeyModule.provide as a Factory of String; get() and the
 * static provide() return the same key.
 */
package com.obvero.rpm.ui.setting_voice.dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickAVoiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PickAVoiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one instance held by the nested holder class, which the JVM initializes lazily
    // and thread-safely on first access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PickAVoiceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PickAVoiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PickAVoiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
