/*
 * Sets the three dependencies a BaseFragment uses (UserAuth, SharedPrefs and LocalizedUnit) by
 * writing its fields directly. injectMembers draws one value from each provider in a fixed order.
 * The three static setters are public, and the BaseRemoteFragment injector calls them to fill the
 * fields it inherits.
 */
package com.obvero.rpm.ui.base;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.helper.UserAuth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<LocalizedUnit> localizedUnitProvider;

  public BaseFragment_MembersInjector(Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<LocalizedUnit> localizedUnitProvider) {
    this.userAuthProvider = userAuthProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.localizedUnitProvider = localizedUnitProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<LocalizedUnit> localizedUnitProvider) {
    return new BaseFragment_MembersInjector(userAuthProvider, sharedPrefsProvider, localizedUnitProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectUserAuth(instance, userAuthProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectLocalizedUnit(instance, localizedUnitProvider.get());
  }

  /**
   * Each setter only assigns, with no null check on the value passed.
   */
  public static void injectUserAuth(BaseFragment instance, UserAuth userAuth) {
    instance.userAuth = userAuth;
  }

  public static void injectSharedPrefs(BaseFragment instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectLocalizedUnit(BaseFragment instance, LocalizedUnit localizedUnit) {
    instance.localizedUnit = localizedUnit;
  }
}
