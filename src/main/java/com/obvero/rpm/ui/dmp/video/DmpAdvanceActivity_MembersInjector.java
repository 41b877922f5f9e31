/*
 * Fills the three injectable fields of a DmpAdvanceActivity from Dagger providers. Two of the
 * fields belong to its base activity classes and are set through those classes' own injectors.
 * injectMembers reads each provider once per call and assigns the results, so whether instances
 * are shared depends on how the providers were built.
 */
package com.obvero.rpm.ui.dmp.video;

import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.services.Starter;
import com.obvero.rpm.ui.base.BaseActivity_MembersInjector;
import com.obvero.rpm.ui.base.BaseAuthActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DmpAdvanceActivity_MembersInjector implements MembersInjector<DmpAdvanceActivity> {
  private final Provider<Starter> starterProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<LocalizedUnit> localizedUnitProvider;

  public DmpAdvanceActivity_MembersInjector(Provider<Starter> starterProvider,
      Provider<UserAuth> userAuthProvider, Provider<LocalizedUnit> localizedUnitProvider) {
    this.starterProvider = starterProvider;
    this.userAuthProvider = userAuthProvider;
    this.localizedUnitProvider = localizedUnitProvider;
  }

  public static MembersInjector<DmpAdvanceActivity> create(Provider<Starter> starterProvider,
      Provider<UserAuth> userAuthProvider, Provider<LocalizedUnit> localizedUnitProvider) {
    return new DmpAdvanceActivity_MembersInjector(starterProvider, userAuthProvider, localizedUnitProvider);
  }

  @Override
  public void injectMembers(DmpAdvanceActivity instance) {
    // Superclass fields are set first, from the top of the hierarchy down, and this class's own
    // field last.
    BaseActivity_MembersInjector.injectStarter(instance, starterProvider.get());
    BaseAuthActivity_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
    injectLocalizedUnit(instance, localizedUnitProvider.get());
  }

  public static void injectLocalizedUnit(DmpAdvanceActivity instance,
      LocalizedUnit localizedUnit) {
    // Writes the field directly, so localizedUnit cannot be private.
    instance.localizedUnit = localizedUnit;
  }
}
