/*
 * Declares the single method a dependency component implements to fill a LoginActivity's injected
 * fields.
 */
package com.obvero.rpm.ui.user_login;

public interface LoginActivity_GeneratedInjector {
	void injectLoginActivity(LoginActivity loginActivity);
}
