/*
 * Registers SettingAppearanceViewModel by its fully qualified name. BindsModule maps that string
 * to the view model in a map of ViewModel, and KeyModule adds the same string to a set of keys.
 */
package com.obvero.rpm.ui.setting_appearance;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingAppearanceViewModel_HiltModules {
  private SettingAppearanceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.setting_appearance.SettingAppearanceViewModel")
    public abstract ViewModel binds(SettingAppearanceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the StringKey above, or the key set and the view model map disagree.
      return "com.obvero.rpm.ui.setting_appearance.SettingAppearanceViewModel";
    }
  }
}
