/*
 * Supplies the ShortcutsViewModel key string to Dagger. The factory holds no state, so create
 * returns one shared instance from a lazily loaded holder class. provide calls the module method
 * and rejects a null result through Preconditions.
 */
package com.obvero.rpm.ui.shortcuts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortcutsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShortcutsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShortcutsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ShortcutsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShortcutsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
