/*
 * Builds DmpAdvanceDetailViewModel instances for Dagger from six providers: CacheDmpService,
 * UserAuth, DmpUserRepository, RemoteDmpRepository, SharedPrefs and TTSService. Each get() asks
 * every provider once, in that order, and passes the results to newInstance, which calls the view
 * model's constructor. create builds the factory from the providers. Whether two view models share
 * a dependency depends on each binding's scope, not on this class.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.repository.RemoteDmpRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService;
import com.obvero.rpm.ui.setting_voice.TTSService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DmpAdvanceDetailViewModel_Factory implements Factory<DmpAdvanceDetailViewModel> {
  // Providers are stored instead of resolved objects, so nothing is created until get() is called.
  private final Provider<CacheDmpService> cachedDmpServiceProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  private final Provider<RemoteDmpRepository> remoteDmpRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<TTSService> ttsServiceProvider;

  public DmpAdvanceDetailViewModel_Factory(Provider<CacheDmpService> cachedDmpServiceProvider,
      Provider<UserAuth> userAuthProvider, Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<TTSService> ttsServiceProvider) {
    this.cachedDmpServiceProvider = cachedDmpServiceProvider;
    this.userAuthProvider = userAuthProvider;
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
    this.remoteDmpRepositoryProvider = remoteDmpRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.ttsServiceProvider = ttsServiceProvider;
  }

  @Override
  public DmpAdvanceDetailViewModel get() {
    // If any provider's get() throws, the exception surfaces here and no view model is built.
    // Arguments follow the constructor's parameter order, which newInstance mirrors.
    return newInstance(cachedDmpServiceProvider.get(), userAuthProvider.get(), dmpUserRepositoryProvider.get(), remoteDmpRepositoryProvider.get(), sharedPrefsProvider.get(), ttsServiceProvider.get());
  }

  public static DmpAdvanceDetailViewModel_Factory create(
      Provider<CacheDmpService> cachedDmpServiceProvider, Provider<UserAuth> userAuthProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<TTSService> ttsServiceProvider) {
    // The constructor and create take the same six providers in the same order. Both must be kept
    // in step with the fields.
    return new DmpAdvanceDetailViewModel_Factory(cachedDmpServiceProvider, userAuthProvider, dmpUserRepositoryProvider, remoteDmpRepositoryProvider, sharedPrefsProvider, ttsServiceProvider);
  }

  // This is static so callers holding resolved dependencies can construct the view model without a
  // factory or providers.
  public static DmpAdvanceDetailViewModel newInstance(CacheDmpService cachedDmpService,
      UserAuth userAuth, DmpUserRepository dmpUserRepository,
      RemoteDmpRepository remoteDmpRepository, SharedPrefs sharedPrefs, TTSService ttsService) {
    return new DmpAdvanceDetailViewModel(cachedDmpService, userAuth, dmpUserRepository, remoteDmpRepository, sharedPrefs, ttsService);
  }
}
