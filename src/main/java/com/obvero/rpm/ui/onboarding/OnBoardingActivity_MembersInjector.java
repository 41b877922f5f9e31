/*
 * Injects an OnBoardingActivity from two providers. The Starter goes through
 * BaseActivity_MembersInjector because that field belongs to the base activity. SharedPrefs is
 * written straight to this activity's own field.
 */
package com.obvero.rpm.ui.onboarding;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.services.Starter;
import com.obvero.rpm.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  private final Provider<Starter> starterProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  /**
   * Keeps providers rather than values, so lookups wait until injectMembers is called.
   */
  public OnBoardingActivity_MembersInjector(Provider<Starter> starterProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.starterProvider = starterProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<OnBoardingActivity> create(Provider<Starter> starterProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new OnBoardingActivity_MembersInjector(starterProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(OnBoardingActivity instance) {
    // The base-class member is set first, then the subclass field. Each provider is called once
    // per injection.
    BaseActivity_MembersInjector.injectStarter(instance, starterProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectSharedPrefs(OnBoardingActivity instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
