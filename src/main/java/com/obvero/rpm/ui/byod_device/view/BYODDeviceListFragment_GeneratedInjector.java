/*
 * Hilt entry point installed in the fragment component; its one method lets the component inject
 * dependencies into a BYODDeviceListFragment instance.
 */
package com.obvero.rpm.ui.byod_device.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BYODDeviceListFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@SuppressWarnings("nullness:initialization.field.uninitialized")
public interface BYODDeviceListFragment_GeneratedInjector {
  void injectBYODDeviceListFragment(BYODDeviceListFragment byODDeviceListFragment);
}
