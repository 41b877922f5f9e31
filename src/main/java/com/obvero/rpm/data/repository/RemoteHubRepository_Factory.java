/*
 * Supplies RemoteHubRepository objects to Dagger. create wraps the HubEndpoint provider, and each
 * get reads that provider and passes the endpoint to newInstance, which calls the constructor.
 */
package com.obvero.rpm.data.repository;

import com.obvero.rpm.data.api.HubEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteHubRepository_Factory implements Factory<RemoteHubRepository> {
  private final Provider<HubEndpoint> serviceProvider;

  public RemoteHubRepository_Factory(Provider<HubEndpoint> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteHubRepository get() {
    // No instance is cached here, so every call builds a new repository.
    return newInstance(serviceProvider.get());
  }

  public static RemoteHubRepository_Factory create(Provider<HubEndpoint> serviceProvider) {
    return new RemoteHubRepository_Factory(serviceProvider);
  }

  public static RemoteHubRepository newInstance(HubEndpoint service) {
    return new RemoteHubRepository(service);
  }
}
