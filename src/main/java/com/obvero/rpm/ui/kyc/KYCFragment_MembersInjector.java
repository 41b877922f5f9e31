/*
 * Injects fields into an existing KYCFragment. Four providers are held from construction.
 * injectMembers first fills the three fields inherited from the base fragment through
 * BaseFragment_MembersInjector, then sets this class's own loginRepository field from the fourth
 * provider.
 */
package com.obvero.rpm.ui.kyc;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.data.repository.LoadingInformationRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KYCFragment_MembersInjector implements MembersInjector<KYCFragment> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<LocalizedUnit> localizedUnitProvider;

  private final Provider<LoadingInformationRepository> loginRepositoryProvider;

  public KYCFragment_MembersInjector(Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<LocalizedUnit> localizedUnitProvider,
      Provider<LoadingInformationRepository> loginRepositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.localizedUnitProvider = localizedUnitProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  public static MembersInjector<KYCFragment> create(Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<LocalizedUnit> localizedUnitProvider,
      Provider<LoadingInformationRepository> loginRepositoryProvider) {
    return new KYCFragment_MembersInjector(userAuthProvider, sharedPrefsProvider, localizedUnitProvider, loginRepositoryProvider);
  }

  /**
   * Base-class fields are set before the subclass field, following the class hierarchy. Each value
   * is fetched from its provider at the moment of this call, not at construction.
   */
  @Override
  public void injectMembers(KYCFragment instance) {
    BaseFragment_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
    BaseFragment_MembersInjector.injectSharedPrefs(instance, sharedPrefsProvider.get());
    BaseFragment_MembersInjector.injectLocalizedUnit(instance, localizedUnitProvider.get());
    injectLoginRepository(instance, loginRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so KYCFragment.loginRepository must not be private. Because the
   * method is public and static, it can also be called without an injector instance.
   */
  public static void injectLoginRepository(KYCFragment instance,
      LoadingInformationRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }
}
