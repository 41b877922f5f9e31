/*
 * Supplies CalibSPO2Repository objects to Dagger from a RemoteAuthEndpoint provider, with create()
 * building the factory and newInstance() holding the single constructor call.
 */
package com.obvero.rpm.ui.calib_input_bp;

import com.obvero.rpm.data.api.RemoteAuthEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalibSPO2Repository_Factory implements Factory<CalibSPO2Repository> {
  private final Provider<RemoteAuthEndpoint> userEndpointProvider;

  public CalibSPO2Repository_Factory(Provider<RemoteAuthEndpoint> userEndpointProvider) {
    this.userEndpointProvider = userEndpointProvider;
  }

  @Override
  public CalibSPO2Repository get() {
    // The endpoint is fetched from the provider on every call, and each call returns a new
    // repository.
    return newInstance(userEndpointProvider.get());
  }

  public static CalibSPO2Repository_Factory create(
      Provider<RemoteAuthEndpoint> userEndpointProvider) {
    return new CalibSPO2Repository_Factory(userEndpointProvider);
  }

  public static CalibSPO2Repository newInstance(RemoteAuthEndpoint userEndpoint) {
    return new CalibSPO2Repository(userEndpoint);
  }
}
