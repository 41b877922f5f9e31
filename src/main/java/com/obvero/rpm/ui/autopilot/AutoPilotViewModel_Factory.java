/*
 * Builds AutoPilotViewModel instances for Dagger from three providers: a Context, a
 * HealthDeviceRepository and a DmpUserRepository. Each get() call takes one value from each
 * provider in that order and passes them to newInstance, which calls the view model's constructor.
 * The static create wraps providers in a new factory, while newInstance builds a view model
 * straight from objects the caller already has.
 */
package com.obvero.rpm.ui.autopilot;

import android.content.Context;

import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoPilotViewModel_Factory implements Factory<AutoPilotViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<HealthDeviceRepository> repositoryProvider;

  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  public AutoPilotViewModel_Factory(Provider<Context> contextProvider,
      Provider<HealthDeviceRepository> repositoryProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
  }

  /**
   * Every call constructs a new view model; whether the context and repositories are shared
   * between those view models depends only on how their providers are scoped.
   */
  @Override
  public AutoPilotViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), dmpUserRepositoryProvider.get());
  }

  public static AutoPilotViewModel_Factory create(Provider<Context> contextProvider,
      Provider<HealthDeviceRepository> repositoryProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider) {
    return new AutoPilotViewModel_Factory(contextProvider, repositoryProvider, dmpUserRepositoryProvider);
  }

  public static AutoPilotViewModel newInstance(Context context,
      HealthDeviceRepository repository, DmpUserRepository dmpUserRepository) {
    return new AutoPilotViewModel(context, repository, dmpUserRepository);
  }
}
