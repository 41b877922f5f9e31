/*
 * Registers DmpVideoViewModel with Hilt. BindsModule adds it to a ViewModel map under its fully
 * qualified class name, and KeyModule adds that same name to a string set. The two strings must
 * stay identical so that each key in the set finds its entry in the map.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DmpVideoViewModel_HiltModules {
  private DmpVideoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.dmp.video.vm.DmpVideoViewModel")
    public abstract ViewModel binds(DmpVideoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.dmp.video.vm.DmpVideoViewModel";
    }
  }
}
