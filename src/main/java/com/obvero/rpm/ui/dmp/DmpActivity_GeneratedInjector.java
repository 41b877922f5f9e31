/*
 * Declares the method through which a component injects dependencies into a DmpActivity.
 */
package com.obvero.rpm.ui.dmp;

public interface DmpActivity_GeneratedInjector {
  void injectDmpActivity(DmpActivity dmpActivity);
}
