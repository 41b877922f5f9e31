/*
 * Registers SyncBpmHistoryViewModel through two Dagger modules. BindsModule places the view model
 * into a ViewModel map under its class-name string. KeyModule contributes that same string to a
 * set of keys.
 */
package com.obvero.rpm.ui.sync_bp_history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SyncBpmHistoryViewModel_HiltModules {
  private SyncBpmHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel")
    public abstract ViewModel binds(SyncBpmHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds character for character, or the set entry and the map
      // key would disagree.
      return "com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel";
    }
  }
}
