/*
 * Builds a DmpSummaryAnswerViewModel for Dagger from providers of a user-auth object, a
 * CacheDmpService, a remote DMP repository and a text-to-speech service. The factory is made once
 * through create. Each get resolves the four providers and hands them to newInstance, which runs
 * the constructor.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import com.obvero.rpm.data.repository.RemoteDmpRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService;
import com.obvero.rpm.ui.setting_voice.TTSService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DmpSummaryAnswerViewModel_Factory implements Factory<DmpSummaryAnswerViewModel> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<CacheDmpService> cacheDmpServiceProvider;

  private final Provider<RemoteDmpRepository> remoteDmpRepositoryProvider;

  /**
   * DmpTestViewModel_Factory also takes a TTSService provider. Both factories hold only providers,
   * so whether the service object is shared is decided by its binding, not here.
   */
  private final Provider<TTSService> ttsServiceProvider;

  public DmpSummaryAnswerViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<CacheDmpService> cacheDmpServiceProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<TTSService> ttsServiceProvider) {
    this.userAuthProvider = userAuthProvider;
    this.cacheDmpServiceProvider = cacheDmpServiceProvider;
    this.remoteDmpRepositoryProvider = remoteDmpRepositoryProvider;
    this.ttsServiceProvider = ttsServiceProvider;
  }

  @Override
  public DmpSummaryAnswerViewModel get() {
    // Providers are read in constructor order: user auth, cache service, remote repository, then
    // TTS. An exception from any of them aborts the call before construction.
    return newInstance(userAuthProvider.get(), cacheDmpServiceProvider.get(), remoteDmpRepositoryProvider.get(), ttsServiceProvider.get());
  }

  public static DmpSummaryAnswerViewModel_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<CacheDmpService> cacheDmpServiceProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<TTSService> ttsServiceProvider) {
    return new DmpSummaryAnswerViewModel_Factory(userAuthProvider, cacheDmpServiceProvider, remoteDmpRepositoryProvider, ttsServiceProvider);
  }

  /**
   * Static so that the view model can be constructed without providers when the four objects
   * already exist.
   */
  public static DmpSummaryAnswerViewModel newInstance(UserAuth userAuth,
      CacheDmpService cacheDmpService, RemoteDmpRepository remoteDmpRepository,
      TTSService ttsService) {
    return new DmpSummaryAnswerViewModel(userAuth, cacheDmpService, remoteDmpRepository, ttsService);
  }
}
