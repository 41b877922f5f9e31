/*
 * Declares the Hilt injection entry point for SelectDeviceTypeFragment instances.
 */
package com.obvero.rpm.ui.connect_ble;

public interface SelectDeviceTypeFragment_GeneratedInjector {
  void injectSelectDeviceTypeFragment(SelectDeviceTypeFragment selectDeviceTypeFragment);
}
