/*
 * Builds AuthenticateViewModel instances for Dagger from a UserAuth provider and a LoginRepository
 * provider. get() takes one value from each provider, in constructor order, and passes them to
 * newInstance, which runs the constructor. create wraps two providers in a fresh factory, and
 * newInstance also serves callers that already hold both values.
 */
package com.obvero.rpm.ui.authenticate.viewModel;

import com.obvero.rpm.data.repository.LoginRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticateViewModel_Factory implements Factory<AuthenticateViewModel> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  public AuthenticateViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public AuthenticateViewModel get() {
    // Both providers are asked again on every call, so how they are scoped decides whether
    // instances are shared across view models.
    return newInstance(userAuthProvider.get(), loginRepositoryProvider.get());
  }

  public static AuthenticateViewModel_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new AuthenticateViewModel_Factory(userAuthProvider, loginRepositoryProvider);
  }

  public static AuthenticateViewModel newInstance(UserAuth userAuth,
      LoginRepository loginRepository) {
    return new AuthenticateViewModel(userAuth, loginRepository);
  }
}
