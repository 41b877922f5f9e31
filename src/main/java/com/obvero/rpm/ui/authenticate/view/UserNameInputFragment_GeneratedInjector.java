/*
 * Declares the Hilt entry point that FragmentComponent uses to inject UserNameInputFragment's
 * dependencies.
 */
package com.obvero.rpm.ui.authenticate.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UserNameInputFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UserNameInputFragment_GeneratedInjector {
  void injectUserNameInputFragment(UserNameInputFragment userNameInputFragment);
}
