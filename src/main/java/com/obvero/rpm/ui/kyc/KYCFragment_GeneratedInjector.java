/*
 * Declares the hook through which a KYCFragment receives its injected dependencies.
 */
package com.obvero.rpm.ui.kyc;

public interface KYCFragment_GeneratedInjector {
  void injectKYCFragment(KYCFragment kycFragment);
}
