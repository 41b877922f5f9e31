/*
 * Declares the method through which a component injects dependencies into a DevicePreviewFragment.
 */
package com.obvero.rpm.ui.device_preview;

public interface DevicePreviewFragment_GeneratedInjector {
  void injectDevicePreviewFragment(DevicePreviewFragment devicePreviewFragment);
}
