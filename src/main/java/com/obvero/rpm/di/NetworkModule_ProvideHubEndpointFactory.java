/*
 * Supplies a HubEndpoint to dagger by resolving the Retrofit instance from its provider and
 * passing it to NetworkModule.INSTANCE.provideHubEndpoint.
 */
package com.obvero.rpm.di;

import com.obvero.rpm.data.api.HubEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideHubEndpointFactory implements Factory<HubEndpoint> {
  private final Provider<Retrofit> retrofitClientProvider;

  public NetworkModule_ProvideHubEndpointFactory(Provider<Retrofit> retrofitClientProvider) {
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public HubEndpoint get() {
    return provideHubEndpoint(retrofitClientProvider.get());
  }

  public static NetworkModule_ProvideHubEndpointFactory create(
      Provider<Retrofit> retrofitClientProvider) {
    return new NetworkModule_ProvideHubEndpointFactory(retrofitClientProvider);
  }

  public static HubEndpoint provideHubEndpoint(Retrofit retrofitClient) {
    // A null from the module method fails here with NullPointerException rather than reaching the
    // injection site, and each get() re-runs the module method.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHubEndpoint(retrofitClient));
  }
}
