/*
 * Binds SyncUniScaleViewModel into a String-keyed map of ViewModel under its fully qualified class
 * name, and adds the same name to a set of String. Neither binding carries a qualifier annotation,
 * so both join the unqualified map and set. Neither class can be instantiated.
 */
package com.obvero.rpm.ui.sync_uni_scale;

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
public final class SyncUniScaleViewModel_HiltModules {
  private SyncUniScaleViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.sync_uni_scale.SyncUniScaleViewModel")
    public abstract ViewModel binds(SyncUniScaleViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.sync_uni_scale.SyncUniScaleViewModel";
    }
  }
}
