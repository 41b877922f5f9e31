/*
 * Builds DmpVideoViewModel objects for Dagger from seven injected providers. The constructor only
 * stores the providers. get() pulls one value from each provider and passes them to newInstance,
 * which calls the view model constructor. create() is the static entry point that wraps the
 * providers in a factory, and newInstance can be called directly when the dependencies are already
 * at hand. Apart from the final provider fields, no state is kept between calls.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.repository.RemoteDmpRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService;
import com.obvero.rpm.ui.setting_voice.TTSService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DmpVideoViewModel_Factory implements Factory<DmpVideoViewModel> {
  /**
   * Nothing is fetched from any of these providers until get() runs, and all seven are held for as
   * long as the factory lives.
   */
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<CacheDmpService> cacheDmpServiceProvider;

  private final Provider<RemoteDmpRepository> remoteDmpRepositoryProvider;

  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  private final Provider<LocalizedUnit> localizedUnitProvider;

  private final Provider<TTSService> ttsServiceProvider;

  public DmpVideoViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<CacheDmpService> cacheDmpServiceProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<SharedPrefs> sharedPrefProvider, Provider<LocalizedUnit> localizedUnitProvider,
      Provider<TTSService> ttsServiceProvider) {
    this.userAuthProvider = userAuthProvider;
    this.cacheDmpServiceProvider = cacheDmpServiceProvider;
    this.remoteDmpRepositoryProvider = remoteDmpRepositoryProvider;
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.localizedUnitProvider = localizedUnitProvider;
    this.ttsServiceProvider = ttsServiceProvider;
  }

  /**
   * Each call asks every provider again and constructs a new view model, so two get() calls give
   * two distinct DmpVideoViewModel objects. Values go in constructor order; for example, the fifth
   * argument is the SharedPrefs value. All seven types differ, so a misordered argument fails to
   * compile instead of silently swapping.
   */
  @Override
  public DmpVideoViewModel get() {
    return newInstance(userAuthProvider.get(), cacheDmpServiceProvider.get(), remoteDmpRepositoryProvider.get(), dmpUserRepositoryProvider.get(), sharedPrefProvider.get(), localizedUnitProvider.get(), ttsServiceProvider.get());
  }

  /**
   * Returns a new factory on every call; nothing is cached here.
   */
  public static DmpVideoViewModel_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<CacheDmpService> cacheDmpServiceProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<SharedPrefs> sharedPrefProvider, Provider<LocalizedUnit> localizedUnitProvider,
      Provider<TTSService> ttsServiceProvider) {
    return new DmpVideoViewModel_Factory(userAuthProvider, cacheDmpServiceProvider, remoteDmpRepositoryProvider, dmpUserRepositoryProvider, sharedPrefProvider, localizedUnitProvider, ttsServiceProvider);
  }

  /**
   * Skips the providers and hands the given objects straight to the constructor, so the caller
   * decides which instances the view model receives.
   */
  public static DmpVideoViewModel newInstance(UserAuth userAuth, CacheDmpService cacheDmpService,
      RemoteDmpRepository remoteDmpRepository, DmpUserRepository dmpUserRepository,
      SharedPrefs sharedPref, LocalizedUnit localizedUnit, TTSService ttsService) {
    return new DmpVideoViewModel(userAuth, cacheDmpService, remoteDmpRepository, dmpUserRepository, sharedPref, localizedUnit, ttsService);
  }
}
