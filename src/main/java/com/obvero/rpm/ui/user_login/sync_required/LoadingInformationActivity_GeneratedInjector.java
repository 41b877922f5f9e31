/*
 * Declares the method a Hilt component uses to inject a LoadingInformationActivity.
 */
package com.obvero.rpm.ui.user_login.sync_required;

public interface LoadingInformationActivity_GeneratedInjector {
  void injectLoadingInformationActivity(LoadingInformationActivity loadingInformationActivity);
}
