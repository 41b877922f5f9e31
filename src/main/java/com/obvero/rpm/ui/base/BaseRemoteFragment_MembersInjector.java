/*
 * Injects a BaseRemoteFragment by first filling the fields it inherits from BaseFragment and then
 * its own remoteAuthRepository. The inherited fields are written through
 * BaseFragment_MembersInjector's static setters, so both injectors set those fields the same way,
 * and only the repository setter lives in this class.
 */
package com.obvero.rpm.ui.base;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.data.repository.RemoteAuthRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRemoteFragment_MembersInjector implements MembersInjector<BaseRemoteFragment> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<LocalizedUnit> localizedUnitProvider;

  private final Provider<RemoteAuthRepository> remoteAuthRepositoryProvider;

  /**
   * Only stores the four providers; none of them is asked for a value until injectMembers runs.
   */
  public BaseRemoteFragment_MembersInjector(Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<LocalizedUnit> localizedUnitProvider,
      Provider<RemoteAuthRepository> remoteAuthRepositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.localizedUnitProvider = localizedUnitProvider;
    this.remoteAuthRepositoryProvider = remoteAuthRepositoryProvider;
  }

  public static MembersInjector<BaseRemoteFragment> create(Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<LocalizedUnit> localizedUnitProvider,
      Provider<RemoteAuthRepository> remoteAuthRepositoryProvider) {
    return new BaseRemoteFragment_MembersInjector(userAuthProvider, sharedPrefsProvider, localizedUnitProvider, remoteAuthRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseRemoteFragment instance) {
    BaseFragment_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
    BaseFragment_MembersInjector.injectSharedPrefs(instance, sharedPrefsProvider.get());
    BaseFragment_MembersInjector.injectLocalizedUnit(instance, localizedUnitProvider.get());
    injectRemoteAuthRepository(instance, remoteAuthRepositoryProvider.get());
  }

  /**
   * Public and static, so code that already has a repository can set it without going through a
   * provider.
   */
  public static void injectRemoteAuthRepository(BaseRemoteFragment instance,
      RemoteAuthRepository remoteAuthRepository) {
    instance.remoteAuthRepository = remoteAuthRepository;
  }
}
