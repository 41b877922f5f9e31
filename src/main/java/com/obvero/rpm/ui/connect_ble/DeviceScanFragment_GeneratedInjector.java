/*
 * Declares the Hilt injection entry point for DeviceScanFragment instances.
 */
package com.obvero.rpm.ui.connect_ble;

public interface DeviceScanFragment_GeneratedInjector {
  void injectDeviceScanFragment(DeviceScanFragment deviceScanFragment);
}
