/*
 * Builds LoginViaOtpViewModel instances for Dagger from providers of UserAuth and LoginRepository.
 * get() takes one value from each provider, in constructor order, and hands them to newInstance,
 * which calls the constructor. create builds a new factory around a given pair of providers, and
 * newInstance works directly with values the caller already has.
 */
package com.obvero.rpm.ui.authenticate.viewModel;

import com.obvero.rpm.data.repository.LoginRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViaOtpViewModel_Factory implements Factory<LoginViaOtpViewModel> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  public LoginViaOtpViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public LoginViaOtpViewModel get() {
    // Both providers are asked again on every call, so whether dependencies are shared depends on
    // their scope.
    return newInstance(userAuthProvider.get(), loginRepositoryProvider.get());
  }

  public static LoginViaOtpViewModel_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new LoginViaOtpViewModel_Factory(userAuthProvider, loginRepositoryProvider);
  }

  public static LoginViaOtpViewModel newInstance(UserAuth userAuth,
      LoginRepository loginRepository) {
    return new LoginViaOtpViewModel(userAuth, loginRepository);
  }
}
