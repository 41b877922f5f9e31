/*
 * Supplies a RetrofitClient by feeding an HttpClient from its provider into
 * NetworkModule.INSTANCE.providerRetrofitClient. That RetrofitClient is in turn the input to the
 * Retrofit factory in this package.
 */
package com.obvero.rpm.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProviderRetrofitClientFactory implements Factory<RetrofitClient> {
  private final Provider<HttpClient> httpClientProvider;

  public NetworkModule_ProviderRetrofitClientFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public RetrofitClient get() {
    return providerRetrofitClient(httpClientProvider.get());
  }

  public static NetworkModule_ProviderRetrofitClientFactory create(
      Provider<HttpClient> httpClientProvider) {
    return new NetworkModule_ProviderRetrofitClientFactory(httpClientProvider);
  }

  public static RetrofitClient providerRetrofitClient(HttpClient httpClient) {
    // A null result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providerRetrofitClient(httpClient));
  }
}
