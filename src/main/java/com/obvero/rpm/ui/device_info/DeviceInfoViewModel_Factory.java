/*
 * Builds DeviceInfoViewModel instances for Dagger from a Context provider and a UserAuth provider.
 * create wraps the two providers, and each get call resolves both and passes them to newInstance.
 */
package com.obvero.rpm.ui.device_info;

import android.content.Context;

import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoViewModel_Factory implements Factory<DeviceInfoViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserAuth> userAuthProvider;

  public DeviceInfoViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserAuth> userAuthProvider) {
    this.contextProvider = contextProvider;
    this.userAuthProvider = userAuthProvider;
  }

  @Override
  public DeviceInfoViewModel get() {
    // Each call asks both providers again, so how the Context and UserAuth providers are scoped
    // decides whether view models share those objects.
    return newInstance(contextProvider.get(), userAuthProvider.get());
  }

  public static DeviceInfoViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserAuth> userAuthProvider) {
    return new DeviceInfoViewModel_Factory(contextProvider, userAuthProvider);
  }

  public static DeviceInfoViewModel newInstance(Context context, UserAuth userAuth) {
    return new DeviceInfoViewModel(context, userAuth);
  }
}
