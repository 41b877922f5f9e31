/*
 * Declares the one hook through which a DeviceManagementFragment instance receives its injected
 * dependencies.
 */
package com.obvero.rpm.ui.device_management;

public interface DeviceManagementFragment_GeneratedInjector {
  void injectDeviceManagementFragment(DeviceManagementFragment deviceManagementFragment);
}
