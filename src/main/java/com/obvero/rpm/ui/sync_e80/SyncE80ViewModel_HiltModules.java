/*
 * Hooks the E80 sync view model into Hilt. KeyModule contributes its qualified class name to a
 * string set, and BindsModule binds the view model under the same string in a ViewModel map. Both
 * literals must stay identical for the entries to line up.
 */
package com.obvero.rpm.ui.sync_e80;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SyncE80ViewModel_HiltModules {
  private SyncE80ViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.sync_e80.SyncE80ViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.sync_e80.SyncE80ViewModel")
    public abstract ViewModel binds(SyncE80ViewModel vm);
  }
}
