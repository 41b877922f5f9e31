/*
 * Declares the single method a dependency component implements to fill a
 * DisclaimerDialogFragment's injected fields.
 */
package com.obvero.rpm.ui.user_login;

public interface DisclaimerDialogFragment_GeneratedInjector {
	void injectDisclaimerDialogFragment(
			DisclaimerDialogFragment disclaimerDialogFragment);
}
