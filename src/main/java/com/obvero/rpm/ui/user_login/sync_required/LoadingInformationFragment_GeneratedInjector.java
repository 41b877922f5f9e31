/*
 * Declares the method a Hilt component uses to inject a LoadingInformationFragment.
 */
package com.obvero.rpm.ui.user_login.sync_required;

public interface LoadingInformationFragment_GeneratedInjector {
  void injectLoadingInformationFragment(LoadingInformationFragment loadingInformationFragment);
}
