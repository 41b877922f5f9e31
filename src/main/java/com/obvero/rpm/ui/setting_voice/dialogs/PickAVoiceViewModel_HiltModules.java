/*
 * Registers PickAVoiceViewModel with Dagger multibindings: BindsModule maps its fully qualified
 * class name to the instance in a ViewModel map, and KeyModule contributes the same name to a
 * String set.
 */
package com.obvero.rpm.ui.setting_voice.dialogs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PickAVoiceViewModel_HiltModules {
  private PickAVoiceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string from KeyModule.provide must stay identical so both registrations
     * name the same class.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.setting_voice.dialogs.PickAVoiceViewModel")
    public abstract ViewModel binds(PickAVoiceViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.setting_voice.dialogs.PickAVoiceViewModel";
    }
  }
}
