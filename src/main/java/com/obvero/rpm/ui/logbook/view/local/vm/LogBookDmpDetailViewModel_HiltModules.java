/*
 * Registers LogBookDmpDetailViewModel with Hilt's ViewModel multibindings. BindsModule enters the
 * view model into a String-keyed ViewModel map, and KeyModule contributes the same string to a key
 * set. Both literals are the fully qualified class name and must stay identical if the class
 * moves.
 */
package com.obvero.rpm.ui.logbook.view.local.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LogBookDmpDetailViewModel_HiltModules {
  private LogBookDmpDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map entry reuses the existing binding for LogBookDmpDetailViewModel instead of declaring
     * a new construction path.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.logbook.view.local.vm.LogBookDmpDetailViewModel")
    public abstract ViewModel binds(LogBookDmpDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.logbook.view.local.vm.LogBookDmpDetailViewModel";
    }
  }
}
