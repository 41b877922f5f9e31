/*
 * Creates DmpShareDataViewModel objects for Dagger from four providers: patient log repository,
 * local reminder repository, UserAuth and RemoteDmpRepository. The constructor keeps the
 * providers. get() resolves all four in turn and passes the values to newInstance, which calls the
 * view model constructor. create() returns a new factory around the same providers, and
 * newInstance serves callers that already hold every dependency.
 */
package com.obvero.rpm.ui.dmp.viewmodels;

import com.obvero.rpm.data.local.db.repo.LocalReminderRepository;
import com.obvero.rpm.data.local.db.repo.PatientLogRepository;
import com.obvero.rpm.data.repository.RemoteDmpRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DmpShareDataViewModel_Factory implements Factory<DmpShareDataViewModel> {
  private final Provider<PatientLogRepository> patientLogRepositoryProvider;

  /**
   * This provider supplies a LocalReminderRepository, which becomes the view model's second
   * constructor argument.
   */
  private final Provider<LocalReminderRepository> repositoryReminderProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<RemoteDmpRepository> remoteDmpRepositoryProvider;

  public DmpShareDataViewModel_Factory(
      Provider<PatientLogRepository> patientLogRepositoryProvider,
      Provider<LocalReminderRepository> repositoryReminderProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider) {
    this.patientLogRepositoryProvider = patientLogRepositoryProvider;
    this.repositoryReminderProvider = repositoryReminderProvider;
    this.userAuthProvider = userAuthProvider;
    this.remoteDmpRepositoryProvider = remoteDmpRepositoryProvider;
  }

  /**
   * Order is patient log repository, reminder repository, UserAuth, then remote repository,
   * matching newInstance. All four providers are read again on each call, so every call returns a
   * separate view model. The four types differ, so a swapped pair fails to compile.
   */
  @Override
  public DmpShareDataViewModel get() {
    return newInstance(patientLogRepositoryProvider.get(), repositoryReminderProvider.get(), userAuthProvider.get(), remoteDmpRepositoryProvider.get());
  }

  public static DmpShareDataViewModel_Factory create(
      Provider<PatientLogRepository> patientLogRepositoryProvider,
      Provider<LocalReminderRepository> repositoryReminderProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider) {
    return new DmpShareDataViewModel_Factory(patientLogRepositoryProvider, repositoryReminderProvider, userAuthProvider, remoteDmpRepositoryProvider);
  }

  /**
   * Bypasses the providers and passes the four supplied objects straight to the constructor, with
   * no checks of its own.
   */
  public static DmpShareDataViewModel newInstance(PatientLogRepository patientLogRepository,
      LocalReminderRepository repositoryReminder, UserAuth userAuth,
      RemoteDmpRepository remoteDmpRepository) {
    return new DmpShareDataViewModel(patientLogRepository, repositoryReminder, userAuth, remoteDmpRepository);
  }
}
