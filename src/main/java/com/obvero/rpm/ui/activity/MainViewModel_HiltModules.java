/*
 * Registers MainViewModel under its fully qualified name in two places. BindsModule puts the view
 * model into a string-keyed ViewModel map in the view model component. KeyModule adds the same
 * name to a string set in the activity-retained component. The two strings are identical, so a
 * name taken from the set also keys the matching map entry.
 */
package com.obvero.rpm.ui.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = MainViewModel.class
)
public final class MainViewModel_HiltModules {
  /**
   * Private constructor, because the class only groups the two modules.
   */
  private MainViewModel_HiltModules() {
  }

  /**
   * Installed in the view model component so the view model factory can find the view model
   * binding.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.activity.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.activity.MainViewModel";
    }
  }
}
