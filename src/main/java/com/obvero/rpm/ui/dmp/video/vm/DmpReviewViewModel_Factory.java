/*
 * Builds a DmpReviewViewModel for Dagger from providers of a user-auth object, a DMP user
 * repository, shared preferences and a CacheDmpService. create wraps the four providers and the
 * constructor stores them. get resolves all four and passes them in that order to newInstance,
 * which calls the view model constructor.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DmpReviewViewModel_Factory implements Factory<DmpReviewViewModel> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  private final Provider<CacheDmpService> cacheDmpServiceProvider;

  /**
   * Only stores the providers; none of them is asked for a value here, so construction order among
   * the dependencies is decided later by get.
   */
  public DmpReviewViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<SharedPrefs> sharedPrefProvider,
      Provider<CacheDmpService> cacheDmpServiceProvider) {
    this.userAuthProvider = userAuthProvider;
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.cacheDmpServiceProvider = cacheDmpServiceProvider;
  }

  @Override
  public DmpReviewViewModel get() {
    // Every get call reads all four providers afresh and builds a new view model. The providers
    // are read in the constructor's parameter order.
    return newInstance(userAuthProvider.get(), dmpUserRepositoryProvider.get(), sharedPrefProvider.get(), cacheDmpServiceProvider.get());
  }

  public static DmpReviewViewModel_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<SharedPrefs> sharedPrefProvider,
      Provider<CacheDmpService> cacheDmpServiceProvider) {
    return new DmpReviewViewModel_Factory(userAuthProvider, dmpUserRepositoryProvider, sharedPrefProvider, cacheDmpServiceProvider);
  }

  /**
   * Usable directly when the four dependencies are already at hand, without going through
   * providers or the factory instance.
   */
  public static DmpReviewViewModel newInstance(UserAuth userAuth,
      DmpUserRepository dmpUserRepository, SharedPrefs sharedPref,
      CacheDmpService cacheDmpService) {
    return new DmpReviewViewModel(userAuth, dmpUserRepository, sharedPref, cacheDmpService);
  }
}
