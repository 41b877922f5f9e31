/*
 * Builds RemoteReminderDetailViewModel instances for Dagger from a single provider of the local
 * reminder repository. Each get() call takes one repository from it and passes it to newInstance,
 * which constructs a new view model. Callers holding a repository can also call newInstance
 * directly.
 */
package com.obvero.rpm.ui.reminder.viewmodels;

import com.obvero.rpm.data.local.db.repo.LocalReminderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteReminderDetailViewModel_Factory implements Factory<RemoteReminderDetailViewModel> {
  private final Provider<LocalReminderRepository> repositoryProvider;

  public RemoteReminderDetailViewModel_Factory(
      Provider<LocalReminderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RemoteReminderDetailViewModel get() {
    // Invokes the provider on every call, so any caching or sharing of the repository depends on
    // its scope.
    return newInstance(repositoryProvider.get());
  }

  public static RemoteReminderDetailViewModel_Factory create(
      Provider<LocalReminderRepository> repositoryProvider) {
    return new RemoteReminderDetailViewModel_Factory(repositoryProvider);
  }

  public static RemoteReminderDetailViewModel newInstance(LocalReminderRepository repository) {
    return new RemoteReminderDetailViewModel(repository);
  }
}
