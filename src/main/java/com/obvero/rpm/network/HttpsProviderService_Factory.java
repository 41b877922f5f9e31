/*
 * Supplies HttpsProviderService objects built from three dependencies: SharedPrefs,
 * RemoteAuthEndpoint and UserAuth. get() reads each provider once, in that order, and hands the
 * values to newInstance, which calls the constructor. create only packages the providers into a
 * new factory.
 */
package com.obvero.rpm.network;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.api.RemoteAuthEndpoint;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpsProviderService_Factory implements Factory<HttpsProviderService> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<RemoteAuthEndpoint> serviceProvider;

  private final Provider<UserAuth> userAuthProvider;

  public HttpsProviderService_Factory(Provider<SharedPrefs> sharedPrefsProvider,
      Provider<RemoteAuthEndpoint> serviceProvider, Provider<UserAuth> userAuthProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.serviceProvider = serviceProvider;
    this.userAuthProvider = userAuthProvider;
  }

  @Override
  public HttpsProviderService get() {
    // Each call constructs a new HttpsProviderService through newInstance, even when the providers
    // hand back the same dependency objects.
    return newInstance(sharedPrefsProvider.get(), serviceProvider.get(), userAuthProvider.get());
  }

  public static HttpsProviderService_Factory create(Provider<SharedPrefs> sharedPrefsProvider,
      Provider<RemoteAuthEndpoint> serviceProvider, Provider<UserAuth> userAuthProvider) {
    return new HttpsProviderService_Factory(sharedPrefsProvider, serviceProvider, userAuthProvider);
  }

  public static HttpsProviderService newInstance(SharedPrefs sharedPrefs,
      RemoteAuthEndpoint service, UserAuth userAuth) {
    return new HttpsProviderService(sharedPrefs, service, userAuth);
  }
}
