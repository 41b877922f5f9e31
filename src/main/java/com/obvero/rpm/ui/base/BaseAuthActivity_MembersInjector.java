/*
 * Fills a BaseAuthActivity's fields: injectMembers first sets the starter field it inherits,
 * reusing BaseActivity_MembersInjector's static setter, and then sets userAuth through this
 * class's own static method.
 */
package com.obvero.rpm.ui.base;

import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.services.Starter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAuthActivity_MembersInjector implements MembersInjector<BaseAuthActivity> {
  private final Provider<Starter> starterProvider;

  private final Provider<UserAuth> userAuthProvider;

  public BaseAuthActivity_MembersInjector(Provider<Starter> starterProvider,
      Provider<UserAuth> userAuthProvider) {
    this.starterProvider = starterProvider;
    this.userAuthProvider = userAuthProvider;
  }

  public static MembersInjector<BaseAuthActivity> create(Provider<Starter> starterProvider,
      Provider<UserAuth> userAuthProvider) {
    return new BaseAuthActivity_MembersInjector(starterProvider, userAuthProvider);
  }

  @Override
  public void injectMembers(BaseAuthActivity instance) {
    // The inherited starter field is set before userAuth, and each provider's get runs once per
    // injection; if the Starter provider throws, userAuth is left unset.
    BaseActivity_MembersInjector.injectStarter(instance, starterProvider.get());
    injectUserAuth(instance, userAuthProvider.get());
  }

  /**
   * Writes the field directly with no null check; calling it again replaces the earlier UserAuth.
   */
  public static void injectUserAuth(BaseAuthActivity instance, UserAuth userAuth) {
    instance.userAuth = userAuth;
  }
}
