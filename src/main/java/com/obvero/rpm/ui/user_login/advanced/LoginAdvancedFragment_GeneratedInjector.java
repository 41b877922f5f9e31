/*
 * Declares the single method a dependency component implements to fill a LoginAdvancedFragment's
 * injected fields.
 */
package com.obvero.rpm.ui.user_login.advanced;

public interface LoginAdvancedFragment_GeneratedInjector {
	void injectLoginAdvancedFragment(LoginAdvancedFragment loginAdvancedFragment);
}
