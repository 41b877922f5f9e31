/*
 * Registers PickAProfileViewModel with Dagger multibindings: BindsModule adds the instance to a
 * ViewModel map under its fully qualified class name, and KeyModule contributes that same name to
 * a String set.
 */
package com.obvero.rpm.ui.setting_voice.dialogs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PickAProfileViewModel_HiltModules {
  private PickAProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string returned by KeyModule.provide below, so both
     * registrations name the same class.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.setting_voice.dialogs.PickAProfileViewModel")
    public abstract ViewModel binds(PickAProfileViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.setting_voice.dialogs.PickAProfileViewModel";
    }
  }
}
