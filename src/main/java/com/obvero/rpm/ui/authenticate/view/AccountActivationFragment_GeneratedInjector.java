/*
 * Declares the injection entry point, installed in the fragment component, through which an
 * AccountActivationFragment's fields are injected.
 */
package com.obvero.rpm.ui.authenticate.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AccountActivationFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AccountActivationFragment_GeneratedInjector {
  void injectAccountActivationFragment(AccountActivationFragment accountActivationFragment);
}
