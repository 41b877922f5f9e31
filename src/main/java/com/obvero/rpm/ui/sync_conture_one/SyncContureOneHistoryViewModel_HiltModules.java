/*
 * Registers the history view model with Hilt. KeyModule adds its fully qualified class name to a
 * string set, and BindsModule maps that same string to the view model in a ViewModel map. The two
 * string literals must stay identical so the set entry and the map key refer to the same binding.
 */
package com.obvero.rpm.ui.sync_conture_one;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SyncContureOneHistoryViewModel_HiltModules {
  private SyncContureOneHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel")
    public abstract ViewModel binds(SyncContureOneHistoryViewModel vm);
  }
}
