/*
 * Registers DmpTestViewModel with Hilt's view model multibindings. KeyModule contributes its fully
 * qualified class name to a string set, and BindsModule binds the view model into a ViewModel map
 * under the same key.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DmpTestViewModel_HiltModules {
  private DmpTestViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.dmp.video.vm.DmpTestViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * The module is abstract and only its annotated method is read, so this private constructor
     * keeps it from being instantiated.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.dmp.video.vm.DmpTestViewModel")
    public abstract ViewModel binds(DmpTestViewModel vm);
  }
}
