/*
 * Supplies RemotePatientRepository objects to Dagger from two providers, a RemoteUserEndpoint and
 * UserAuth. create stores both providers. Each get reads them and forwards the values to
 * newInstance, the only place here that calls the constructor.
 */
package com.obvero.rpm.data.repository;

import com.obvero.rpm.data.api.RemoteUserEndpoint;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemotePatientRepository_Factory implements Factory<RemotePatientRepository> {
  private final Provider<RemoteUserEndpoint> serviceProvider;

  private final Provider<UserAuth> userAuthProvider;

  public RemotePatientRepository_Factory(Provider<RemoteUserEndpoint> serviceProvider,
      Provider<UserAuth> userAuthProvider) {
    this.serviceProvider = serviceProvider;
    this.userAuthProvider = userAuthProvider;
  }

  @Override
  public RemotePatientRepository get() {
    // The endpoint is passed first and UserAuth second, matching the constructor's parameter
    // order. The two types differ, so passing them the other way round would not compile.
    return newInstance(serviceProvider.get(), userAuthProvider.get());
  }

  public static RemotePatientRepository_Factory create(Provider<RemoteUserEndpoint> serviceProvider,
      Provider<UserAuth> userAuthProvider) {
    return new RemotePatientRepository_Factory(serviceProvider, userAuthProvider);
  }

  public static RemotePatientRepository newInstance(RemoteUserEndpoint service, UserAuth userAuth) {
    return new RemotePatientRepository(service, userAuth);
  }
}
