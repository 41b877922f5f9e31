/*
 * Declares the hook through which a KYCActivity receives its injected dependencies.
 */
package com.obvero.rpm.ui.kyc;

public interface KYCActivity_GeneratedInjector {
  void injectKYCActivity(KYCActivity kycActivity);
}
