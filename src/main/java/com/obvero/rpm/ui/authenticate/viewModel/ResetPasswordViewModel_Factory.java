/*
 * Builds ResetPasswordViewModel instances for Dagger from a UserAuth provider and a
 * LoginRepository provider. get() takes one value from each provider, in constructor order, and
 * passes them to newInstance, which runs the constructor. create wraps two providers in a new
 * factory, and newInstance can be called directly with values already at hand.
 */
package com.obvero.rpm.ui.authenticate.viewModel;

import com.obvero.rpm.data.repository.LoginRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  public ResetPasswordViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public ResetPasswordViewModel get() {
    // Every call asks both providers again, so whether dependencies are shared rests on their
    // scope.
    return newInstance(userAuthProvider.get(), loginRepositoryProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new ResetPasswordViewModel_Factory(userAuthProvider, loginRepositoryProvider);
  }

  public static ResetPasswordViewModel newInstance(UserAuth userAuth,
      LoginRepository loginRepository) {
    return new ResetPasswordViewModel(userAuth, loginRepository);
  }
}
