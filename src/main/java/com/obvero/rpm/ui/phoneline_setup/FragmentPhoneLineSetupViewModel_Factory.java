/*
 * Builds FragmentPhoneLineSetupViewModel instances for Dagger from five providers: a Context, an
 * AppRepository, a PhoneLineService, a HealthDeviceRepository and a UserAuth. The constructor, or
 * the static create that wraps it, only stores the providers. Each get call then pulls one value
 * from every provider and passes them in that fixed order to newInstance, which calls the view
 * model's constructor.
 */
package com.obvero.rpm.ui.phoneline_setup;

import android.content.Context;

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.repository.AppRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.PhoneLineService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentPhoneLineSetupViewModel_Factory implements Factory<FragmentPhoneLineSetupViewModel> {
  // The provider fields stay unresolved, so no dependency is fetched until get runs, and building
  // the factory itself has no side effects.
  private final Provider<Context> contextProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<PhoneLineService> phoneLineServiceProvider;

  private final Provider<HealthDeviceRepository> deviceRepositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  public FragmentPhoneLineSetupViewModel_Factory(Provider<Context> contextProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<PhoneLineService> phoneLineServiceProvider,
      Provider<HealthDeviceRepository> deviceRepositoryProvider,
      Provider<UserAuth> userAuthProvider) {
    this.contextProvider = contextProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.phoneLineServiceProvider = phoneLineServiceProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.userAuthProvider = userAuthProvider;
  }

  @Override
  public FragmentPhoneLineSetupViewModel get() {
    // Every call asks each provider again and constructs a new view model. Whether the five
    // dependencies are fresh or shared depends only on how the providers themselves are scoped.
    return newInstance(contextProvider.get(), appRepositoryProvider.get(), phoneLineServiceProvider.get(), deviceRepositoryProvider.get(), userAuthProvider.get());
  }

  public static FragmentPhoneLineSetupViewModel_Factory create(
      Provider<Context> contextProvider, Provider<AppRepository> appRepositoryProvider,
      Provider<PhoneLineService> phoneLineServiceProvider,
      Provider<HealthDeviceRepository> deviceRepositoryProvider,
      Provider<UserAuth> userAuthProvider) {
    return new FragmentPhoneLineSetupViewModel_Factory(contextProvider, appRepositoryProvider, phoneLineServiceProvider, deviceRepositoryProvider, userAuthProvider);
  }

  // Being static, this lets code that already holds the five dependencies build the view model
  // without any providers. Its parameter order must match the constructor's.
  public static FragmentPhoneLineSetupViewModel newInstance(Context context,
      AppRepository appRepository, PhoneLineService phoneLineService,
      HealthDeviceRepository deviceRepository, UserAuth userAuth) {
    return new FragmentPhoneLineSetupViewModel(context, appRepository, phoneLineService, deviceRepository, userAuth);
  }
}
