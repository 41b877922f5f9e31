/*
 * Supplies a RemoteDmpAdvanceEndpoint by resolving Retrofit from its provider and passing it to
 * NetworkModule.INSTANCE.providerRemoteDmpAdvanceEndpoint.
 */
package com.obvero.rpm.di;

import com.obvero.rpm.data.api.RemoteDmpAdvanceEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProviderRemoteDmpAdvanceEndpointFactory implements Factory<RemoteDmpAdvanceEndpoint> {
  private final Provider<Retrofit> retrofitClientProvider;

  public NetworkModule_ProviderRemoteDmpAdvanceEndpointFactory(
      Provider<Retrofit> retrofitClientProvider) {
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public RemoteDmpAdvanceEndpoint get() {
    return providerRemoteDmpAdvanceEndpoint(retrofitClientProvider.get());
  }

  public static NetworkModule_ProviderRemoteDmpAdvanceEndpointFactory create(
      Provider<Retrofit> retrofitClientProvider) {
    return new NetworkModule_ProviderRemoteDmpAdvanceEndpointFactory(retrofitClientProvider);
  }

  /**
   * Static path for callers that already hold Retrofit. Like get(), it fails with
   * NullPointerException if the module returns null rather than handing out a null endpoint.
   */
  public static RemoteDmpAdvanceEndpoint providerRemoteDmpAdvanceEndpoint(Retrofit retrofitClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providerRemoteDmpAdvanceEndpoint(retrofitClient));
  }
}
