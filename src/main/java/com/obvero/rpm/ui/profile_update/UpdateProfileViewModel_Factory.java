/*
 * Builds UpdateProfileViewModel instances for Dagger. The constructor stores three providers, and
 * each get() call pulls one value from each of them, in the order user auth, remote auth
 * repository, context, and hands them to newInstance. Whether those values are shared or new on
 * each call depends on how the providers are scoped, not on this class.
 */
package com.obvero.rpm.ui.profile_update;

import android.content.Context;

import com.obvero.rpm.data.repository.RemoteAuthRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateProfileViewModel_Factory implements Factory<UpdateProfileViewModel> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<RemoteAuthRepository> remoteAuthRepositoryProvider;

  private final Provider<Context> contextProvider;

  public UpdateProfileViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<RemoteAuthRepository> remoteAuthRepositoryProvider,
      Provider<Context> contextProvider) {
    this.userAuthProvider = userAuthProvider;
    this.remoteAuthRepositoryProvider = remoteAuthRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateProfileViewModel get() {
    // Runs once per view model request, so two calls build two separate view models even when the
    // providers hand back the same dependencies.
    return newInstance(userAuthProvider.get(), remoteAuthRepositoryProvider.get(), contextProvider.get());
  }

  public static UpdateProfileViewModel_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<RemoteAuthRepository> remoteAuthRepositoryProvider,
      Provider<Context> contextProvider) {
    return new UpdateProfileViewModel_Factory(userAuthProvider, remoteAuthRepositoryProvider, contextProvider);
  }

  public static UpdateProfileViewModel newInstance(UserAuth userAuth,
      RemoteAuthRepository remoteAuthRepository, Context context) {
    return new UpdateProfileViewModel(userAuth, remoteAuthRepository, context);
  }
}
