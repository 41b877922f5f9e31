/*
 * Supplies a SocketClient by passing an HttpClient from its provider to
 * NetworkModule.INSTANCE.providerSocket. The socket-instance factory in this package then consumes
 * that SocketClient.
 */
package com.obvero.rpm.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProviderSocketFactory implements Factory<SocketClient> {
  private final Provider<HttpClient> httpClientProvider;

  public NetworkModule_ProviderSocketFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public SocketClient get() {
    return providerSocket(httpClientProvider.get());
  }

  public static NetworkModule_ProviderSocketFactory create(
      Provider<HttpClient> httpClientProvider) {
    return new NetworkModule_ProviderSocketFactory(httpClientProvider);
  }

  public static SocketClient providerSocket(HttpClient httpClient) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providerSocket(httpClient));
  }
}
