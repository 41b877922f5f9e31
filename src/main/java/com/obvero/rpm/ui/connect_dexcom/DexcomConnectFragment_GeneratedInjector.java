/*
 * Declares the entry point through which Hilt injects fields into a DexcomConnectFragment.
 */
package com.obvero.rpm.ui.connect_dexcom;

public interface DexcomConnectFragment_GeneratedInjector {
  void injectDexcomConnectFragment(DexcomConnectFragment dexcomConnectFragment);
}
