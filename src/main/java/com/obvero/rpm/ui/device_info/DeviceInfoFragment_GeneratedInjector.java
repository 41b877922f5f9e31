/*
 * Declares the one hook through which a DeviceInfoFragment instance receives its injected
 * dependencies.
 */
package com.obvero.rpm.ui.device_info;

public interface DeviceInfoFragment_GeneratedInjector {
  void injectDeviceInfoFragment(DeviceInfoFragment deviceInfoFragment);
}
