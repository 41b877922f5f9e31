/*
 * Declares the Hilt injection entry point for SelectDeviceModelFragment instances.
 */
package com.obvero.rpm.ui.connect_ble;

public interface SelectDeviceModelFragment_GeneratedInjector {
  void injectSelectDeviceModelFragment(SelectDeviceModelFragment selectDeviceModelFragment);
}
