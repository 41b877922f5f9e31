/*
 * Fills LoginActivity's fields from three providers. The Starter and UserAuth fields, declared
 * higher in the class hierarchy, are set through BaseActivity_MembersInjector and
 * BaseAuthActivity_MembersInjector, and sharedPrefs is assigned here. Each provider's get is
 * called once per injectMembers call, and constructing the injector only stores the providers.
 */
package com.obvero.rpm.ui.user_login;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.services.Starter;
import com.obvero.rpm.ui.base.BaseActivity_MembersInjector;
import com.obvero.rpm.ui.base.BaseAuthActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
	private final Provider<Starter> starterProvider;

	private final Provider<UserAuth> userAuthProvider;

	private final Provider<SharedPrefs> sharedPrefsProvider;

	public LoginActivity_MembersInjector(Provider<Starter> starterProvider,
			Provider<UserAuth> userAuthProvider, Provider<SharedPrefs> sharedPrefsProvider) {
		this.starterProvider = starterProvider;
		this.userAuthProvider = userAuthProvider;
		this.sharedPrefsProvider = sharedPrefsProvider;
	}

	public static MembersInjector<LoginActivity> create(Provider<Starter> starterProvider,
			Provider<UserAuth> userAuthProvider, Provider<SharedPrefs> sharedPrefsProvider) {
		return new LoginActivity_MembersInjector(starterProvider, userAuthProvider, sharedPrefsProvider);
	}

	/**
	 * Fields are set from the base class outward: first the base activity's starter, then the auth
	 * activity's user auth, then this class's shared prefs.
	 */
	@Override
	public void injectMembers(LoginActivity instance) {
		BaseActivity_MembersInjector.injectStarter(instance, starterProvider.get());
		BaseAuthActivity_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
		injectSharedPrefs(instance, sharedPrefsProvider.get());
	}

	/**
	 * Assigns the field directly from another class in the same package, so sharedPrefs in
	 * LoginActivity must not be private.
	 */
	public static void injectSharedPrefs(LoginActivity instance, SharedPrefs sharedPrefs) {
		instance.sharedPrefs = sharedPrefs;
	}
}
