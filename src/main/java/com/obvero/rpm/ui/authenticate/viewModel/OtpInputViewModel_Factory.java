/*
 * Builds OtpInputViewModel instances for Dagger from providers of UserAuth and LoginRepository.
 * get() takes one value from each provider, in constructor order, and forwards them to
 * newInstance, which invokes the constructor. create wraps a given pair of providers in a fresh
 * factory, and newInstance serves callers that already hold both values.
 */
package com.obvero.rpm.ui.authenticate.viewModel;

import com.obvero.rpm.data.repository.LoginRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtpInputViewModel_Factory implements Factory<OtpInputViewModel> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  public OtpInputViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public OtpInputViewModel get() {
    // Both providers are asked again per call, so sharing between view models follows the
    // providers' scope.
    return newInstance(userAuthProvider.get(), loginRepositoryProvider.get());
  }

  public static OtpInputViewModel_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new OtpInputViewModel_Factory(userAuthProvider, loginRepositoryProvider);
  }

  public static OtpInputViewModel newInstance(UserAuth userAuth, LoginRepository loginRepository) {
    return new OtpInputViewModel(userAuth, loginRepository);
  }
}
