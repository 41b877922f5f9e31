/*
 * Builds DMPVersionControl objects from nine collaborators, each held behind its own provider.
 * get() asks every provider for a value in constructor order and passes the nine results to
 * newInstance, which calls the DMPVersionControl constructor. create is only a static wrapper
 * around this class's constructor. Nothing is cached here, so each get() call builds a new
 * DMPVersionControl.
 */
package com.obvero.rpm.helper;

import android.content.Context;

import com.obvero.core.data.local.db.repo.DownloadRecordRepository;
import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository;
import com.obvero.rpm.data.repository.RemoteDmpRepository;
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DMPVersionControl_Factory implements Factory<DMPVersionControl> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  private final Provider<RemoteDmpRepository> remoteDmpRepositoryProvider;

  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  private final Provider<LocalReminderRepository> localReminderRepoProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<DownloadRecordRepository> downloadRecordRepoProvider;

  private final Provider<ObveroDownloadController> obveroDownloadControllerProvider;

  private final Provider<CacheDmpService> cacheDmpServiceProvider;

  public DMPVersionControl_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefs> sharedPrefProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<LocalReminderRepository> localReminderRepoProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<DownloadRecordRepository> downloadRecordRepoProvider,
      Provider<ObveroDownloadController> obveroDownloadControllerProvider,
      Provider<CacheDmpService> cacheDmpServiceProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.remoteDmpRepositoryProvider = remoteDmpRepositoryProvider;
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
    this.localReminderRepoProvider = localReminderRepoProvider;
    this.userAuthProvider = userAuthProvider;
    this.downloadRecordRepoProvider = downloadRecordRepoProvider;
    this.obveroDownloadControllerProvider = obveroDownloadControllerProvider;
    this.cacheDmpServiceProvider = cacheDmpServiceProvider;
  }

  @Override
  public DMPVersionControl get() {
    // The providers are queried left to right; if any of them throws, the later ones are not asked
    // and no object is built. All nine parameter types are distinct, so swapping two arguments
    // here fails to compile rather than passing a value into the wrong slot.
    return newInstance(contextProvider.get(), sharedPrefProvider.get(), remoteDmpRepositoryProvider.get(), dmpUserRepositoryProvider.get(), localReminderRepoProvider.get(), userAuthProvider.get(), downloadRecordRepoProvider.get(), obveroDownloadControllerProvider.get(), cacheDmpServiceProvider.get());
  }

  /**
   * create and the public constructor only store the providers; no provider is called, so nothing
   * is fetched until get() runs.
   */
  public static DMPVersionControl_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefs> sharedPrefProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<LocalReminderRepository> localReminderRepoProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<DownloadRecordRepository> downloadRecordRepoProvider,
      Provider<ObveroDownloadController> obveroDownloadControllerProvider,
      Provider<CacheDmpService> cacheDmpServiceProvider) {
    return new DMPVersionControl_Factory(contextProvider, sharedPrefProvider, remoteDmpRepositoryProvider, dmpUserRepositoryProvider, localReminderRepoProvider, userAuthProvider, downloadRecordRepoProvider, obveroDownloadControllerProvider, cacheDmpServiceProvider);
  }

  /**
   * Takes ready objects and bypasses the providers, so a DMPVersionControl can be built outside
   * the graph, for example with hand-made collaborators; no null checks happen here, so any null
   * goes to the constructor as given.
   */
  public static DMPVersionControl newInstance(Context context, SharedPrefs sharedPref,
      RemoteDmpRepository remoteDmpRepository, DmpUserRepository dmpUserRepository,
      LocalReminderRepository localReminderRepo, UserAuth userAuth,
      DownloadRecordRepository downloadRecordRepo,
      ObveroDownloadController obveroDownloadController, CacheDmpService cacheDmpService) {
    return new DMPVersionControl(context, sharedPref, remoteDmpRepository, dmpUserRepository, localReminderRepo, userAuth, downloadRecordRepo, obveroDownloadController, cacheDmpService);
  }
}
