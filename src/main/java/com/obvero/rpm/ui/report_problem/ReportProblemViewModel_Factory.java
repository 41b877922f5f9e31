/*
 * Builds ReportProblemViewModel objects from a provider of RemoteAuthRepository. get() asks the
 * provider for a repository on every call and hands it to newInstance, which runs the constructor.
 * create() only wraps a provider in a new factory.
 */
package com.obvero.rpm.ui.report_problem;

import com.obvero.rpm.data.repository.RemoteAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportProblemViewModel_Factory implements Factory<ReportProblemViewModel> {
  private final Provider<RemoteAuthRepository> remoteAuthRepositoryProvider;

  public ReportProblemViewModel_Factory(
      Provider<RemoteAuthRepository> remoteAuthRepositoryProvider) {
    this.remoteAuthRepositoryProvider = remoteAuthRepositoryProvider;
  }

  @Override
  public ReportProblemViewModel get() {
    // A fresh provider lookup happens per call, so whether view models share one repository
    // depends on the provider's own scoping.
    return newInstance(remoteAuthRepositoryProvider.get());
  }

  public static ReportProblemViewModel_Factory create(
      Provider<RemoteAuthRepository> remoteAuthRepositoryProvider) {
    return new ReportProblemViewModel_Factory(remoteAuthRepositoryProvider);
  }

  public static ReportProblemViewModel newInstance(RemoteAuthRepository remoteAuthRepository) {
    return new ReportProblemViewModel(remoteAuthRepository);
  }
}
