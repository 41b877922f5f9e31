/*
 * Supplies Dagger with the String key produced by MainViewModel_HiltModules.KeyModule. get
 * delegates to the static provide, and create hands out one lazily built shared instance.
 */
package com.obvero.rpm.ui.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the key string; it holds no state, so one shared instance serves every caller.
 */
public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Nothing is cached here; every get calls the module method again through provide.
    return provide();
  }

  /**
   * This method never constructs anything; every call returns the same INSTANCE from the holder.
   */
  public static MainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast if the module method ever returns null, since a null set element is not allowed
    // from a provides method.
    return Preconditions.checkNotNullFromProvides(MainViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class defers creating the single instance until create() is first called, and the class
   * loader guarantees it is created once.
   */
  private static final class InstanceHolder {
    private static final MainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
