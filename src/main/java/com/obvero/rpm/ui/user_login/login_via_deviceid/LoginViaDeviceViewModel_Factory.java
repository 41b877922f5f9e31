/*
 * Creates LoginViaDeviceViewModel instances for Dagger. The factory holds providers for UserAuth
 * and LoginRepository, and each get call asks both providers for a value and passes the results to
 * the view model constructor. create wraps given providers in a new factory, while newInstance
 * builds a view model directly from ready values.
 */
package com.obvero.rpm.ui.user_login.login_via_deviceid;

import com.obvero.rpm.data.repository.LoginRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViaDeviceViewModel_Factory implements Factory<LoginViaDeviceViewModel> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  public LoginViaDeviceViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public LoginViaDeviceViewModel get() {
    // Both providers are queried on every call, so whether the same instances are reused depends
    // on how those providers are scoped.
    return newInstance(userAuthProvider.get(), loginRepositoryProvider.get());
  }

  public static LoginViaDeviceViewModel_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new LoginViaDeviceViewModel_Factory(userAuthProvider, loginRepositoryProvider);
  }

  public static LoginViaDeviceViewModel newInstance(UserAuth userAuth,
      LoginRepository loginRepository) {
    return new LoginViaDeviceViewModel(userAuth, loginRepository);
  }
}
