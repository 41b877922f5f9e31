/*
 * Supplies a RemoteAuthEndpoint by passing the Retrofit instance from its provider to
 * NetworkModule.INSTANCE.providerUserService.
 */
package com.obvero.rpm.di;

import com.obvero.rpm.data.api.RemoteAuthEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProviderUserServiceFactory implements Factory<RemoteAuthEndpoint> {
  private final Provider<Retrofit> retrofitClientProvider;

  public NetworkModule_ProviderUserServiceFactory(Provider<Retrofit> retrofitClientProvider) {
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public RemoteAuthEndpoint get() {
    // Each call re-resolves Retrofit and re-runs the module method.
    return providerUserService(retrofitClientProvider.get());
  }

  public static NetworkModule_ProviderUserServiceFactory create(
      Provider<Retrofit> retrofitClientProvider) {
    return new NetworkModule_ProviderUserServiceFactory(retrofitClientProvider);
  }

  public static RemoteAuthEndpoint providerUserService(Retrofit retrofitClient) {
    // Rejects a null result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providerUserService(retrofitClient));
  }
}
