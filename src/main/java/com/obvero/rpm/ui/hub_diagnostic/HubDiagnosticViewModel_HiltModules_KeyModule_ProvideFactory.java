/*
 * Supplies KeyModule's key string as a Dagger factory.
 */
package com.obvero.rpm.ui.hub_diagnostic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HubDiagnosticViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HubDiagnosticViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key never
    // enters the set.
    return Preconditions.checkNotNullFromProvides(HubDiagnosticViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class is loaded on the first create() call, which gives a lazy singleton without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final HubDiagnosticViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HubDiagnosticViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
