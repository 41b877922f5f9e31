/*
 * Fills an OBSetupFragment's dependencies from five providers. The three fields shared with the
 * base fragment are set through BaseFragment_MembersInjector's static helpers. The two
 * repositories are assigned directly to this fragment's own fields. Providers are held instead of
 * values, so each injectMembers call asks them again.
 */
package com.obvero.rpm.ui.onboarding;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.data.repository.AppRepository;
import com.obvero.rpm.data.repository.RemoteVersionRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OBSetupFragment_MembersInjector implements MembersInjector<OBSetupFragment> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<LocalizedUnit> localizedUnitProvider;

  private final Provider<RemoteVersionRepository> remoteVersionRepositoryProvider;

  private final Provider<AppRepository> versionRepoProvider;

  /**
   * Each provider is stored without being called; values are fetched only when injectMembers runs.
   */
  public OBSetupFragment_MembersInjector(Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<LocalizedUnit> localizedUnitProvider,
      Provider<RemoteVersionRepository> remoteVersionRepositoryProvider,
      Provider<AppRepository> versionRepoProvider) {
    this.userAuthProvider = userAuthProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.localizedUnitProvider = localizedUnitProvider;
    this.remoteVersionRepositoryProvider = remoteVersionRepositoryProvider;
    this.versionRepoProvider = versionRepoProvider;
  }

  /**
   * Returns a new injector on each call, with the arguments passed on in the same order the
   * constructor expects.
   */
  public static MembersInjector<OBSetupFragment> create(Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<LocalizedUnit> localizedUnitProvider,
      Provider<RemoteVersionRepository> remoteVersionRepositoryProvider,
      Provider<AppRepository> versionRepoProvider) {
    return new OBSetupFragment_MembersInjector(userAuthProvider, sharedPrefsProvider, localizedUnitProvider, remoteVersionRepositoryProvider, versionRepoProvider);
  }

  @Override
  public void injectMembers(OBSetupFragment instance) {
    // Base-class fields are set first, then this fragment's own two. Each provider's get() is
    // called once per injected fragment.
    BaseFragment_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
    BaseFragment_MembersInjector.injectSharedPrefs(instance, sharedPrefsProvider.get());
    BaseFragment_MembersInjector.injectLocalizedUnit(instance, localizedUnitProvider.get());
    injectRemoteVersionRepository(instance, remoteVersionRepositoryProvider.get());
    injectVersionRepo(instance, versionRepoProvider.get());
  }

  /**
   * Assigns the field directly, so remoteVersionRepository in the fragment must not be private for
   * this package-level write to compile.
   */
  public static void injectRemoteVersionRepository(OBSetupFragment instance,
      RemoteVersionRepository remoteVersionRepository) {
    instance.remoteVersionRepository = remoteVersionRepository;
  }

  /**
   * Static, so it needs no injector instance, and it sets only the versionRepo field to the given
   * AppRepository.
   */
  public static void injectVersionRepo(OBSetupFragment instance, AppRepository versionRepo) {
    instance.versionRepo = versionRepo;
  }
}
