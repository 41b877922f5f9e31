/*
 * Declares the injection entry point, installed in the activity component, that
 * Hilt_FragmentFactoryActivity casts its component to so it can fill a FragmentFactoryActivity's
 * fields.
 */
package com.obvero.rpm.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FragmentFactoryActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FragmentFactoryActivity_GeneratedInjector {
  void injectFragmentFactoryActivity(FragmentFactoryActivity fragmentFactoryActivity);
}
