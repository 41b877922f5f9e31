/*
 * Registers ManualInputDialogViewModel with Hilt's view model lookup in two halves. BindsModule
 * puts the view model into a map of ViewModel bindings keyed by its fully qualified class name.
 * KeyModule adds that same name to a set of keys. The two strings must stay identical so that the
 * key names an entry in the map.
 */
package com.obvero.rpm.ui.dmp.video.view.dialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManualInputDialogViewModel_HiltModules {
  /**
   * The private constructor means the outer class only groups the two nested modules and is never
   * instantiated.
   */
  private ManualInputDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogViewModel")
    public abstract ViewModel binds(ManualInputDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the StringKey on BindsModule.binds character for character.
      return "com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogViewModel";
    }
  }
}
