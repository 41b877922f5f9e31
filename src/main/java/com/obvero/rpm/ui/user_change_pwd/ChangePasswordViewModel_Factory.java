/*
 * Dagger factory for ChangePasswordViewModel. get() resolves a RemoteAuthEndpoint and a
 * PhoneLineService from its two providers and passes them, in that order, to newInstance, which
 * calls the constructor. create() is a static alternative to the constructor.
 */
package com.obvero.rpm.ui.user_change_pwd;

import com.obvero.rpm.data.api.RemoteAuthEndpoint;
import com.obvero.rpm.network.PhoneLineService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<RemoteAuthEndpoint> serviceProvider;

  private final Provider<PhoneLineService> potsServiceProvider;

  public ChangePasswordViewModel_Factory(Provider<RemoteAuthEndpoint> serviceProvider,
      Provider<PhoneLineService> potsServiceProvider) {
    this.serviceProvider = serviceProvider;
    this.potsServiceProvider = potsServiceProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // Both providers are queried on each call, and a new view model is built every time.
    return newInstance(serviceProvider.get(), potsServiceProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<RemoteAuthEndpoint> serviceProvider,
      Provider<PhoneLineService> potsServiceProvider) {
    return new ChangePasswordViewModel_Factory(serviceProvider, potsServiceProvider);
  }

  // Builds the view model directly from dependencies the caller already holds, without using any
  // provider.
  public static ChangePasswordViewModel newInstance(RemoteAuthEndpoint service,
      PhoneLineService potsService) {
    return new ChangePasswordViewModel(service, potsService);
  }
}
