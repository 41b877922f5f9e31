/*
 * Builds SettingUnitsViewModel from two providers, one for RemoteAuthRepository and one for
 * LocalizedUnit. get() pulls one value from each provider on every call and passes both to
 * newInstance, which runs the constructor. create() just wraps the two providers in a new factory.
 */
package com.obvero.rpm.ui.setting_unit;

import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.data.repository.RemoteAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingUnitsViewModel_Factory implements Factory<SettingUnitsViewModel> {
  /**
   * Source of the repository handed to each new view model.
   */
  private final Provider<RemoteAuthRepository> remoteAuthRepositoryProvider;

  /**
   * Source of the unit helper handed to each new view model.
   */
  private final Provider<LocalizedUnit> localizedUnitProvider;

  public SettingUnitsViewModel_Factory(Provider<RemoteAuthRepository> remoteAuthRepositoryProvider,
      Provider<LocalizedUnit> localizedUnitProvider) {
    this.remoteAuthRepositoryProvider = remoteAuthRepositoryProvider;
    this.localizedUnitProvider = localizedUnitProvider;
  }

  @Override
  public SettingUnitsViewModel get() {
    // Values are fetched in constructor parameter order, repository first and unit second, and
    // nothing is cached between calls.
    return newInstance(remoteAuthRepositoryProvider.get(), localizedUnitProvider.get());
  }

  public static SettingUnitsViewModel_Factory create(
      Provider<RemoteAuthRepository> remoteAuthRepositoryProvider,
      Provider<LocalizedUnit> localizedUnitProvider) {
    return new SettingUnitsViewModel_Factory(remoteAuthRepositoryProvider, localizedUnitProvider);
  }

  /**
   * Argument order must follow the SettingUnitsViewModel constructor, since it forwards to it
   * directly.
   */
  public static SettingUnitsViewModel newInstance(RemoteAuthRepository remoteAuthRepository,
      LocalizedUnit localizedUnit) {
    return new SettingUnitsViewModel(remoteAuthRepository, localizedUnit);
  }
}
