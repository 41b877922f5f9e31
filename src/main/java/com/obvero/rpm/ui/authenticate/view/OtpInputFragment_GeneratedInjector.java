/*
 * Declares one method through which an implementing component receives an OtpInputFragment
 * instance.
 */
package com.obvero.rpm.ui.authenticate.view;

public interface OtpInputFragment_GeneratedInjector {
  void injectOtpInputFragment(OtpInputFragment otpInputFragment);
}
