/*
 * Builds DmpAdvanceListViewModel instances for Dagger from eight providers: Context, UserAuth,
 * DmpUserRepository, DownloadRecordRepository, two of type CacheDmpService, SharedPrefs and
 * RemoteDmpRepository. Each get() resolves all eight once, in constructor order, and hands them to
 * newInstance, which calls the constructor. create builds the factory from the providers. The two
 * CacheDmpService providers are called separately, so they yield the same object only if that
 * binding is scoped.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import android.content.Context;

import com.obvero.core.data.local.db.repo.DownloadRecordRepository;
import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.repository.RemoteDmpRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DmpAdvanceListViewModel_Factory implements Factory<DmpAdvanceListViewModel> {
  // The Context is passed straight through to the view model. Which Context the component binds
  // here is decided outside this class.
  private final Provider<Context> contextProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  private final Provider<DownloadRecordRepository> downloadRecordRepositoryProvider;

  // This is the fifth constructor argument. It shares its type with cachedDmpServiceProvider, so
  // only its position tells the two apart.
  private final Provider<CacheDmpService> cacheDmpServiceProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  private final Provider<RemoteDmpRepository> remoteDmpRepositoryProvider;

  // This is the eighth and last argument, the second CacheDmpService. Swapping it with the fifth
  // would still compile, so keep the order of the constructor, create and newInstance aligned by
  // hand.
  private final Provider<CacheDmpService> cachedDmpServiceProvider;

  public DmpAdvanceListViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserAuth> userAuthProvider, Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<DownloadRecordRepository> downloadRecordRepositoryProvider,
      Provider<CacheDmpService> cacheDmpServiceProvider, Provider<SharedPrefs> sharedPrefProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<CacheDmpService> cachedDmpServiceProvider) {
    this.contextProvider = contextProvider;
    this.userAuthProvider = userAuthProvider;
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
    this.downloadRecordRepositoryProvider = downloadRecordRepositoryProvider;
    this.cacheDmpServiceProvider = cacheDmpServiceProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.remoteDmpRepositoryProvider = remoteDmpRepositoryProvider;
    this.cachedDmpServiceProvider = cachedDmpServiceProvider;
  }

  @Override
  public DmpAdvanceListViewModel get() {
    // Each provider is called once per view model, in the order of newInstance's parameters. If
    // any call throws, no view model is built.
    return newInstance(contextProvider.get(), userAuthProvider.get(), dmpUserRepositoryProvider.get(), downloadRecordRepositoryProvider.get(), cacheDmpServiceProvider.get(), sharedPrefProvider.get(), remoteDmpRepositoryProvider.get(), cachedDmpServiceProvider.get());
  }

  public static DmpAdvanceListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserAuth> userAuthProvider, Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<DownloadRecordRepository> downloadRecordRepositoryProvider,
      Provider<CacheDmpService> cacheDmpServiceProvider, Provider<SharedPrefs> sharedPrefProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<CacheDmpService> cachedDmpServiceProvider) {
    // create forwards its eight providers unchanged, in the same order as the constructor.
    return new DmpAdvanceListViewModel_Factory(contextProvider, userAuthProvider, dmpUserRepositoryProvider, downloadRecordRepositoryProvider, cacheDmpServiceProvider, sharedPrefProvider, remoteDmpRepositoryProvider, cachedDmpServiceProvider);
  }

  // This is static so code that already holds all eight dependencies can build the view model
  // directly.
  public static DmpAdvanceListViewModel newInstance(Context context, UserAuth userAuth,
      DmpUserRepository dmpUserRepository, DownloadRecordRepository downloadRecordRepository,
      CacheDmpService cacheDmpService, SharedPrefs sharedPref,
      RemoteDmpRepository remoteDmpRepository, CacheDmpService cachedDmpService) {
    return new DmpAdvanceListViewModel(context, userAuth, dmpUserRepository, downloadRecordRepository, cacheDmpService, sharedPref, remoteDmpRepository, cachedDmpService);
  }
}
