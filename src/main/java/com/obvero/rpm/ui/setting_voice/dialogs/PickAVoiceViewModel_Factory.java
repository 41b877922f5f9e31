/*
 * Builds a PickAVoiceViewModel from a TTSService taken from a Provider, through get() or directly
 * through the static newInstance; create() only wraps the constructor.
 */
package com.obvero.rpm.ui.setting_voice.dialogs;

import com.obvero.rpm.ui.setting_voice.TTSService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickAVoiceViewModel_Factory implements Factory<PickAVoiceViewModel> {
  private final Provider<TTSService> ttsServiceProvider;

  public PickAVoiceViewModel_Factory(Provider<TTSService> ttsServiceProvider) {
    this.ttsServiceProvider = ttsServiceProvider;
  }

  @Override
  public PickAVoiceViewModel get() {
    // The provider is consulted on every call, so each get() returns a new view model.
    return newInstance(ttsServiceProvider.get());
  }

  public static PickAVoiceViewModel_Factory create(Provider<TTSService> ttsServiceProvider) {
    return new PickAVoiceViewModel_Factory(ttsServiceProvider);
  }

  public static PickAVoiceViewModel newInstance(TTSService ttsService) {
    return new PickAVoiceViewModel(ttsService);
  }
}
