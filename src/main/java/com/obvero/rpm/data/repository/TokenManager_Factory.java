/*
 * Supplies TokenManager objects to Dagger from a UserAuth provider and a PublicApiEndpoint
 * provider. create keeps both providers. Each get reads them in that order and passes the values
 * to newInstance, which calls the TokenManager constructor.
 */
package com.obvero.rpm.data.repository;

import com.obvero.rpm.data.api.PublicApiEndpoint;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenManager_Factory implements Factory<TokenManager> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<PublicApiEndpoint> serviceProvider;

  public TokenManager_Factory(Provider<UserAuth> userAuthProvider,
      Provider<PublicApiEndpoint> serviceProvider) {
    this.userAuthProvider = userAuthProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TokenManager get() {
    // Each call constructs a new TokenManager, because this factory caches none.
    return newInstance(userAuthProvider.get(), serviceProvider.get());
  }

  public static TokenManager_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<PublicApiEndpoint> serviceProvider) {
    return new TokenManager_Factory(userAuthProvider, serviceProvider);
  }

  public static TokenManager newInstance(UserAuth userAuth, PublicApiEndpoint service) {
    return new TokenManager(userAuth, service);
  }
}
