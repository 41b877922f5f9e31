/*
 * Declares the method a Hilt component uses to inject a VpnConfigurationFragment.
 */
package com.obvero.rpm.ui.vpn_configuration;

public interface VpnConfigurationFragment_GeneratedInjector {
  void injectVpnConfigurationFragment(VpnConfigurationFragment vpnConfigurationFragment);
}
