/*
 * Contributes DmpReviewViewModel to Hilt's view model multibindings. KeyModule adds its fully
 * qualified name to a string set, and BindsModule binds the instance into a ViewModel map under
 * that name.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DmpReviewViewModel_HiltModules {
  private DmpReviewViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.dmp.video.vm.DmpReviewViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.dmp.video.vm.DmpReviewViewModel")
    public abstract ViewModel binds(DmpReviewViewModel vm);
  }
}
