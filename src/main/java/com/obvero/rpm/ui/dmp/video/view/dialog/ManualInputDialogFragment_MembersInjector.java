/*
 * Fills the localizedUnit field of a ManualInputDialogFragment from a Dagger Provider.
 * injectMembers asks the provider for a LocalizedUnit and passes it to the static
 * injectLocalizedUnit, which assigns the field directly. The field must therefore be visible from
 * this package. Injection has to run before the fragment first reads localizedUnit.
 */
package com.obvero.rpm.ui.dmp.video.view.dialog;

import com.obvero.core.helper.units.LocalizedUnit;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ManualInputDialogFragment_MembersInjector implements MembersInjector<ManualInputDialogFragment> {
  private final Provider<LocalizedUnit> localizedUnitProvider;

  public ManualInputDialogFragment_MembersInjector(Provider<LocalizedUnit> localizedUnitProvider) {
    this.localizedUnitProvider = localizedUnitProvider;
  }

  public static MembersInjector<ManualInputDialogFragment> create(
      Provider<LocalizedUnit> localizedUnitProvider) {
    return new ManualInputDialogFragment_MembersInjector(localizedUnitProvider);
  }

  @Override
  public void injectMembers(ManualInputDialogFragment instance) {
    // The provider is queried on every injection. Whether two fragments get the same LocalizedUnit
    // depends on the scope of that binding, not on this class.
    injectLocalizedUnit(instance, localizedUnitProvider.get());
  }

  public static void injectLocalizedUnit(ManualInputDialogFragment instance,
      LocalizedUnit localizedUnit) {
    // This is a plain field write with no null check, so whatever the provider returns is stored
    // as is.
    instance.localizedUnit = localizedUnit;
  }
}
