/*
 * Fills the injectable fields of a DexcomConnectFragment from five providers. injectMembers first
 * sets the three fields declared for the base fragment (UserAuth, SharedPrefs and LocalizedUnit).
 * It then sets the remote auth repository through the remote base fragment's injector, and last
 * sets the fragment's own HealthDeviceRepository through injectRepository.
 */
package com.obvero.rpm.ui.connect_dexcom;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.repository.RemoteAuthRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.ui.base.BaseFragment_MembersInjector;
import com.obvero.rpm.ui.base.BaseRemoteFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DexcomConnectFragment_MembersInjector implements MembersInjector<DexcomConnectFragment> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<LocalizedUnit> localizedUnitProvider;

  private final Provider<RemoteAuthRepository> remoteAuthRepositoryProvider;

  private final Provider<HealthDeviceRepository> repositoryProvider;

  public DexcomConnectFragment_MembersInjector(Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<LocalizedUnit> localizedUnitProvider,
      Provider<RemoteAuthRepository> remoteAuthRepositoryProvider,
      Provider<HealthDeviceRepository> repositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.localizedUnitProvider = localizedUnitProvider;
    this.remoteAuthRepositoryProvider = remoteAuthRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<DexcomConnectFragment> create(
      Provider<UserAuth> userAuthProvider, Provider<SharedPrefs> sharedPrefsProvider,
      Provider<LocalizedUnit> localizedUnitProvider,
      Provider<RemoteAuthRepository> remoteAuthRepositoryProvider,
      Provider<HealthDeviceRepository> repositoryProvider) {
    return new DexcomConnectFragment_MembersInjector(userAuthProvider, sharedPrefsProvider, localizedUnitProvider, remoteAuthRepositoryProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(DexcomConnectFragment instance) {
    // Base class fields are set before subclass fields, so the hierarchy is filled from the top
    // down. Each provider is read exactly once per injection.
    BaseFragment_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
    BaseFragment_MembersInjector.injectSharedPrefs(instance, sharedPrefsProvider.get());
    BaseFragment_MembersInjector.injectLocalizedUnit(instance, localizedUnitProvider.get());
    BaseRemoteFragment_MembersInjector.injectRemoteAuthRepository(instance, remoteAuthRepositoryProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes directly to the repository field, so that field cannot be private. The method is
   * static, so it can be called without an injector instance, following the same pattern as the
   * base injectors called above.
   */
  public static void injectRepository(DexcomConnectFragment instance,
      HealthDeviceRepository repository) {
    instance.repository = repository;
  }
}
