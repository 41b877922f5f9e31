/*
 * Sets a BaseActivity's starter field from a Starter provider: injectMembers takes one value and
 * passes it to the static injectStarter, which the BaseAuthActivity injector also calls directly.
 */
package com.obvero.rpm.ui.base;

import com.obvero.rpm.services.Starter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Starter> starterProvider;

  public BaseActivity_MembersInjector(Provider<Starter> starterProvider) {
    this.starterProvider = starterProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<Starter> starterProvider) {
    return new BaseActivity_MembersInjector(starterProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectStarter(instance, starterProvider.get());
  }

  /**
   * Assigns the field directly, so each call replaces any Starter set before.
   */
  public static void injectStarter(BaseActivity instance, Starter starter) {
    instance.starter = starter;
  }
}
