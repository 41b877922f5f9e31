/*
 * Supplies SharedPrefs built from an Android Context by PersistenceModule.sharedPrefsNewProvide.
 * get() resolves the Context on each call, and the module's result is checked for null.
 */
package com.obvero.rpm.di;

import android.content.Context;

import com.obvero.core.data.local.prefs.SharedPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SharedPrefs from PersistenceModule.sharedPrefsNewProvide.
 */
public final class PersistenceModule_SharedPrefsNewProvideFactory implements Factory<SharedPrefs> {
  private final Provider<Context> ctxProvider;

  public PersistenceModule_SharedPrefsNewProvideFactory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  /**
   * No instance is kept here, so repeated calls return whatever the module returns each time. Any
   * sharing is decided by scoping elsewhere.
   */
  @Override
  public SharedPrefs get() {
    return sharedPrefsNewProvide(ctxProvider.get());
  }

  public static PersistenceModule_SharedPrefsNewProvideFactory create(
      Provider<Context> ctxProvider) {
    return new PersistenceModule_SharedPrefsNewProvideFactory(ctxProvider);
  }

  public static SharedPrefs sharedPrefsNewProvide(Context ctx) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.sharedPrefsNewProvide(ctx));
  }
}
