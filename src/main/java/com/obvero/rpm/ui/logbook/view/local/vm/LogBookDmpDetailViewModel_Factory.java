/*
 * Creates LogBookDmpDetailViewModel instances for Dagger from four providers: UserAuth,
 * DmpUserRepository, SharedPrefs and CacheDmpService. The constructor and create() only store the
 * providers, so nothing is resolved at wiring time. Each get() resolves all four in that order and
 * passes them to newInstance, which calls the view model constructor directly. newInstance can
 * also be called with hand-built dependencies, for example to construct the view model outside the
 * dependency graph.
 */
package com.obvero.rpm.ui.logbook.view.local.vm;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogBookDmpDetailViewModel_Factory implements Factory<LogBookDmpDetailViewModel> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  private final Provider<CacheDmpService> cacheDmpServiceProvider;

  public LogBookDmpDetailViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<SharedPrefs> sharedPrefProvider,
      Provider<CacheDmpService> cacheDmpServiceProvider) {
    this.userAuthProvider = userAuthProvider;
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.cacheDmpServiceProvider = cacheDmpServiceProvider;
  }

  @Override
  public LogBookDmpDetailViewModel get() {
    // Argument order must match newInstance's parameters. Each call re-reads the providers, so
    // shared instances come only from the providers' own scoping.
    return newInstance(userAuthProvider.get(), dmpUserRepositoryProvider.get(), sharedPrefProvider.get(), cacheDmpServiceProvider.get());
  }

  public static LogBookDmpDetailViewModel_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<SharedPrefs> sharedPrefProvider,
      Provider<CacheDmpService> cacheDmpServiceProvider) {
    return new LogBookDmpDetailViewModel_Factory(userAuthProvider, dmpUserRepositoryProvider, sharedPrefProvider, cacheDmpServiceProvider);
  }

  /**
   * Positional: the four arguments go to the constructor in exactly this order, so reordering the
   * constructor requires changing this call.
   */
  public static LogBookDmpDetailViewModel newInstance(UserAuth userAuth,
      DmpUserRepository dmpUserRepository, SharedPrefs sharedPref, CacheDmpService cacheDmpService) {
    return new LogBookDmpDetailViewModel(userAuth, dmpUserRepository, sharedPref, cacheDmpService);
  }
}
