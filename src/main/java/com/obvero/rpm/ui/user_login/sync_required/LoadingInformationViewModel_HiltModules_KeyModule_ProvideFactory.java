/*
 * Supplies KeyModule's LoadingInformationViewModel key string as a Dagger Factory. One shared
 * instance lives in a lazily loaded holder class. Each get rereads the module's value and throws
 * if it is null.
 */
package com.obvero.rpm.ui.user_login.sync_required;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadingInformationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoadingInformationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoadingInformationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LoadingInformationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoadingInformationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
