/*
 * Supplies the FragmentPhoneLineSetupViewModel key string through Dagger's Factory interface.
 * create returns one shared instance held in a lazily loaded holder class, and get delegates to
 * the static provide.
 */
package com.obvero.rpm.ui.phoneline_setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentPhoneLineSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FragmentPhoneLineSetupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so get never hands out
    // null.
    return Preconditions.checkNotNullFromProvides(FragmentPhoneLineSetupViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FragmentPhoneLineSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FragmentPhoneLineSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
