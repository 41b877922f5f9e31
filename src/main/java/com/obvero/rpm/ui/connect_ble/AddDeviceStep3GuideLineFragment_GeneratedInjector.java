/*
 * Declares the Hilt injection entry point for AddDeviceStep3GuideLineFragment instances.
 */
package com.obvero.rpm.ui.connect_ble;

public interface AddDeviceStep3GuideLineFragment_GeneratedInjector {
  void injectAddDeviceStep3GuideLineFragment(
      AddDeviceStep3GuideLineFragment addDeviceStep3GuideLineFragment);
}
