/*
 * Declares the hook through which Hilt injects dependencies into an UpdateProfileFragment.
 */
package com.obvero.rpm.ui.profile_update;

public interface UpdateProfileFragment_GeneratedInjector {
   void injectUpdateProfileFragment(UpdateProfileFragment updateProfileFragment) ;
}
