/*
 * Builds a VoiceSettingsViewModel from four providers holding a TTSService, UserAuth,
 * DmpUserRepository and CacheDmpService. The constructor and create() only store the providers.
 * get() pulls one value from each provider and hands them to newInstance, which calls the view
 * model constructor, so a caller that already holds the four objects can call newInstance
 * directly.
 */
package com.obvero.rpm.ui.setting_voice;

import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceSettingsViewModel_Factory implements Factory<VoiceSettingsViewModel> {
  private final Provider<TTSService> ttsServiceProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  private final Provider<CacheDmpService> cachedDmpServiceProvider;

  public VoiceSettingsViewModel_Factory(Provider<TTSService> ttsServiceProvider,
      Provider<UserAuth> userAuthProvider, Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<CacheDmpService> cachedDmpServiceProvider) {
    this.ttsServiceProvider = ttsServiceProvider;
    this.userAuthProvider = userAuthProvider;
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
    this.cachedDmpServiceProvider = cachedDmpServiceProvider;
  }

  @Override
  public VoiceSettingsViewModel get() {
    // Each get() reads all four providers again, in constructor order, and returns a new view
    // model; an exception thrown by any provider reaches the caller before anything is
    // constructed.
    return newInstance(ttsServiceProvider.get(), userAuthProvider.get(), dmpUserRepositoryProvider.get(), cachedDmpServiceProvider.get());
  }

  public static VoiceSettingsViewModel_Factory create(Provider<TTSService> ttsServiceProvider,
      Provider<UserAuth> userAuthProvider, Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<CacheDmpService> cachedDmpServiceProvider) {
    return new VoiceSettingsViewModel_Factory(ttsServiceProvider, userAuthProvider, dmpUserRepositoryProvider, cachedDmpServiceProvider);
  }

  /**
   * Argument order must match the VoiceSettingsViewModel constructor; the four parameters have
   * distinct types, so a reordering fails to compile rather than silently swapping values.
   */
  public static VoiceSettingsViewModel newInstance(TTSService ttsService, UserAuth userAuth,
      DmpUserRepository dmpUserRepository, CacheDmpService cachedDmpService) {
    return new VoiceSettingsViewModel(ttsService, userAuth, dmpUserRepository, cachedDmpService);
  }
}
