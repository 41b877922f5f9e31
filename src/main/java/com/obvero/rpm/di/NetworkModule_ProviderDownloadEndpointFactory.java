/*
 * Supplies the core DownloadEndpoint type, built from the Retrofit instance by
 * NetworkModule.INSTANCE.providerDownloadEndpoint.
 */
package com.obvero.rpm.di;

import com.obvero.core.data.api.DownloadEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProviderDownloadEndpointFactory implements Factory<DownloadEndpoint> {
  private final Provider<Retrofit> retrofitClientProvider;

  public NetworkModule_ProviderDownloadEndpointFactory(Provider<Retrofit> retrofitClientProvider) {
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public DownloadEndpoint get() {
    // Each call resolves Retrofit again and re-invokes the module method, because the factory
    // keeps no result.
    return providerDownloadEndpoint(retrofitClientProvider.get());
  }

  public static NetworkModule_ProviderDownloadEndpointFactory create(
      Provider<Retrofit> retrofitClientProvider) {
    return new NetworkModule_ProviderDownloadEndpointFactory(retrofitClientProvider);
  }

  public static DownloadEndpoint providerDownloadEndpoint(Retrofit retrofitClient) {
    // A null from the module is turned into a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providerDownloadEndpoint(retrofitClient));
  }
}
