/*
 * Wraps DmpAdvanceListViewModel_HiltModules.KeyModule.provide as a Dagger Factory of the key
 * string. create returns one shared instance from a holder class that the JVM initializes on first
 * use. provide checks the result with checkNotNullFromProvides, so a null key fails here instead
 * of entering the set.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DmpAdvanceListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DmpAdvanceListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DmpAdvanceListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The factory holds no state, so one instance serves all callers.
     */
    private static final DmpAdvanceListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DmpAdvanceListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
