/*
 * Registers SyncHolterViewModel with Hilt's view model lookup. BindsModule puts the view model
 * into the ViewModel map under its fully qualified class name, and KeyModule adds that same name
 * to the key set. The two strings must stay identical. Both classes only carry annotations, and
 * their private constructors block instantiation.
 */
package com.obvero.rpm.ui.sync_holter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncHolterViewModel_HiltModules {
  private SyncHolterViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.ui.sync_holter.SyncHolterViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SyncHolterViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.obvero.rpm.ui.sync_holter.SyncHolterViewModel";
    }
  }
}
