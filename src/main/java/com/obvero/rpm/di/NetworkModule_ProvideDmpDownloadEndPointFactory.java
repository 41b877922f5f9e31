/*
 * Supplies a DmpDownloadEndpoint to dagger: get() resolves an HttpClient from its provider and
 * hands it to NetworkModule.INSTANCE.provideDmpDownloadEndPoint. Unlike most endpoint factories in
 * this package, it depends on the HttpClient directly rather than on Retrofit.
 */
package com.obvero.rpm.di;

import com.obvero.rpm.data.api.DmpDownloadEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideDmpDownloadEndPointFactory implements Factory<DmpDownloadEndpoint> {
  private final Provider<HttpClient> httpClientProvider;

  public NetworkModule_ProvideDmpDownloadEndPointFactory(
      Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public DmpDownloadEndpoint get() {
    return provideDmpDownloadEndPoint(httpClientProvider.get());
  }

  public static NetworkModule_ProvideDmpDownloadEndPointFactory create(
      Provider<HttpClient> httpClientProvider) {
    return new NetworkModule_ProvideDmpDownloadEndPointFactory(httpClientProvider);
  }

  public static DmpDownloadEndpoint provideDmpDownloadEndPoint(HttpClient httpClient) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null endpoint.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDmpDownloadEndPoint(httpClient));
  }
}
