/*
 * Hilt entry point installed in the fragment component; its single method lets the component
 * inject dependencies into an AddBYODDeviceFragment instance.
 */
package com.obvero.rpm.ui.byod_device.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AddBYODDeviceFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@SuppressWarnings("nullness:initialization.field.uninitialized")
public interface AddBYODDeviceFragment_GeneratedInjector {
  void injectAddBYODDeviceFragment(AddBYODDeviceFragment addBYODDeviceFragment);
}
