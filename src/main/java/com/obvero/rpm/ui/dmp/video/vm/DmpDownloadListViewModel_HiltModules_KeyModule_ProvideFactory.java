/*
 * Wraps DmpDownloadListViewModel_HiltModules.KeyModule.provide as a Dagger Factory of the key
 * string. create hands out a single shared instance held in a lazily initialized nested class.
 * provide runs the result through checkNotNullFromProvides, so a null key fails at this call.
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
public final class DmpDownloadListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DmpDownloadListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DmpDownloadListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The factory has no fields, so one instance is enough for every caller.
     */
    private static final DmpDownloadListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DmpDownloadListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
