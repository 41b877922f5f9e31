/*
 * Supplies a socket.io Socket: get() resolves a SocketClient and a TokenManager and passes both to
 * NetworkModule.INSTANCE.providerSocketInstance. Because the SocketClient factory depends on the
 * HttpClient, requesting a Socket also resolves the HttpClient chain.
 */
package com.obvero.rpm.di;

import com.obvero.rpm.data.repository.TokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

public final class NetworkModule_ProviderSocketInstanceFactory implements Factory<Socket> {
  private final Provider<SocketClient> socketClientProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  /**
   * Both providers are stored unresolved, and nothing is built until get() runs.
   */
  public NetworkModule_ProviderSocketInstanceFactory(
      Provider<SocketClient> socketClientProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.socketClientProvider = socketClientProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public Socket get() {
    return providerSocketInstance(socketClientProvider.get(), tokenManagerProvider.get());
  }

  public static NetworkModule_ProviderSocketInstanceFactory create(
      Provider<SocketClient> socketClientProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new NetworkModule_ProviderSocketInstanceFactory(socketClientProvider, tokenManagerProvider);
  }

  public static Socket providerSocketInstance(SocketClient socketClient,
      TokenManager tokenManager) {
    // A null Socket from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providerSocketInstance(socketClient, tokenManager));
  }
}
