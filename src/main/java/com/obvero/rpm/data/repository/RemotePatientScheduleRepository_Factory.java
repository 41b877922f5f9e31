/*
 * Supplies RemotePatientScheduleRepository objects to Dagger by wrapping one RemoteUserEndpoint
 * provider. get reads the provider, and newInstance calls the constructor with the endpoint.
 */
package com.obvero.rpm.data.repository;

import com.obvero.rpm.data.api.RemoteUserEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemotePatientScheduleRepository_Factory implements Factory<RemotePatientScheduleRepository> {
  private final Provider<RemoteUserEndpoint> serviceProvider;

  public RemotePatientScheduleRepository_Factory(Provider<RemoteUserEndpoint> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemotePatientScheduleRepository get() {
    // A new repository is built on every call, because this factory keeps no instance between
    // calls.
    return newInstance(serviceProvider.get());
  }

  public static RemotePatientScheduleRepository_Factory create(
      Provider<RemoteUserEndpoint> serviceProvider) {
    return new RemotePatientScheduleRepository_Factory(serviceProvider);
  }

  public static RemotePatientScheduleRepository newInstance(RemoteUserEndpoint service) {
    return new RemotePatientScheduleRepository(service);
  }
}
