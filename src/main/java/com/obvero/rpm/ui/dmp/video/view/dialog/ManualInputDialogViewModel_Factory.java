/*
 * Builds ManualInputDialogViewModel instances for Dagger. It keeps one Provider per constructor
 * dependency. Each get() pulls a VitalSignRepository, a LocalizedUnit and a UserAuth and hands
 * them to newInstance, which calls the constructor. create builds the factory from the three
 * providers. newInstance lets code that already holds the dependencies build the view model
 * without providers.
 */
package com.obvero.rpm.ui.dmp.video.view.dialog;

import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.data.local.db.repo.VitalSignRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ManualInputDialogViewModel_Factory implements Factory<ManualInputDialogViewModel> {
  // Providers are stored rather than resolved values, so dependencies are looked up anew each time
  // a view model is built.
  private final Provider<VitalSignRepository> vitalSignRepositoryProvider;

  private final Provider<LocalizedUnit> localizedUnitProvider;

  private final Provider<UserAuth> userAuthProvider;

  public ManualInputDialogViewModel_Factory(
      Provider<VitalSignRepository> vitalSignRepositoryProvider,
      Provider<LocalizedUnit> localizedUnitProvider, Provider<UserAuth> userAuthProvider) {
    this.vitalSignRepositoryProvider = vitalSignRepositoryProvider;
    this.localizedUnitProvider = localizedUnitProvider;
    this.userAuthProvider = userAuthProvider;
  }

  @Override
  public ManualInputDialogViewModel get() {
    // Each provider is called once per view model, in the order of the constructor's parameters.
    // If the constructor's parameter list changes, this call, newInstance and create must change
    // with it.
    return newInstance(vitalSignRepositoryProvider.get(), localizedUnitProvider.get(), userAuthProvider.get());
  }

  public static ManualInputDialogViewModel_Factory create(
      Provider<VitalSignRepository> vitalSignRepositoryProvider,
      Provider<LocalizedUnit> localizedUnitProvider, Provider<UserAuth> userAuthProvider) {
    return new ManualInputDialogViewModel_Factory(vitalSignRepositoryProvider, localizedUnitProvider, userAuthProvider);
  }

  public static ManualInputDialogViewModel newInstance(VitalSignRepository vitalSignRepository,
      LocalizedUnit localizedUnit, UserAuth userAuth) {
    return new ManualInputDialogViewModel(vitalSignRepository, localizedUnit, userAuth);
  }
}
