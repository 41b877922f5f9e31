/*
 * Builds ReminderAdvanceViewModel instances for Dagger from two stored providers, one for user
 * auth and one for the local reminder repository. Each get() call takes a value from both, in that
 * order, and forwards them to newInstance, so every call constructs a separate view model.
 */
package com.obvero.rpm.ui.reminder.viewmodels;

import com.obvero.rpm.data.local.db.repo.LocalReminderRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReminderAdvanceViewModel_Factory implements Factory<ReminderAdvanceViewModel> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<LocalReminderRepository> repositoryProvider;

  public ReminderAdvanceViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<LocalReminderRepository> repositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReminderAdvanceViewModel get() {
    // The order of the arguments must match the view model's constructor: user auth first, then
    // the repository.
    return newInstance(userAuthProvider.get(), repositoryProvider.get());
  }

  public static ReminderAdvanceViewModel_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<LocalReminderRepository> repositoryProvider) {
    return new ReminderAdvanceViewModel_Factory(userAuthProvider, repositoryProvider);
  }

  public static ReminderAdvanceViewModel newInstance(UserAuth userAuth,
      LocalReminderRepository repository) {
    return new ReminderAdvanceViewModel(userAuth, repository);
  }
}
