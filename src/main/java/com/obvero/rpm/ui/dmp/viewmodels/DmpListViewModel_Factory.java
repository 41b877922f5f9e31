/*
 * Creates DmpListViewModel objects for Dagger from a UserAuth provider and a DmpUserRepository
 * provider. get() resolves both providers and passes the values to newInstance, which calls the
 * constructor. create() wraps the providers in a new factory.
 */
package com.obvero.rpm.ui.dmp.viewmodels;

import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DmpListViewModel_Factory implements Factory<DmpListViewModel> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  public DmpListViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
  }

  /**
   * The UserAuth value comes first and the repository second. Every call builds a fresh view model
   * from fresh provider reads.
   */
  @Override
  public DmpListViewModel get() {
    return newInstance(userAuthProvider.get(), dmpUserRepositoryProvider.get());
  }

  public static DmpListViewModel_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider) {
    return new DmpListViewModel_Factory(userAuthProvider, dmpUserRepositoryProvider);
  }

  /**
   * Lets callers construct the view model from objects they already own, bypassing the providers.
   */
  public static DmpListViewModel newInstance(UserAuth userAuth,
      DmpUserRepository dmpUserRepository) {
    return new DmpListViewModel(userAuth, dmpUserRepository);
  }
}
