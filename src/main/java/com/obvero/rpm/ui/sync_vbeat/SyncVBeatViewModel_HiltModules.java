/*
 * Binds SyncVBeatViewModel into a String-keyed map of ViewModel under its fully qualified class
 * name, and adds that name to a set of String. Neither binding has a qualifier annotation, so both
 * land in the unqualified map and set. The two strings must match, and neither class can be
 * instantiated.
 */
package com.obvero.rpm.ui.sync_vbeat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncVBeatViewModel_HiltModules {
  private SyncVBeatViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel")
    public abstract ViewModel binds(SyncVBeatViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel";
    }
  }
}
