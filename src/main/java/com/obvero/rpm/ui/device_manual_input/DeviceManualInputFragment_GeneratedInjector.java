/*
 * Declares the one hook through which a DeviceManualInputFragment instance receives its injected
 * dependencies.
 */
package com.obvero.rpm.ui.device_manual_input;

public interface DeviceManualInputFragment_GeneratedInjector {
  void injectDeviceManualInputFragment(DeviceManualInputFragment deviceManualInputFragment);
}
