/*
 * Declares the hook through which Hilt injects dependencies into a HolterCalibFragment.
 */
package com.obvero.rpm.ui.calib_holter;

public interface HolterCalibFragment_GeneratedInjector {
  void injectHolterCalibFragment(HolterCalibFragment holterCalibFragment);
}
