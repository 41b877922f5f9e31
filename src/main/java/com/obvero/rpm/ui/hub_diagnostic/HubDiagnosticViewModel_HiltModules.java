/*
 * Registers HubDiagnosticViewModel with Dagger multibindings. KeyModule adds its fully qualified
 * name to a set of strings, and BindsModule binds the instance into a ViewModel map under the same
 * string.
 */
package com.obvero.rpm.ui.hub_diagnostic;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HubDiagnosticViewModel_HiltModules {
  private HubDiagnosticViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.hub_diagnostic.HubDiagnosticViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string returned by KeyModule.provide must stay identical.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.hub_diagnostic.HubDiagnosticViewModel")
    public abstract ViewModel binds(HubDiagnosticViewModel vm);
  }
}
