/*
 * Builds AccountActivationViewModel instances for Dagger from two providers, one for each
 * constructor argument. Each get() call takes one value from each provider, in constructor order,
 * and hands them to newInstance, which calls the constructor directly. create wraps a given pair
 * of providers in a new factory, and newInstance can also be called on its own with ready values.
 */
package com.obvero.rpm.ui.authenticate.viewModel;

import com.obvero.rpm.data.repository.LoginRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountActivationViewModel_Factory implements Factory<AccountActivationViewModel> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  public AccountActivationViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public AccountActivationViewModel get() {
    // The providers are asked again on every call, so whether two view models share a UserAuth or
    // LoginRepository depends on how those providers are scoped.
    return newInstance(userAuthProvider.get(), loginRepositoryProvider.get());
  }

  public static AccountActivationViewModel_Factory create(
      Provider<UserAuth> userAuthProvider, Provider<LoginRepository> loginRepositoryProvider) {
    return new AccountActivationViewModel_Factory(userAuthProvider, loginRepositoryProvider);
  }

  public static AccountActivationViewModel newInstance(UserAuth userAuth,
      LoginRepository loginRepository) {
    return new AccountActivationViewModel(userAuth, loginRepository);
  }
}
