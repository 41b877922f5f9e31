/*
 * Builds UserNameInputViewModel instances for Dagger, and unlike its sibling factories it takes
 * three providers: an Android Context, UserAuth and LoginRepository. get() takes one value from
 * each provider in that order, which matches the constructor's parameter order, and passes them to
 * newInstance. create wraps three providers in a new factory, and newInstance calls the
 * constructor directly with ready values.
 */
package com.obvero.rpm.ui.authenticate.viewModel;

import android.content.Context;

import com.obvero.rpm.data.repository.LoginRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserNameInputViewModel_Factory implements Factory<UserNameInputViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  public UserNameInputViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userAuthProvider = userAuthProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public UserNameInputViewModel get() {
    // All three providers are asked again on every call. The argument order must follow the
    // constructor, because only the types separate the parameters.
    return newInstance(contextProvider.get(), userAuthProvider.get(), loginRepositoryProvider.get());
  }

  public static UserNameInputViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserAuth> userAuthProvider, Provider<LoginRepository> loginRepositoryProvider) {
    return new UserNameInputViewModel_Factory(contextProvider, userAuthProvider, loginRepositoryProvider);
  }

  public static UserNameInputViewModel newInstance(Context context, UserAuth userAuth,
      LoginRepository loginRepository) {
    return new UserNameInputViewModel(context, userAuth, loginRepository);
  }
}
