/*
 * Exposes the SettingAppearanceViewModel key string through one shared factory instance that reads
 * it from KeyModule.provide.
 */
package com.obvero.rpm.ui.setting_appearance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingAppearanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingAppearanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Wrapping the call in checkNotNullFromProvides turns a null result into an exception instead
    // of letting it spread.
    return Preconditions.checkNotNullFromProvides(SettingAppearanceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder creates INSTANCE lazily on the first create() call.
   */
  private static final class InstanceHolder {
    private static final SettingAppearanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingAppearanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
