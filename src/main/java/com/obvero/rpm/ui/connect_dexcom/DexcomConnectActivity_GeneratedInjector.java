/*
 * Declares the entry point through which Hilt injects fields into a DexcomConnectActivity.
 */
package com.obvero.rpm.ui.connect_dexcom;

public interface DexcomConnectActivity_GeneratedInjector {
  void injectDexcomConnectActivity(DexcomConnectActivity dexcomConnectActivity);
}
