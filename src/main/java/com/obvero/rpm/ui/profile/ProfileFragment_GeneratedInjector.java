/*
 * Declares one method that takes a ProfileFragment, for an implementing component to use for
 * member injection.
 */
package com.obvero.rpm.ui.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
