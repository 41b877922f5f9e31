/*
 * Wraps DmpAdvanceDetailViewModel_HiltModules.KeyModule.provide as a Dagger Factory of its key
 * string. create hands out a single shared instance from a lazily initialized holder class.
 * provide passes the module's result through checkNotNullFromProvides, so a null key fails at this
 * point.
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
public final class DmpAdvanceDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DmpAdvanceDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DmpAdvanceDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * One instance suffices because the factory has no fields.
     */
    private static final DmpAdvanceDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DmpAdvanceDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
