/*
 * Registers NameInputViewModel with Dagger through two modules keyed by the view model's fully
 * qualified class name. BindsModule places the injected view model in a map of ViewModel under
 * that key, and KeyModule adds the same string to a set of String. The literals must stay in step
 * with each other.
 */
package com.obvero.rpm.ui.authenticate.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NameInputViewModel_HiltModules {
  /**
   * The private constructor prevents instantiation, because the class only holds the nested
   * modules.
   */
  private NameInputViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.authenticate.viewModel.NameInputViewModel")
    public abstract ViewModel binds(NameInputViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.authenticate.viewModel.NameInputViewModel";
    }
  }
}
