/*
 * Builds NameInputViewModel instances for Dagger from a UserAuth provider and a LoginRepository
 * provider. get() takes one value from each provider, in constructor order, and passes them to
 * newInstance, which invokes the constructor. create wraps two providers in a new factory, and
 * newInstance can be used directly with ready values.
 */
package com.obvero.rpm.ui.authenticate.viewModel;

import com.obvero.rpm.data.repository.LoginRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NameInputViewModel_Factory implements Factory<NameInputViewModel> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  public NameInputViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public NameInputViewModel get() {
    // Each call asks both providers again, so their scope decides whether instances are reused.
    return newInstance(userAuthProvider.get(), loginRepositoryProvider.get());
  }

  public static NameInputViewModel_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new NameInputViewModel_Factory(userAuthProvider, loginRepositoryProvider);
  }

  public static NameInputViewModel newInstance(UserAuth userAuth, LoginRepository loginRepository) {
    return new NameInputViewModel(userAuth, loginRepository);
  }
}
