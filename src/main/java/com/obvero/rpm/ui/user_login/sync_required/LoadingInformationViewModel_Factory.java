/*
 * Builds LoadingInformationViewModel instances for Dagger from providers of a
 * LoadingInformationRepository and a UserAuth. Each get call takes one value from each provider
 * and passes both to newInstance, which calls the constructor. create only wraps the two providers
 * in a new factory.
 */
package com.obvero.rpm.ui.user_login.sync_required;

import com.obvero.rpm.data.repository.LoadingInformationRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingInformationViewModel_Factory implements Factory<LoadingInformationViewModel> {
  private final Provider<LoadingInformationRepository> loadInfoRepositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  public LoadingInformationViewModel_Factory(
      Provider<LoadingInformationRepository> loadInfoRepositoryProvider,
      Provider<UserAuth> userAuthProvider) {
    this.loadInfoRepositoryProvider = loadInfoRepositoryProvider;
    this.userAuthProvider = userAuthProvider;
  }

  @Override
  public LoadingInformationViewModel get() {
    // The providers are asked again on every call, so each get returns a separate view model built
    // from whatever they supply at that moment.
    return newInstance(loadInfoRepositoryProvider.get(), userAuthProvider.get());
  }

  public static LoadingInformationViewModel_Factory create(
      Provider<LoadingInformationRepository> loadInfoRepositoryProvider,
      Provider<UserAuth> userAuthProvider) {
    return new LoadingInformationViewModel_Factory(loadInfoRepositoryProvider, userAuthProvider);
  }

  public static LoadingInformationViewModel newInstance(
      LoadingInformationRepository loadInfoRepository, UserAuth userAuth) {
    return new LoadingInformationViewModel(loadInfoRepository, userAuth);
  }
}
