/*
 * Declares one method that takes a PeripheralFragment to have its dependencies injected.
 */
package com.obvero.rpm.ui.peripheral_setting;

public interface PeripheralFragment_GeneratedInjector {
  void injectPeripheralFragment(PeripheralFragment peripheralFragment);
}
