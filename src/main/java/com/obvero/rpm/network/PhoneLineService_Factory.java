/*
 * Supplies PhoneLineService objects from a Context, an AppRepository and a UserAuth. The three
 * providers are stored at construction. get() pulls one value from each, in that order, and passes
 * them to newInstance, which calls the PhoneLineService constructor.
 */
package com.obvero.rpm.network;

import android.content.Context;

import com.obvero.rpm.data.repository.AppRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneLineService_Factory implements Factory<PhoneLineService> {
  private final Provider<Context> contextProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  public PhoneLineService_Factory(Provider<Context> contextProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<UserAuth> userAuthProvider) {
    this.contextProvider = contextProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.userAuthProvider = userAuthProvider;
  }

  @Override
  public PhoneLineService get() {
    return newInstance(contextProvider.get(), appRepositoryProvider.get(), userAuthProvider.get());
  }

  public static PhoneLineService_Factory create(Provider<Context> contextProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<UserAuth> userAuthProvider) {
    // MqttConnectionFactory_Factory hands out one shared factory, but this returns a new factory
    // object on each call because it must capture the given providers.
    return new PhoneLineService_Factory(contextProvider, appRepositoryProvider, userAuthProvider);
  }

  public static PhoneLineService newInstance(Context context, AppRepository appRepository,
      UserAuth userAuth) {
    return new PhoneLineService(context, appRepository, userAuth);
  }
}
