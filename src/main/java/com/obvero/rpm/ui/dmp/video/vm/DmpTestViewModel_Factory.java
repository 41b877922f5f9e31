/*
 * Builds a DmpTestViewModel for Dagger from a single TTSService provider. create wraps the
 * provider, and every get resolves it and passes the result to newInstance for a new view model.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import com.obvero.rpm.ui.setting_voice.TTSService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DmpTestViewModel_Factory implements Factory<DmpTestViewModel> {
  private final Provider<TTSService> ttsServiceProvider;

  public DmpTestViewModel_Factory(Provider<TTSService> ttsServiceProvider) {
    this.ttsServiceProvider = ttsServiceProvider;
  }

  @Override
  public DmpTestViewModel get() {
    // The provider is read on each call rather than in the constructor, so the factory can exist
    // before a TTSService can be supplied.
    return newInstance(ttsServiceProvider.get());
  }

  public static DmpTestViewModel_Factory create(Provider<TTSService> ttsServiceProvider) {
    return new DmpTestViewModel_Factory(ttsServiceProvider);
  }

  public static DmpTestViewModel newInstance(TTSService ttsService) {
    return new DmpTestViewModel(ttsService);
  }
}
