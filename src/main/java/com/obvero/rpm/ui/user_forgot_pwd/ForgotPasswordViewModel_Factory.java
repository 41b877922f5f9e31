/*
 * Dagger factory for ForgotPasswordViewModel, which needs a single RemoteAuthRepository. get()
 * takes it from the stored provider and passes it to newInstance, and create() wraps a provider
 * into a new factory.
 */
package com.obvero.rpm.ui.user_forgot_pwd;

import com.obvero.rpm.data.repository.RemoteAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<RemoteAuthRepository> remoteAuthRepositoryProvider;

  public ForgotPasswordViewModel_Factory(
      Provider<RemoteAuthRepository> remoteAuthRepositoryProvider) {
    this.remoteAuthRepositoryProvider = remoteAuthRepositoryProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Calls the provider on every get(), so each call returns a new view model; whether the
    // repository is shared depends on the provider's scope.
    return newInstance(remoteAuthRepositoryProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<RemoteAuthRepository> remoteAuthRepositoryProvider) {
    return new ForgotPasswordViewModel_Factory(remoteAuthRepositoryProvider);
  }

  // Lets a caller that already holds a repository build the view model without any provider.
  public static ForgotPasswordViewModel newInstance(RemoteAuthRepository remoteAuthRepository) {
    return new ForgotPasswordViewModel(remoteAuthRepository);
  }
}
