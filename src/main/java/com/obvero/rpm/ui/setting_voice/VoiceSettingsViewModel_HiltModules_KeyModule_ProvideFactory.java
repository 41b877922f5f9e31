/*
 * Exposes KeyModule.provide as a Factory of the view model's key string, sharing one factory
 * instance across all callers.
 */
package com.obvero.rpm.ui.setting_voice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VoiceSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VoiceSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class is initialized on first access, so the single instance is created
    // lazily and without locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VoiceSettingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VoiceSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VoiceSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
