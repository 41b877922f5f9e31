/*
 * Builds CreateReminderViewModel instances for Dagger. The constructor keeps providers for user
 * auth, the local reminder repository and the DMP user repository. Each get() call draws one value
 * from each provider, in that order, and passes them to newInstance. newInstance can also be
 * called directly with ready-made dependencies, bypassing the providers. Whether those
 * dependencies are shared between view models depends on the scope of each provider.
 */
package com.obvero.rpm.ui.reminder.viewmodels;

import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateReminderViewModel_Factory implements Factory<CreateReminderViewModel> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<LocalReminderRepository> repositoryProvider;

  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  public CreateReminderViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<LocalReminderRepository> repositoryProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.repositoryProvider = repositoryProvider;
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
  }

  @Override
  public CreateReminderViewModel get() {
    // Every call yields a new view model; any repositories it receives are as shared as their
    // provider's scope makes them.
    return newInstance(userAuthProvider.get(), repositoryProvider.get(), dmpUserRepositoryProvider.get());
  }

  public static CreateReminderViewModel_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<LocalReminderRepository> repositoryProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider) {
    return new CreateReminderViewModel_Factory(userAuthProvider, repositoryProvider, dmpUserRepositoryProvider);
  }

  public static CreateReminderViewModel newInstance(UserAuth userAuth,
      LocalReminderRepository repository, DmpUserRepository dmpUserRepository) {
    return new CreateReminderViewModel(userAuth, repository, dmpUserRepository);
  }
}
