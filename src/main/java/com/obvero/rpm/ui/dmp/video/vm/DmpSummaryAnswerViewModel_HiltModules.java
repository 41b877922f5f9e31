/*
 * Registers DmpSummaryAnswerViewModel with Hilt. KeyModule's provide adds the fully qualified
 * class name to a string set, and BindsModule's binds places the view model in a ViewModel map
 * keyed by the identical string.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DmpSummaryAnswerViewModel_HiltModules {
  private DmpSummaryAnswerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal must stay equal to the StringKey on binds below, so that the set entry and
      // the map key keep referring to the same view model.
      return "com.obvero.rpm.ui.dmp.video.vm.DmpSummaryAnswerViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.dmp.video.vm.DmpSummaryAnswerViewModel")
    public abstract ViewModel binds(DmpSummaryAnswerViewModel vm);
  }
}
