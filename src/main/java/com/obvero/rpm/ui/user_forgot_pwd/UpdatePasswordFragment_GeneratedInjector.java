/*
 * Declares the single method a dependency component implements to fill an UpdatePasswordFragment's
 * injected fields.
 */
package com.obvero.rpm.ui.user_forgot_pwd;

public interface UpdatePasswordFragment_GeneratedInjector {
	void injectUpdatePasswordFragment(UpdatePasswordFragment updatePasswordFragment);
}
