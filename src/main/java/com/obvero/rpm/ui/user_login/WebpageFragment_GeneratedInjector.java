/*
 * Declares the single method a dependency component implements to fill a WebpageFragment's
 * injected fields.
 */
package com.obvero.rpm.ui.user_login;

public interface WebpageFragment_GeneratedInjector {
	void injectWebpageFragment(WebpageFragment webpageFragment);
}
