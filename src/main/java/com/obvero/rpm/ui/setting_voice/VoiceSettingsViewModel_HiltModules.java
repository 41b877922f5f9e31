/*
 * Registers VoiceSettingsViewModel with Dagger multibindings: BindsModule puts the instance into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to a
 * String set.
 */
package com.obvero.rpm.ui.setting_voice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VoiceSettingsViewModel_HiltModules {
  private VoiceSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay identical to the string KeyModule.provide returns, or the two
     * registrations no longer line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.setting_voice.VoiceSettingsViewModel")
    public abstract ViewModel binds(VoiceSettingsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.setting_voice.VoiceSettingsViewModel";
    }
  }
}
