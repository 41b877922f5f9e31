/*
 * Exposes KeyModule.provide as a Dagger Factory of the view model's key string. create always
 * returns one shared instance held in a nested holder class, which the JVM initializes on first
 * access. provide rejects a null result through checkNotNullFromProvides, so a null key fails here
 * rather than inside the set.
 */
package com.obvero.rpm.ui.dmp.video.view.dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ManualInputDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManualInputDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ManualInputDialogViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The factory has no state, so a single instance serves every caller.
     */
    private static final ManualInputDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManualInputDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
