/*
 * Supplies DisclaimerDialogViewModel instances to Dagger. The view model takes no dependencies, so
 * create returns one shared factory from a holder class that is initialised on first use. get
 * builds a new view model on every call.
 */
package com.obvero.rpm.ui.user_login;

import dagger.internal.Factory;

public final class DisclaimerDialogViewModel_Factory implements Factory<DisclaimerDialogViewModel> {
	@Override
	public DisclaimerDialogViewModel get() {
		return newInstance();
	}

	public static DisclaimerDialogViewModel_Factory create() {
		return InstanceHolder.INSTANCE;
	}

	public static DisclaimerDialogViewModel newInstance() {
		return new DisclaimerDialogViewModel();
	}

	private static final class InstanceHolder {
		private static final DisclaimerDialogViewModel_Factory INSTANCE = new DisclaimerDialogViewModel_Factory();
	}
}
