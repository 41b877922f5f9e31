/*
 * Supplies RemoteVersionRepository objects to Dagger by wrapping one RemoteVersionEndpoint
 * provider. create stores the provider, get reads it, and newInstance calls the constructor.
 */
package com.obvero.rpm.data.repository;

import com.obvero.rpm.data.api.RemoteVersionEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteVersionRepository_Factory implements Factory<RemoteVersionRepository> {
  private final Provider<RemoteVersionEndpoint> serviceProvider;

  public RemoteVersionRepository_Factory(Provider<RemoteVersionEndpoint> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteVersionRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static RemoteVersionRepository_Factory create(
      Provider<RemoteVersionEndpoint> serviceProvider) {
    return new RemoteVersionRepository_Factory(serviceProvider);
  }

  /**
   * Builds a repository directly from an endpoint the caller already holds, without a provider.
   */
  public static RemoteVersionRepository newInstance(RemoteVersionEndpoint service) {
    return new RemoteVersionRepository(service);
  }
}
