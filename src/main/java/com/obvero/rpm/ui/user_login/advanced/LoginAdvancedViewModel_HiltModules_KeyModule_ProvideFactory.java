/*
 * Exposes KeyModule.provide for LoginAdvancedViewModel to Dagger through a stateless factory
 * shared from a holder class. provide passes the key string through
 * Preconditions.checkNotNullFromProvides, which throws if the module returns null, and get calls
 * provide on every request.
 */
package com.obvero.rpm.ui.user_login.advanced;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginAdvancedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
	@Override
	public String get() {
		return provide();
	}

	public static LoginAdvancedViewModel_HiltModules_KeyModule_ProvideFactory create() {
		return InstanceHolder.INSTANCE;
	}

	public static String provide() {
		return Preconditions.checkNotNullFromProvides(LoginAdvancedViewModel_HiltModules.KeyModule.provide());
	}

	private static final class InstanceHolder {
		private static final LoginAdvancedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginAdvancedViewModel_HiltModules_KeyModule_ProvideFactory();
	}
}
