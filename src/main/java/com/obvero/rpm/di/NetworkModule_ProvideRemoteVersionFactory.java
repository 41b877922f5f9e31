/*
 * Supplies a RemoteVersionEndpoint by passing the Retrofit instance from its provider to
 * NetworkModule.INSTANCE.provideRemoteVersion.
 */
package com.obvero.rpm.di;

import com.obvero.rpm.data.api.RemoteVersionEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRemoteVersionFactory implements Factory<RemoteVersionEndpoint> {
  private final Provider<Retrofit> retrofitClientProvider;

  /**
   * Holds the provider unresolved, so Retrofit is only requested when get() runs, not when the
   * factory is built.
   */
  public NetworkModule_ProvideRemoteVersionFactory(Provider<Retrofit> retrofitClientProvider) {
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public RemoteVersionEndpoint get() {
    return provideRemoteVersion(retrofitClientProvider.get());
  }

  public static NetworkModule_ProvideRemoteVersionFactory create(
      Provider<Retrofit> retrofitClientProvider) {
    return new NetworkModule_ProvideRemoteVersionFactory(retrofitClientProvider);
  }

  public static RemoteVersionEndpoint provideRemoteVersion(Retrofit retrofitClient) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRemoteVersion(retrofitClient));
  }
}
