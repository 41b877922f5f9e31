/*
 * Lets a Dagger component fill a DmpAdvanceActivity's injected fields.
 */
package com.obvero.rpm.ui.dmp.video;

public interface DmpAdvanceActivity_GeneratedInjector {
  void injectDmpAdvanceActivity(DmpAdvanceActivity dmpAdvanceActivity);
}
