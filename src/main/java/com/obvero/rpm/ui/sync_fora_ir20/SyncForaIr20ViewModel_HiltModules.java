/*
 * Registers the Fora IR20 sync view model with Hilt. KeyModule adds its qualified class name to a
 * string set, and BindsModule places the view model in a ViewModel map under that same string, so
 * the two literals must always match.
 */
package com.obvero.rpm.ui.sync_fora_ir20;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SyncForaIr20ViewModel_HiltModules {
  private SyncForaIr20ViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel")
    public abstract ViewModel binds(SyncForaIr20ViewModel vm);
  }
}
