/*
 * Supplies the RxBleClient for Bluetooth LE work: get() resolves an Android Context, the module
 * builds the client from it, and a null result is rejected.
 */
package com.obvero.rpm.di;

import android.content.Context;

import com.polidea.rxandroidble3.RxBleClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies RxBleClient from PersistenceModule.provideRxBleAndroid.
 */
public final class PersistenceModule_ProvideRxBleAndroidFactory implements Factory<RxBleClient> {
  private final Provider<Context> ctxProvider;

  public PersistenceModule_ProvideRxBleAndroidFactory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  /**
   * Not cached here. Each call reaches the module again, so whether one client is shared depends
   * on scoping outside this class.
   */
  @Override
  public RxBleClient get() {
    return provideRxBleAndroid(ctxProvider.get());
  }

  public static PersistenceModule_ProvideRxBleAndroidFactory create(Provider<Context> ctxProvider) {
    return new PersistenceModule_ProvideRxBleAndroidFactory(ctxProvider);
  }

  public static RxBleClient provideRxBleAndroid(Context ctx) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideRxBleAndroid(ctx));
  }
}
