/*
 * Supplies the view model key string from KeyModule.provide to Dagger and fails fast through
 * checkNotNullFromProvides if it were null. Because the factory has no state, create returns one
 * shared instance held in a nested holder class, which the JVM loads lazily.
 */
package com.obvero.rpm.ui.profile_update;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UpdateProfileViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
