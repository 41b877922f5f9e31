/*
 * Declares the method through which a component injects dependencies into a DmpListDeviceFragment.
 */
package com.obvero.rpm.ui.dmp;

public interface DmpListDeviceFragment_GeneratedInjector {
  void injectDmpListDeviceFragment(DmpListDeviceFragment dmpListDeviceFragment);
}
