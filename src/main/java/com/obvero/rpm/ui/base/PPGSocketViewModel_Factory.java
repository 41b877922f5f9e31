/*
 * Creates PPGSocketViewModel instances for Dagger from a Context provider and a socket.io Socket
 * provider; get() fetches both and passes them to newInstance, which calls the constructor.
 */
package com.obvero.rpm.ui.base;

import android.content.Context;

import dagger.internal.Factory;

import io.socket.client.Socket;

import javax.inject.Provider;

public final class PPGSocketViewModel_Factory implements Factory<PPGSocketViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Socket> mSocketProvider;

  public PPGSocketViewModel_Factory(Provider<Context> contextProvider,
      Provider<Socket> mSocketProvider) {
    this.contextProvider = contextProvider;
    this.mSocketProvider = mSocketProvider;
  }

  @Override
  public PPGSocketViewModel get() {
    return newInstance(contextProvider.get(), mSocketProvider.get());
  }

  public static PPGSocketViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Socket> mSocketProvider) {
    return new PPGSocketViewModel_Factory(contextProvider, mSocketProvider);
  }

  public static PPGSocketViewModel newInstance(Context context, Socket mSocket) {
    return new PPGSocketViewModel(context, mSocket);
  }
}
