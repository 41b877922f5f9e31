/*
 * Declares the hook through which a HomeFragment receives its injected dependencies.
 */
package com.obvero.rpm.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
