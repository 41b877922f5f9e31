/*
 * Builds AuthInterceptor objects for dagger by pulling a Context and a TokenManager from their
 * providers and passing them to the AuthInterceptor constructor. The providers are fixed when the
 * factory is constructed, and each get() asks them again, so every call yields a new interceptor.
 */
package com.obvero.rpm.di;

import android.content.Context;

import com.obvero.rpm.data.repository.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<TokenManager> managerProvider;

  public AuthInterceptor_Factory(Provider<Context> contextProvider,
      Provider<TokenManager> managerProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public AuthInterceptor get() {
    return newInstance(contextProvider.get(), managerProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<Context> contextProvider,
      Provider<TokenManager> managerProvider) {
    return new AuthInterceptor_Factory(contextProvider, managerProvider);
  }

  /**
   * Static entry that skips the providers, so callers must pass both dependencies already
   * resolved.
   */
  public static AuthInterceptor newInstance(Context context, TokenManager manager) {
    return new AuthInterceptor(context, manager);
  }
}
