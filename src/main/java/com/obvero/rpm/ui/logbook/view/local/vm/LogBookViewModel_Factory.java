/*
 * Creates LogBookViewModel instances for Dagger from providers for a Context, a
 * PatientLogRepository and a CacheDmpService. Constructing the factory or calling create() only
 * stores the providers. Each get() resolves all three, context first, and passes them to
 * newInstance, which calls the view model constructor directly. newInstance is public, so the view
 * model can also be built from dependencies obtained elsewhere.
 */
package com.obvero.rpm.ui.logbook.view.local.vm;

import android.content.Context;

import com.obvero.rpm.data.local.db.repo.PatientLogRepository;
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogBookViewModel_Factory implements Factory<LogBookViewModel> {
  private final Provider<Context> _contextProvider;

  private final Provider<PatientLogRepository> patientLogRepositoryProvider;

  private final Provider<CacheDmpService> cacheDmpServiceProvider;

  public LogBookViewModel_Factory(Provider<Context> _contextProvider,
      Provider<PatientLogRepository> patientLogRepositoryProvider,
      Provider<CacheDmpService> cacheDmpServiceProvider) {
    this._contextProvider = _contextProvider;
    this.patientLogRepositoryProvider = patientLogRepositoryProvider;
    this.cacheDmpServiceProvider = cacheDmpServiceProvider;
  }

  @Override
  public LogBookViewModel get() {
    // Values are pulled from the providers on each call, in constructor-parameter order. Any
    // sharing of the repository or service depends on how those providers are scoped.
    return newInstance(_contextProvider.get(), patientLogRepositoryProvider.get(), cacheDmpServiceProvider.get());
  }

  public static LogBookViewModel_Factory create(Provider<Context> _contextProvider,
      Provider<PatientLogRepository> patientLogRepositoryProvider,
      Provider<CacheDmpService> cacheDmpServiceProvider) {
    return new LogBookViewModel_Factory(_contextProvider, patientLogRepositoryProvider, cacheDmpServiceProvider);
  }

  /**
   * Positional: the arguments go to the constructor in the same order they are listed here.
   */
  public static LogBookViewModel newInstance(Context _context,
      PatientLogRepository patientLogRepository, CacheDmpService cacheDmpService) {
    return new LogBookViewModel(_context, patientLogRepository, cacheDmpService);
  }
}
