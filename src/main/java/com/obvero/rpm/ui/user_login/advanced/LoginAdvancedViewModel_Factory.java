/*
 * Builds LoginAdvancedViewModel for Dagger from a UserAuth provider and a LoginRepository
 * provider. The constructor and create only store the providers, so nothing is resolved until get
 * runs. get then takes one value from each provider and passes them to newInstance in the view
 * model's constructor order, user auth first.
 */
package com.obvero.rpm.ui.user_login.advanced;

import com.obvero.rpm.data.repository.LoginRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginAdvancedViewModel_Factory implements Factory<LoginAdvancedViewModel> {
	private final Provider<UserAuth> userAuthProvider;

	private final Provider<LoginRepository> loginRepositoryProvider;

	public LoginAdvancedViewModel_Factory(Provider<UserAuth> userAuthProvider,
			Provider<LoginRepository> loginRepositoryProvider) {
		this.userAuthProvider = userAuthProvider;
		this.loginRepositoryProvider = loginRepositoryProvider;
	}

	@Override
	public LoginAdvancedViewModel get() {
		return newInstance(userAuthProvider.get(), loginRepositoryProvider.get());
	}

	public static LoginAdvancedViewModel_Factory create(Provider<UserAuth> userAuthProvider,
			Provider<LoginRepository> loginRepositoryProvider) {
		return new LoginAdvancedViewModel_Factory(userAuthProvider, loginRepositoryProvider);
	}

	public static LoginAdvancedViewModel newInstance(UserAuth userAuth,
			LoginRepository loginRepository) {
		return new LoginAdvancedViewModel(userAuth, loginRepository);
	}
}
