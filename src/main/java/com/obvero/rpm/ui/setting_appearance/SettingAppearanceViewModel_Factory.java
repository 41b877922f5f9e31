/*
 * Builds SettingAppearanceViewModel from a provider of LocalizedUnit. get() fetches a unit helper
 * on each call and passes it to newInstance, which runs the constructor.
 */
package com.obvero.rpm.ui.setting_appearance;

import com.obvero.core.helper.units.LocalizedUnit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingAppearanceViewModel_Factory implements Factory<SettingAppearanceViewModel> {
  private final Provider<LocalizedUnit> localizedUnitProvider;

  public SettingAppearanceViewModel_Factory(Provider<LocalizedUnit> localizedUnitProvider) {
    this.localizedUnitProvider = localizedUnitProvider;
  }

  @Override
  public SettingAppearanceViewModel get() {
    return newInstance(localizedUnitProvider.get());
  }

  /**
   * Static entry point that wraps the given provider, the same as calling the public constructor.
   */
  public static SettingAppearanceViewModel_Factory create(
      Provider<LocalizedUnit> localizedUnitProvider) {
    return new SettingAppearanceViewModel_Factory(localizedUnitProvider);
  }

  /**
   * Lets a caller that already holds a LocalizedUnit build the view model without any provider.
   */
  public static SettingAppearanceViewModel newInstance(LocalizedUnit localizedUnit) {
    return new SettingAppearanceViewModel(localizedUnit);
  }
}
