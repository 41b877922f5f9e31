/*
 * Supplies the CloudLogBookViewModel key string to Dagger through one shared factory. create()
 * returns the holder-class singleton. get() and the static provide() both return the literal from
 * KeyModule.provide().
 */
package com.obvero.rpm.ui.logbook.view.cloud;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloudLogBookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CloudLogBookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null key never
    // enters the set.
    return Preconditions.checkNotNullFromProvides(CloudLogBookViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder is initialised on the first create() call, which builds the single instance
   * lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final CloudLogBookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CloudLogBookViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
