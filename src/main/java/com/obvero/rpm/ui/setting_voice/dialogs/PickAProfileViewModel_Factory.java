/*
 * Builds a PickAProfileViewModel from four providers holding UserAuth, DmpUserRepository,
 * DownloadRecordRepository and CacheDmpService. The constructor only stores the providers, and
 * create() is a static shortcut for it. get() draws one value from each provider and passes them
 * to newInstance, which calls the view model constructor, so code that already holds the four
 * objects can skip the providers.
 */
package com.obvero.rpm.ui.setting_voice.dialogs;

import com.obvero.core.data.local.db.repo.DownloadRecordRepository;
import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickAProfileViewModel_Factory implements Factory<PickAProfileViewModel> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  private final Provider<DownloadRecordRepository> downloadRecordRepoProvider;

  private final Provider<CacheDmpService> cachedDmpServiceProvider;

  public PickAProfileViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<DownloadRecordRepository> downloadRecordRepoProvider,
      Provider<CacheDmpService> cachedDmpServiceProvider) {
    this.userAuthProvider = userAuthProvider;
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
    this.downloadRecordRepoProvider = downloadRecordRepoProvider;
    this.cachedDmpServiceProvider = cachedDmpServiceProvider;
  }

  @Override
  public PickAProfileViewModel get() {
    // All four providers are read again on each call, in constructor order, so every get() returns
    // a fresh view model; an exception from any provider propagates before anything is built.
    return newInstance(userAuthProvider.get(), dmpUserRepositoryProvider.get(), downloadRecordRepoProvider.get(), cachedDmpServiceProvider.get());
  }

  public static PickAProfileViewModel_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<DownloadRecordRepository> downloadRecordRepoProvider,
      Provider<CacheDmpService> cachedDmpServiceProvider) {
    return new PickAProfileViewModel_Factory(userAuthProvider, dmpUserRepositoryProvider, downloadRecordRepoProvider, cachedDmpServiceProvider);
  }

  /**
   * Parameter order must follow the PickAProfileViewModel constructor; since all four types
   * differ, a reordering fails at compile time rather than silently swapping values.
   */
  public static PickAProfileViewModel newInstance(UserAuth userAuth,
      DmpUserRepository dmpUserRepository, DownloadRecordRepository downloadRecordRepo,
      CacheDmpService cachedDmpService) {
    return new PickAProfileViewModel(userAuth, dmpUserRepository, downloadRecordRepo, cachedDmpService);
  }
}
