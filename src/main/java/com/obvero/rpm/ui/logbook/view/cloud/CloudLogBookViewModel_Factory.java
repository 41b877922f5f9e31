/*
 * Builds CloudLogBookViewModel instances for Dagger from a Context provider and a
 * PatientRemoteLogRepository provider. The constructor and create() only store the providers. Each
 * get() resolves both providers and hands the values to newInstance, which calls the view model
 * constructor.
 */
package com.obvero.rpm.ui.logbook.view.cloud;

import android.content.Context;

import com.obvero.rpm.data.local.db.repo.PatientRemoteLogRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudLogBookViewModel_Factory implements Factory<CloudLogBookViewModel> {
  private final Provider<Context> _contextProvider;

  private final Provider<PatientRemoteLogRepository> repositoryProvider;

  public CloudLogBookViewModel_Factory(Provider<Context> _contextProvider,
      Provider<PatientRemoteLogRepository> repositoryProvider) {
    this._contextProvider = _contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CloudLogBookViewModel get() {
    // Providers are read in constructor-parameter order, context first. Whether each call yields a
    // new or shared object depends on how each provider is scoped.
    return newInstance(_contextProvider.get(), repositoryProvider.get());
  }

  public static CloudLogBookViewModel_Factory create(Provider<Context> _contextProvider,
      Provider<PatientRemoteLogRepository> repositoryProvider) {
    return new CloudLogBookViewModel_Factory(_contextProvider, repositoryProvider);
  }

  /**
   * Usable directly with hand-built dependencies, bypassing the providers.
   */
  public static CloudLogBookViewModel newInstance(Context _context,
      PatientRemoteLogRepository repository) {
    return new CloudLogBookViewModel(_context, repository);
  }
}
