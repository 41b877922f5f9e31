/*
 * Builds DmpDownloadListViewModel instances for Dagger from five providers: UserAuth,
 * DmpUserRepository, DownloadRecordRepository, DmpVersionManager and CacheDmpService. Each get()
 * asks every provider once, in that order, and passes the results to newInstance, which calls the
 * constructor. create builds the factory from the providers. newInstance also serves callers that
 * already hold the dependencies. Sharing of any dependency between view models is decided by each
 * binding's scope.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import com.obvero.core.data.local.db.repo.DownloadRecordRepository;
import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.repository.DmpVersionManager;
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
public final class DmpDownloadListViewModel_Factory implements Factory<DmpDownloadListViewModel> {
  // Providers are stored so each dependency is resolved only when a view model is requested.
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  private final Provider<DownloadRecordRepository> downloadRecordRepositoryProvider;

  private final Provider<DmpVersionManager> dmpVersionManagerProvider;

  private final Provider<CacheDmpService> cacheDmpServiceProvider;

  public DmpDownloadListViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<DownloadRecordRepository> downloadRecordRepositoryProvider,
      Provider<DmpVersionManager> dmpVersionManagerProvider,
      Provider<CacheDmpService> cacheDmpServiceProvider) {
    this.userAuthProvider = userAuthProvider;
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
    this.downloadRecordRepositoryProvider = downloadRecordRepositoryProvider;
    this.dmpVersionManagerProvider = dmpVersionManagerProvider;
    this.cacheDmpServiceProvider = cacheDmpServiceProvider;
  }

  @Override
  public DmpDownloadListViewModel get() {
    // The order of calls matches the constructor's parameter list. A throwing provider aborts
    // creation of the view model.
    return newInstance(userAuthProvider.get(), dmpUserRepositoryProvider.get(), downloadRecordRepositoryProvider.get(), dmpVersionManagerProvider.get(), cacheDmpServiceProvider.get());
  }

  public static DmpDownloadListViewModel_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<DownloadRecordRepository> downloadRecordRepositoryProvider,
      Provider<DmpVersionManager> dmpVersionManagerProvider,
      Provider<CacheDmpService> cacheDmpServiceProvider) {
    // create forwards the providers unchanged and in constructor order.
    return new DmpDownloadListViewModel_Factory(userAuthProvider, dmpUserRepositoryProvider, downloadRecordRepositoryProvider, dmpVersionManagerProvider, cacheDmpServiceProvider);
  }

  // This is static so the view model can be built directly from resolved dependencies, without a
  // factory.
  public static DmpDownloadListViewModel newInstance(UserAuth userAuth,
      DmpUserRepository dmpUserRepository, DownloadRecordRepository downloadRecordRepository,
      DmpVersionManager dmpVersionManager, CacheDmpService cacheDmpService) {
    return new DmpDownloadListViewModel(userAuth, dmpUserRepository, downloadRecordRepository, dmpVersionManager, cacheDmpService);
  }
}
