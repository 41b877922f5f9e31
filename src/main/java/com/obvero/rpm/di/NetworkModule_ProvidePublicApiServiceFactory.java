/*
 * Supplies a PublicApiEndpoint built from an HttpClient: get() resolves the client, and
 * providePublicApiService forwards it to NetworkModule.INSTANCE.providePublicApiService, rejecting
 * a null result.
 */
package com.obvero.rpm.di;

import com.obvero.rpm.data.api.PublicApiEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidePublicApiServiceFactory implements Factory<PublicApiEndpoint> {
  private final Provider<HttpClient> httpClientProvider;

  public NetworkModule_ProvidePublicApiServiceFactory(
      Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public PublicApiEndpoint get() {
    return providePublicApiService(httpClientProvider.get());
  }

  public static NetworkModule_ProvidePublicApiServiceFactory create(
      Provider<HttpClient> httpClientProvider) {
    return new NetworkModule_ProvidePublicApiServiceFactory(httpClientProvider);
  }

  /**
   * Static form for a caller that already holds the HttpClient; it keeps no result, so repeated
   * calls re-run the module method.
   */
  public static PublicApiEndpoint providePublicApiService(HttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePublicApiService(httpClient));
  }
}
