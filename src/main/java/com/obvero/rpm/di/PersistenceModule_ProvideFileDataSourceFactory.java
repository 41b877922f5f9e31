/*
 * Builds a FileDataSource from an Android Context: get() resolves the Context through ctxProvider
 * and passes it to PersistenceModule.provideFileDataSource.
 */
package com.obvero.rpm.di;

import android.content.Context;

import com.obvero.core.data.local.file.FileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies FileDataSource from PersistenceModule.provideFileDataSource.
 */
public final class PersistenceModule_ProvideFileDataSourceFactory implements Factory<FileDataSource> {
  private final Provider<Context> ctxProvider;

  public PersistenceModule_ProvideFileDataSourceFactory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public FileDataSource get() {
    return provideFileDataSource(ctxProvider.get());
  }

  public static PersistenceModule_ProvideFileDataSourceFactory create(
      Provider<Context> ctxProvider) {
    return new PersistenceModule_ProvideFileDataSourceFactory(ctxProvider);
  }

  /**
   * The module's result is checked for null before it is returned, so an injected FileDataSource
   * from here is never null.
   */
  public static FileDataSource provideFileDataSource(Context ctx) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideFileDataSource(ctx));
  }
}
