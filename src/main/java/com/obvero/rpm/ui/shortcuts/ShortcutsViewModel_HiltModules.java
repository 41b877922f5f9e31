/*
 * Registers ShortcutsViewModel through two Dagger modules. BindsModule puts the view model into a
 * ViewModel map under its class-name string. KeyModule adds that same string to a set of keys.
 */
package com.obvero.rpm.ui.shortcuts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShortcutsViewModel_HiltModules {
  private ShortcutsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.shortcuts.ShortcutsViewModel")
    public abstract ViewModel binds(ShortcutsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly, or the set entry and the map key would name
      // different things.
      return "com.obvero.rpm.ui.shortcuts.ShortcutsViewModel";
    }
  }
}
