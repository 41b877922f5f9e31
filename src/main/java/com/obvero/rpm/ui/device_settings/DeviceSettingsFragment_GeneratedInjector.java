/*
 * Declares the method through which a component injects dependencies into a
 * DeviceSettingsFragment.
 */
package com.obvero.rpm.ui.device_settings;

public interface DeviceSettingsFragment_GeneratedInjector {
  void injectDeviceSettingsFragment(DeviceSettingsFragment deviceSettingsFragment);
}
