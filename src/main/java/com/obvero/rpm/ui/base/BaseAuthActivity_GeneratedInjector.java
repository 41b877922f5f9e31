/*
 * Declares the single method that injects dependencies into a given BaseAuthActivity.
 */
package com.obvero.rpm.ui.base;

public interface BaseAuthActivity_GeneratedInjector {
  void injectBaseAuthActivity(BaseAuthActivity baseAuthActivity);
}
