/*
 * Supplies a RemoteUserEndpoint to dagger, built from the Retrofit instance by
 * NetworkModule.INSTANCE.provideRemotePatientScheduleEndpoint. The provider is stored at
 * construction and queried on every get(), so which Retrofit is used depends on how that provider
 * is scoped.
 */
package com.obvero.rpm.di;

import com.obvero.rpm.data.api.RemoteUserEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRemotePatientScheduleEndpointFactory implements Factory<RemoteUserEndpoint> {
  private final Provider<Retrofit> retrofitClientProvider;

  public NetworkModule_ProvideRemotePatientScheduleEndpointFactory(
      Provider<Retrofit> retrofitClientProvider) {
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public RemoteUserEndpoint get() {
    return provideRemotePatientScheduleEndpoint(retrofitClientProvider.get());
  }

  public static NetworkModule_ProvideRemotePatientScheduleEndpointFactory create(
      Provider<Retrofit> retrofitClientProvider) {
    return new NetworkModule_ProvideRemotePatientScheduleEndpointFactory(retrofitClientProvider);
  }

  public static RemoteUserEndpoint provideRemotePatientScheduleEndpoint(Retrofit retrofitClient) {
    // A null result from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRemotePatientScheduleEndpoint(retrofitClient));
  }
}
