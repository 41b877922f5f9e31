/*
 * Declares the hook through which a HubDiagnosticFragment receives its injected dependencies.
 */
package com.obvero.rpm.ui.hub_diagnostic;

public interface HubDiagnosticFragment_GeneratedInjector {
  void injectHubDiagnosticFragment(HubDiagnosticFragment hubDiagnosticFragment);
}
