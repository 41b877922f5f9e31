/*
 * Exposes KeyModule.provide to Dagger through a stateless factory shared from a holder class.
 * provide passes the key string through Preconditions.checkNotNullFromProvides, which throws if
 * the module returns null, and get calls provide on every request.
 */
package com.obvero.rpm.ui.user_login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisclaimerDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
	@Override
	public String get() {
		return provide();
	}

	public static DisclaimerDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
		return InstanceHolder.INSTANCE;
	}

	public static String provide() {
		return Preconditions.checkNotNullFromProvides(DisclaimerDialogViewModel_HiltModules.KeyModule.provide());
	}

	private static final class InstanceHolder {
		private static final DisclaimerDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DisclaimerDialogViewModel_HiltModules_KeyModule_ProvideFactory();
	}
}
