/*
 * Registers CloudLogBookViewModel with Hilt's ViewModel multibindings. BindsModule puts the view
 * model into a String-keyed map of ViewModel, and KeyModule adds the same string to a set of keys.
 * Both literals are the fully qualified class name, so moving or renaming the class means updating
 * both.
 */
package com.obvero.rpm.ui.logbook.view.cloud;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CloudLogBookViewModel_HiltModules {
  private CloudLogBookViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds rather than provides: the map entry reuses whatever binding builds
     * CloudLogBookViewModel, here CloudLogBookViewModel_Factory.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookViewModel")
    public abstract ViewModel binds(CloudLogBookViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookViewModel";
    }
  }
}
